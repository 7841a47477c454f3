/*
 * Maintains a static, rotating cache of up to maxAds Facebook Audience Network native ads behind a
 * singleton built on first getInstance. loadAd starts one request while the cache is short, and
 * otherwise returns the next cached ad through getCurrentAd. onAdLoaded caches the requested ad
 * and posts an AdPlaceholderThree event on the default EventBus. onError notes "too frequently"
 * rejections in preferences. The cache is cleared whenever AdTimeChecker.checkMinutesElapsed
 * returns true for refreshMinutes. inflateAd populates a caller's view, with media and optional
 * rating, and wires its clicks to the NativeAdClickListener.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import de.greenrobot.event.EventBus;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;
import lanbetra.luckad.ad.admob.AdPlaceholderThree;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdLoader implements NativeAdListener{

	public static final String TAG = FbNativeAdLoader.class.getSimpleName();
	public static String placementId = "YOUR_FB_NATIVE_PLACEMENT_ID";
	/**
	 * maxAds is both the cache size that stops new requests and the bound at which the rotation
	 * index wraps. refreshMinutes is handed to AdTimeChecker.
	 */
	private static  int maxAds= 10, refreshMinutes =60;
	private final String tooFrequentMessage = "too frequently";
	private Context context;
	private static FbNativeAdLoader instance;
	private static boolean adLoaded =false, adError = false;
	private static NativeAd fbAd;
	private View adView;
	private static AdChoicesView adChoicesView;
	private static ArrayList<NativeAd> adList;
	private static int adIndex;
	private static String lastError = "";
	/**
	 * requested becomes true when loadAd sends a request and otherwise changes only through
	 * setRequested. loading guards against overlapping requests.
	 */
	private boolean requested, loading;
    private NativeAdClickListener listener;
	
	/**
	 * Only the first call constructs the instance, so its context is used for all later requests
	 * and preferences writes.
	 */
	public static FbNativeAdLoader getInstance(Context activity){
		
		if(instance ==null)instance= new FbNativeAdLoader(activity, maxAds, refreshMinutes, placementId );		
		return instance;
	}
	
	
	/**
	 * Copies the arguments into the static settings, inflates a layout, and starts an empty cache.
	 */
	private FbNativeAdLoader(Context activity, int numberOfAdRequested,int timeIntervalToRequestAdInMinutes, String fbPlacementId){
		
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
	 * Binds the ad's call-to-action, advertiser name, body, rating, AdChoices and media to views
	 * found by ID in adView. An error anywhere after unregistering is logged and stops the binding
	 * at that point.
	 */
	public void inflateAd(NativeAd nativeAd, View adView, Context activity) {
		
		Log.i(TAG,"FBNativeAd::inflateAd ");
		// A failure to unregister is logged separately so that binding still runs.
		try {
			nativeAd.unregisterView();
		} catch (Exception e) {
			Log.i(TAG,"FBNative::cannot unregister view!");
			e.printStackTrace();
		}
		
		try {

			// Create a list of clickable views
			AdIconView adIcon = (AdIconView) adView.findViewById(ResourceIds.nativeAdIcon);
			List<View> clickableViews = new ArrayList<View>();				
			
			TextView title, body;
			RatingBar ratingBar;
			title = (TextView) adView.findViewById(ResourceIds.nativeAdTitle);
			body = (TextView)adView.findViewById(ResourceIds.nativeAdBody);
			ratingBar = (RatingBar) adView.findViewById(ResourceIds.nativeAdStarRating);

			TextView nativeAdCallToAction = (TextView) adView.findViewById(ResourceIds.adunit_button_tv);
			MediaView nativeAdMedia =  (MediaView) adView.findViewById(ResourceIds.native_ad_media);
			nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
			// Setting the Text
			title.setText(nativeAd.getAdvertiserName());
			body.setText(nativeAd.getAdBodyText());
			
			// Layouts without a rating bar skip this step. An ad without a rating hides the bar
			// instead of showing stale stars.
			if(ratingBar != null){
				NativeAdBase.Rating rating = nativeAd.getAdStarRating();
				if(rating != null){						
					ratingBar.setVisibility(View.VISIBLE);
					// The scale is cast to int, so a scale of 5.0 gives 5 stars and a value of 3.7
					// is shown as given.
					ratingBar.setNumStars((int)rating.getScale());
					ratingBar.setRating((float)rating.getValue());
				} else {
					ratingBar.setVisibility(View.GONE);
				}					
			}
			
			
			// add the AdChoices view
			try {
				RelativeLayout adChoiceLayer = (RelativeLayout) adView.findViewById(ResourceIds.ad_adchoiceLayer);
				// Removes the previous AdChoices view, held in the static field, before adding a
				// fresh one for this ad at index 0.
				adChoiceLayer.removeView(adChoicesView);
				adChoicesView= new AdChoicesView(activity, nativeAd, true);
				adChoiceLayer.addView(adChoicesView, 0);
				
			} catch (Exception e) {
				e.printStackTrace();
			}				

			// Add adding clickable views			
			clickableViews.add(adIcon);
			clickableViews.add(title);
			clickableViews.add(body);
			clickableViews.add(nativeAdMedia);
			clickableViews.add(nativeAdCallToAction);			
			// Registers the view with the SDK, with five views including the media view accepting
			// clicks.
			nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIcon, clickableViews);
				

		} catch (Exception e) {
			Log.i(TAG,"FBNATIVE::inflate error!!!");
			e.printStackTrace();
		}
	}
	
	public void setListener(NativeAdClickListener listener) {
	        this.listener = listener;
	}
	
	public void setRequested(boolean isReqs){ this.requested = isReqs; }
	public String getTooFrequentMessage() { return tooFrequentMessage; }
	public boolean isError(){ return adError;}
	public boolean isLoading(){ return loading;}
	public boolean isAdLoaded() { return adLoaded;	}
	public NativeAd getCurrentAd(){ return fbAd;}	
	
	/**
	 * Returns the ad at adIndex and moves the index forward, wrapping to 0 at maxAds or the list
	 * size. With 4 cached ads and adIndex 3, it returns the fourth ad and resets the index to 0.
	 * It returns null on an empty cache.
	 */
	public NativeAd getNextAd(){
		NativeAd ad = null;
		
		if(adList != null && adList.size() > 0){
									
			try{
				ad = adList.get(adIndex);
			}catch(Exception e){	
				
				ad = adList.get(0);
				e.printStackTrace();
			}
		
		
			adIndex ++;
			
			// Wrapping at the smaller of maxAds and the size keeps the next read inside the list,
			// unless the list is replaced in between.
			if(adIndex >= maxAds || adIndex >= adList.size() ) adIndex = 0;
		
		}
		
		return ad;
	}
	/**
	 * load Ad 
	 * */	
	public void loadAd(){		
		
		try{
			
			// Does nothing while a request is pending, and otherwise resets both flags before
			// choosing a path.
			if(!loading) {										
					adLoaded = false;
					adError = false;			
					if(adList == null) adList = new ArrayList();
					
					//check if the adList need to refreshed:
					boolean refreshAdList = AdTimeChecker.checkMinutesElapsed(context, refreshMinutes, "FB_NC_TIME_VALUE", "FB_NC_TIME_KEY"	);
					
					// This loader's own timestamp keys decide when its cache expires.
					if(refreshAdList){
					
						Log.i(TAG, "FBNativeAd::refesh the adList");
						
						// A fresh empty list makes the size check below request a new ad on this
						// call.
						adList =  new ArrayList();
						
						adIndex = 0;
												
					}		
					
					//if it is not yet complete, make a request
					if(adList.size() < maxAds ){
						
						
						// Runs while the cache is short of maxAds, so the cache grows by at most
						// one ad per call.
						Log.i(TAG,"FBNative sending request!!!");
									
						loading = true;
						
						fbAd = new NativeAd(context, placementId);				
						
						fbAd.setAdListener(this);
						
						// The result arrives asynchronously through onAdLoaded or onError, with
						// this instance as the listener.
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
						
						// From the cache, the ad is available at once, without any callback.
						adLoaded = true;
						
						adIndex ++;
						
						if(adIndex >= maxAds  || adIndex >= adList.size() ) adIndex = 0;
						
					}
					

					
			}
			
		}catch(Throwable t){
			// Any Throwable from the SDK or from list access is recorded only in adError.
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
			
		// The count logged here is taken before this ad is appended.
		Log.i(TAG,"FBNativeAd::onAdsLoaded-size-> "+adList.size());
		
		adError = false;
		 	 
		loading = false;
		
		lastError = "";
		
		// loading and lastError are cleared for every load callback. Caching and the event happen
		// only for the ad object from the latest request.
		if(fbAd  != null && fbAd ==ad){
			
			adLoaded = true;
			
			try{	
				adList.add(fbAd);	
				// The event shares a try block with the add, so it is skipped if the add throws.
				EventBus.getDefault().post(new AdPlaceholderThree());
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	}

	/**
	 * Resets loading so a retry is possible. A "too frequently" message is kept in lastError, and
	 * the current time is written to this loader's preferences file. Any other error clears
	 * lastError.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
		
		Log.i(TAG,"FBNativeAd::onAdError -err-"+error.getErrorMessage());
		
		Log.i(TAG,"FBNativeAd::onAdError -errCode-"+error.getErrorCode());
		
		adError = true;
		
		loading = false;
		
		adLoaded = false;
		
		if(error.getErrorMessage().indexOf(tooFrequentMessage) > -1){
			
			lastError = tooFrequentMessage;
			
			context.getSharedPreferences("FB_NC_TOO_FRECNT_KEY", Context.MODE_PRIVATE).edit().putLong("FB_NC_TOO_FRECNT_VAL", System.currentTimeMillis()).commit();
			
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
