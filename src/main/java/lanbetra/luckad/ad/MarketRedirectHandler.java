/*
 * Extends the Apache HttpClient redirect handler so that each redirect target is recorded and the
 * redirect chain stops at a market URI. isRedirectRequested resolves the Location target through
 * the parent class, passes the target to processAppInfo, and saves it with setGplayUrl. It then
 * returns false for the market scheme and true otherwise. After a request finishes, getGplayUrl
 * returns the last target seen by this instance.
 */
package lanbetra.luckad.ad;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public class MarketRedirectHandler extends DefaultRedirectHandler{
    public static final String GOOGLE_PLAY_HOST = "play.google.com";
	private static final String TAG = MarketRedirectHandler.class.getSimpleName();
	
	/**
	 * This field is null until the first redirect is resolved, and each later redirect overwrites
	 * it.
	 */
	private URI url;
	
    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context)
            throws ProtocolException {
            return  super.getLocationURI(response, context);
        }

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context)
    {
        boolean isRedirect = false;
        try {
                // If the parent class cannot resolve a target, for example because the Location
                // header is missing, it throws ProtocolException. That exception is caught below
                // and the method returns false.
                URI uri = super.getLocationURI(response, context);
                if(uri != null){
                    // For a market URI the target is stored but isRedirect stays false, so the
                    // client stops following and the market URI remains readable through
                    // getGplayUrl.
                    if(uri.getScheme().equals("market")){

                    	processAppInfo(uri.toString());
                    	
                        setGplayUrl(uri);
                    }
                    else {
                        // Both branches under this check store the URI and return true, so only
                        // the market scheme ends the chain. For example, with http to
                        // play.google.com to market, the first two hops are followed and the
                        // stored URI ends as the market one.
                        if(uri.getHost().equals(GOOGLE_PLAY_HOST)) {
                        	
                        	processAppInfo(uri.toString());
                        	
                            setGplayUrl(uri);
                            isRedirect = true;                                                                 
                        }
                        else {
                            //redirect url is not an app url, process like usual
                        	
                            processAppInfo(uri.toString());
                            
                            setGplayUrl(uri);
                            isRedirect = true;
                            return isRedirect;
                        }
                    }
                }
            }catch(Exception ex)
            {
            	ex.printStackTrace();
            }

         return isRedirect;
    }

    /**
     * 处理商店链接， 获取appid 和 渠道信息
     */
    private void processAppInfo(String url) {

    	// The method splits the URL on & and each part on =. Parts without a value are skipped.
    	// With "a=1&referrer=xyz", the key "a" is ignored and channel becomes "xyz".
    	String[] arr = url.split("&");
    	
    	String id = "";
    	String channel = "";
    	
    	for(int i=0;i<arr.length;i++){
    		
    		String[] had = arr[i].split("=");
    		
    		if(had.length>1){
    			String key = had[0];
    			
    			if(key.equals("id")){
        			id = had[1];
        		}            		
    			
    			if(key.equals("referrer")){
    				channel = had[1];
        		}            		         		
    		}
    		
    	}
	}

	/**
	 * This setter replaces the stored target. isRedirectRequested calls it on every resolved
	 * redirect.
	 */
	public void setGplayUrl(URI uri){
        url = uri;
    }

    /**
     * This getter returns the last target stored, or null if no redirect was resolved.
     */
    public URI getGplayUrl(){
        return url;
      }
}
