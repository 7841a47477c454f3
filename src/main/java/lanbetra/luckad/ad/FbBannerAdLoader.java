/*
 * Keeps a rotating cache of Facebook Audience Network native banner ads in static fields, shared
 * through the singleton that getInstance creates on first use. Each loadAd call either starts one
 * network request, while the cache holds fewer than maxAds ads, or selects the next cached ad. The
 * SDK then calls onAdLoaded, which appends the requested ad to the cache, or onError, which
 * records when a "too frequently" rejection happened. The whole cache is dropped whenever
 * AdTimeChecker.checkMinutesElapsed returns true for refreshMinutes. inflateBannerAd binds an ad
 * to a caller-supplied view, and the SDK's click callbacks are forwarded to the registered
 * NativeAdClickListener.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class FbBannerAdLoader implements NativeAdListener{

	public static final String TAG = FbBannerAdLoader.class.getSimpleName();
	public static String placementId = "YOUR_FB_BANNER_PLACEMENT_ID";
	/**
	 * maxAds caps both the cache size and the rotation index. refreshMinutes is the age, checked
	 * by AdTimeChecker, after which the cache is discarded.
	 */
	private static  int maxAds= 10, refreshMinutes =60;
	/**
	 * Substring searched for in SDK error messages by onError to detect rate limiting.
	 */
	private final String tooFrequentMessage = "too frequently";
	private Context context;
	private static FbBannerAdLoader instance;
	/**
	 * These flags are static, so every holder of the singleton sees the outcome of the latest
	 * loadAd, onAdLoaded or onError.
	 */
	private static boolean adLoaded =false, adError = false;
	private static NativeBannerAd fbAd;
	private View adView;
	private static AdChoicesView adChoicesView;
	private static ArrayList<NativeBannerAd> adList;
	private static int adIndex;
	private static String lastError = "";
	/**
	 * loading is true from the start of a network request until onAdLoaded or onError, and it
	 * makes loadAd a no-op in between.
	 */
	private boolean requested, loading;
    private NativeAdClickListener listener;
	
	/**
	 * Only the first call's context is kept. Later calls return the same instance and ignore their
	 * argument.
	 */
	public static FbBannerAdLoader getInstance(Context activity){
		
		if(instance ==null)instance= new FbBannerAdLoader(activity, maxAds, refreshMinutes, placementId );
		return instance;
	}
	
	
	/**
	 * Copies the arguments into the static settings. Because getInstance passes the current static
	 * values, any value assigned to placementId before the first getInstance call is the one used
	 * for requests.
	 */
	private FbBannerAdLoader(Context activity, int numberOfAdRequested,int timeIntervalToRequestAdInMinutes, String fbPlacementId){
		
		this.context = activity;
		maxAds = numberOfAdRequested;
		refreshMinutes = timeIntervalToRequestAdInMinutes;
		placementId = fbPlacementId;
		adView = LayoutInflater.from(activity).inflate(LayoutIds.ad_unit_fb, null);
		adList = new ArrayList();
	}
	
	
	public static String getLastError(){return lastError;}
	public static void setLastError(String err){lastError =err;}
	
	/**
	 * Unregisters the ad from any earlier view, fills the icon, title, body and call-to-action
	 * views, then registers them for clicks. Any exception is logged, which can leave the view
	 * partly filled.
	 */
	public void inflateBannerAd(NativeBannerAd nativeBannerAd, View adView, Context activity) {
		
		Log.i(TAG,"FBNativeAd::inflateAd admob banner");
		try {
			nativeBannerAd.unregisterView();

			// Create a list of clickable views
			AdIconView adIcon = (AdIconView) adView.findViewById(ResourceIds.nativeAdIcon_admob);
			List<View> clickableViews = new ArrayList<View>();				
			
			TextView title, body;
		
			title = (TextView) adView.findViewById(ResourceIds.nativeAdTitle_admob);
			body = (TextView)adView.findViewById(ResourceIds.nativeAdBody_admob);
		
			TextView nativeAdCallToAction = (TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob);

			nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
			// Setting the Text
			title.setText(nativeBannerAd.getAdvertiserName());
			body.setText(nativeBannerAd.getAdBodyText());
			
			
			// add the AdChoices view
			try {
				RelativeLayout adChoiceLayer = (RelativeLayout) adView.findViewById(ResourceIds.ad_adchoiceLayer);
				// Removes the AdChoices view added on the previous call, since the field is static
				// and shared, so repeated inflations do not stack overlays. Index 0 puts the new
				// one first in the layer.
				adChoiceLayer.removeView(adChoicesView);
				adChoicesView= new AdChoicesView(activity, nativeBannerAd, true);
				adChoiceLayer.addView(adChoicesView, 0);
				
			} catch (Exception e) {
				e.printStackTrace();
			}				

			// Add adding clickable views			
			clickableViews.add(adIcon);
			clickableViews.add(title);
			clickableViews.add(body);
			clickableViews.add(nativeAdCallToAction);			
			// The SDK gets the whole ad view, the icon as its icon view, and four views that
			// accept clicks.
			nativeBannerAd.registerViewForInteraction(adView, adIcon, clickableViews);
				

		} catch (Exception e) {
			Log.i(TAG,"FBNATIVE::inflate admob banner error!!!");
			e.printStackTrace();
		}
	}
	
	public void setListener(NativeAdClickListener listener) {
	        this.listener = listener;
	}
	
	public void setRequested(boolean isReqs){ this.requested = isReqs; }
	public String getTooFrequentMessage() { return tooFrequentMessage; }
	public boolean isError(){ return adError;}
	public boolean isRequested(){ return requested;}
	public boolean isLoading(){ return loading;}
	public boolean isAdLoaded() { return adLoaded;	}
	public NativeBannerAd getCurrentAd(){ return fbAd;}	
	
	/**
	 * Returns the ad at adIndex and advances the index, wrapping to 0 at maxAds or at the list
	 * size. With 3 cached ads and adIndex 2, it returns the third ad and the index becomes 0. It
	 * returns null when the cache is empty.
	 */
	public NativeBannerAd getNextAd(){
		NativeBannerAd ad = null;
		
		if(adList != null && adList.size() > 0){
									
			try{
				ad = adList.get(adIndex);
			}catch(Exception e){	
				
				ad = adList.get(0);
				e.printStackTrace();
			}
		
		
			adIndex ++;
			
			if(adIndex >= maxAds || adIndex >= adList.size() ) adIndex = 0;
		
		}
		
		return ad;
	}
	/**
	 * load Ad 
	 * */	
	public void loadAd(){		
		
		// Either requests a new ad, with its result arriving later through the listener callbacks,
		// or synchronously picks the next cached ad. Calls made while a request is pending change
		// nothing.
		try{
			
			if(!loading) {										
					adLoaded = false;
					adError = false;			
					if(adList == null) adList = new ArrayList();
					
					//check if the adList need to refreshed:
					boolean refreshAdList = AdTimeChecker.checkMinutesElapsed(context, refreshMinutes, "FB_UB_TIME_VALUE", "FB_UB_TIME_KEY"	);
					
					// The stored-time keys are specific to this loader, so its refresh clock is
					// independent of the other loaders.
					if(refreshAdList){
					
						Log.i(TAG, "FBNativeAd::refesh the adList");
						
						// Replacing the list empties the cache, so the size check below sends a
						// fresh request on this same call.
						adList =  new ArrayList();
						
						adIndex = 0;
												
					}		
					
					//if it is not yet complete, make a request
					if(adList.size() < maxAds ){
						
						
						// This branch runs while fewer than maxAds ads are cached. With maxAds 10,
						// ten successful loads are needed before rotation from the cache begins.
						Log.i(TAG,"FBNative sending request!!!");
									
						loading = true;
						
						// fbAd is replaced before loading, and onAdLoaded only caches an ad that
						// is this exact object.
						fbAd = new NativeBannerAd(context, placementId);				
						
						fbAd.setAdListener(this);
						
						fbAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
						
						requested = true;
						
						
					}else{
						
					
						Log.i(TAG, "Load from list->"+adIndex);
										
						fbAd = adList.get(adIndex);
						
						try{							
							fbAd = adList.get(adIndex);									
						}catch(Exception e){						
							fbAd = adList.get(0);
							e.printStackTrace();
						}
						
						// This branch sets the flag immediately, so isAdLoaded is true as soon as
						// loadAd returns, without waiting for a callback.
						adLoaded = true;
						
						adIndex ++;
						
						if(adIndex >= maxAds  || adIndex >= adList.size() ) adIndex = 0;
						
					}
					
	
					
			}
			
		}catch(Throwable t){
			// Any Throwable, including failures while constructing the SDK ad, is reported only
			// through isError.
			adError = true;
			t.printStackTrace();
		}
		
	}

	 public NativeAdClickListener getListener() {
        return listener;
    }
	 @Override
	 public void onAdClicked(Ad ad) {

		 try{
			 if(getListener() != null) getListener().onNativeAdClicked(ad);	
		 }catch(Exception e){
			 e.printStackTrace();
		 }

	 }

	 @Override
	public void onAdLoaded(Ad ad) {
			
		// The size logged here is the count before this ad is added.
		Log.i(TAG,"FBNativeAd::onAdsLoaded-size-> "+adList.size());
		
		adError = false;
		 	 
		loading = false;
		
		lastError = "";
		
		// Callbacks for an ad that a newer request has replaced still clear loading, but that ad
		// is not cached.
		if(fbAd  != null && fbAd ==ad){
			
			adLoaded = true;
			
			try{	
				adList.add(fbAd);
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		
		Log.i(TAG,"FBNativeAd::onAdError -err-"+error.getErrorMessage());
		
		Log.i(TAG,"FBNativeAd::onAdError -errCode-"+error.getErrorCode());
		
		adError = true;
		
		loading = false;
		
		adLoaded = false;
		
		if(error.getErrorMessage().indexOf(tooFrequentMessage) > -1){
			
			lastError = tooFrequentMessage;
			
			context.getSharedPreferences("FB_UB_TOO_FRECNT_KEY", Context.MODE_PRIVATE).edit().putLong("FB_UB_TOO_FRECNT_VAL", System.currentTimeMillis()).commit();
			
		}else{
			
			lastError = "";
			
		}
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		

	}

}
