/*
 * Caches up to maxAds Facebook Audience Network native ads in static fields behind a lazily
 * created singleton, and serves them in rotation. loadAd requests one new NativeAd while the cache
 * is below maxAds, and otherwise picks the next cached ad. onAdLoaded caches the ad it was waiting
 * for and posts an AdPlaceholderTwo event on the default EventBus. onError stores the time of a
 * "too frequently" rejection. The cache is discarded whenever AdTimeChecker.checkMinutesElapsed
 * returns true for refreshMinutes. inflateAd fills a caller's view, including media and star
 * rating, and registers it for clicks.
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
import lanbetra.luckad.ad.admob.AdPlaceholderTwo;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAd2Loader implements NativeAdListener{

	public static final String TAG = FbNativeAd2Loader.class.getSimpleName();
	public static String placementId = "YOUR_FB_NATIVE_PLACEMENT_ID";
	/**
	 * maxAds limits the cache size and bounds the rotation index. refreshMinutes sets how old the
	 * cache may become before it is dropped.
	 */
	private static  int maxAds= 10, refreshMinutes =60;
	private final String tooFrequentMessage = "too frequently";
	private Context context;
	private static FbNativeAd2Loader instance;
	/**
	 * These flags are shared across all uses of the singleton, and each loadAd resets both to
	 * false before acting.
	 */
	private static boolean adLoaded =false, adError = false;
	private static NativeAd fbAd;
	private View adView;
	private static AdChoicesView adChoicesView;
	private static ArrayList<NativeAd> adList;
	private static int adIndex;
	private static String lastError = "";	
	/**
	 * Blocks further loadAd calls from sending a request while one is pending. onAdLoaded and
	 * onError clear it.
	 */
	private boolean loading;
    private NativeAdClickListener listener;
	
	/**
	 * Builds the instance once, from the current static settings. The context from later calls is
	 * ignored.
	 */
	public static FbNativeAd2Loader getInstance(Context activity){
		
		if(instance ==null)instance= new FbNativeAd2Loader(activity, maxAds, refreshMinutes, placementId );		
		return instance;
	}
	
	
	/**
	 * Writes the arguments back into the static settings and starts an empty cache.
	 */
	private FbNativeAd2Loader(Context activity, int numberOfAdRequested,int timeIntervalToRequestAdInMinutes, String fbPlacementId){
		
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
	 * Unregistering runs in its own try block, so a failure there is logged and the binding still
	 * proceeds.
	 */
	public void inflateAd(NativeAd nativeAd, View adView, Context activity) {
		
		Log.i(TAG,"FBNativeAd::inflateAd ");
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
			
			// The rating bar is optional in the layout. When it exists, it is hidden for ads
			// without a rating.
			if(ratingBar != null){
				NativeAdBase.Rating rating = nativeAd.getAdStarRating();
				if(rating != null){						
					ratingBar.setVisibility(View.VISIBLE);
					// The scale is truncated to whole stars. For example, a scale of 5.0 with a
					// value of 4.5 shows 5 stars with 4.5 filled.
					ratingBar.setNumStars((int)rating.getScale());
					ratingBar.setRating((float)rating.getValue());
				} else {
					ratingBar.setVisibility(View.GONE);
				}					
			}
			
			
			// add the AdChoices view
			try {
				RelativeLayout adChoiceLayer = (RelativeLayout) adView.findViewById(ResourceIds.ad_adchoiceLayer);
				// Removes the AdChoices view left by the previous inflation, because the field is
				// static and each call replaces it.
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
			// The media view is registered both as the media slot and as a clickable view,
			// alongside the icon, title, body and button.
			nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIcon, clickableViews);
				

		} catch (Exception e) {
			Log.i(TAG,"FBNATIVE::inflate error!!!");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Lets callers override the shared error flag that loadAd and the callbacks otherwise set.
	 */
	public void setError(boolean isError){ adError = isError;}

	public String getTooFrequentMessage() { return tooFrequentMessage; }

	public boolean isError(){ return adError;}
	
	public boolean isAdLoaded() { return adLoaded;	}

	public NativeAd getCurrentAd(){ return fbAd;}

	/**
	 * Returns the ad at adIndex, falling back to the first ad if the index is out of range, then
	 * advances and wraps the index at maxAds or the list size. For example, with 2 cached ads it
	 * returns them alternately. It returns null when nothing is cached.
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

			if(adIndex >= maxAds || adIndex >= adList.size() ) adIndex = 0;

		}

		return ad;
	}


	/**
	 * load Ad 
	 * */	
	public void loadAd(){		
		
		try{
			
			// When a request is pending, the whole call is skipped, so the flags and the current
			// ad stay unchanged.
			if(!loading) {										
					adLoaded = false;
					adError = false;			
					if(adList == null) adList = new ArrayList();
					
					//check if the adList need to refreshed:
					boolean refreshAdList = AdTimeChecker.checkMinutesElapsed(context, refreshMinutes, "FBAD2_TIME_VALUE", "FBAD2_TIME_KEY"	);
					
					// This loader uses its own keys for the refresh timestamp, separate from the
					// other loaders.
					if(refreshAdList){
					
						Log.i(TAG, "FBNativeAd::refesh the adList");
						
						// Dropping the cache makes the size check below send a new request
						// immediately.
						adList =  new ArrayList();
						
						adIndex = 0;
												
					}		
					
					//if it is not yet complete, make a request
					if(adList.size() < maxAds ){
						
						
						// Reached while fewer than maxAds ads are cached, so each call adds at
						// most one ad to the cache.
						Log.i(TAG,"FBNative sending request!!!");
									
						loading = true;
						
						// onAdLoaded accepts only this exact object. A response for an earlier
						// request is not cached.
						fbAd = new NativeAd(context, placementId);				
						
						fbAd.setAdListener(this);
						
						fbAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

						
					}else{
						
					
						Log.i(TAG, "Load from list->"+adIndex);
										
						fbAd = adList.get(adIndex);
						
						try{							
							fbAd = adList.get(adIndex);									
						}catch(Exception e){						
							fbAd = adList.get(0);
							e.printStackTrace();
						}
						
						// The cache path completes synchronously, so isAdLoaded and getCurrentAd
						// are valid as soon as loadAd returns.
						adLoaded = true;
						
						adIndex ++;
						
						if(adIndex >= maxAds  || adIndex >= adList.size() ) adIndex = 0;
						
					}
					

					
			}
			
		}catch(Throwable t){
			// Failures from the SDK or from list access end up here and set only the error flag.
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
			
		// The size logged here is taken before this ad is added.
		Log.i(TAG,"FBNativeAd::onAdsLoaded-size-> "+adList.size());
		
		adError = false;
		 	 
		loading = false;
		
		lastError = "";
		
		// Any load callback clears loading and the error state. Only the ad from the latest
		// request is cached and announced.
		if(fbAd  != null && fbAd ==ad){
			
			adLoaded = true;
			
			try{	
				adList.add(fbAd);
			}catch(Exception e){
				e.printStackTrace();
			}

			try {
				// The event is posted in its own try block after the ad is cached, so a failure in
				// posting does not undo the add.
				EventBus.getDefault().post(new AdPlaceholderTwo());
			}catch (Exception e){e.printStackTrace();}

		}
	}

	/**
	 * Clears loading so another request can be made. A "too frequently" message is kept in
	 * lastError, and its time in milliseconds is written to this loader's preferences. Any other
	 * error clears lastError.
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
			
			context.getSharedPreferences("FBNativeAd2_TOO_FRECNT_KEY", Context.MODE_PRIVATE).edit().putLong("FBNativeAd2_TOO_FRECNT_VAL", System.currentTimeMillis()).commit();
			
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
