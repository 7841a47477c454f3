/*
 * Central singleton of the luck-ad layer, holding only the application context. The first
 * getInstance registers AdsNetChangedReceiver for connectivity changes and calls requestUpdate,
 * which starts the order and house-ad JSON tasks. applyAdOrder stores the source order and starts
 * the plan task. The per-plan load methods build lists through collect, and cacheAdList installs a
 * list as adList and starts store-link preloads. Shown and clicked ads are read from adList, which
 * is replaced by copies and never changed in place here. Static fields hold settings shared by
 * every caller.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobpower.c.a_2;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;
import lanbetra.luckad.ad.admob.AdActionListener;
import lanbetra.luckad.ad.admob.AdCallback;
import lanbetra.luckad.ad.mobpower.MobPowerAdLoader;
import lanbetra.toolbox.full.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Owns the luck-ad system: downloads the ad plan, the source order and the house-ad lists, keeps
 * the plan's ad list, shows its ads (the home icon, the gift box and the ad dialogs), and records
 * their impressions and clicks.
 */
public class LuckAdManager {

    /**
     * Tag used by logException; log and logDebug take their own tag from the caller.
     */
    public static final String TAG = "LuckAdNew";

    /**
     * Told of the ad dialogs' clicks, shows and closes.
     */
    public interface ActionListener extends AdActionListener {
        void onShow(View view);

        void onClick(View view);

        void onClose(View view);

        void onDismiss(View view);
    }

    private static LuckAdManager instance;

    /**
     * Position in adList of the current ad. It is static and so shared by all callers, cacheAdList
     * resets it to 0 with every new list, and getAd uses it modulo the list size.
     */
    static int currentIndex;
    /**
     * Country of the default locale when the class loads; later locale changes are not picked up.
     */
    static String countryCode = Locale.getDefault().getCountry();
    static boolean recordOk = true;
    static String googleAid = "";
    static boolean gpEnabled;

    /**
     * Shared plan settings: getAdType returns adsPlan, "pubnative" by default, and adsDownloadNum,
     * 10 by default, is the cap collect applies.
     */
    static String adsPlan = "pubnative";
    static int adsDownloadNum = 10;
    static int updateTimeLmt = 6;
    static boolean isURLConnection;
    static boolean isTrackLuckAdClicked;
    static boolean alternativeAd;
    static boolean isAdmobFBAd;
    static boolean isAdmobExitResize;
    static String mAdmobId = "";
    static String mCPUAdmobId = "";

    /**
     * Always the application context set by the constructor, so the singleton never keeps an
     * activity referenced.
     */
    final Context context;
    GpResolveTask gpResolveTask;
    ArrayList<String> adOrder = new ArrayList<>();

    /**
     * preloadAdsNum caps how many ads cacheAdList pre-resolves; it starts at 0, so nothing is
     * preloaded until it is set.
     */
    int preloadAdsNum;
    int prepareAdNum;
    int facebookAdCount;
    int updateFBTimeLmt;
    int mLuckAdClickIntervalMax;
    /**
     * The value getUpdateIntervalHours returns, 1 by default.
     */
    int netChangeTimeLmt = 1;
    int resultAdRefreshLmt;
    int resultAdRepeatLmt;
    int adcountV3;
    int mResultAdmobFB;
    int fullAdTimeLimit;
    String openWindowType;
    String parseOrder;
    String mAID;
    String mToken;
    String mSite;
    double minAdPrice;
    boolean isMinAdPrice;
    boolean urlCheckCache;
    boolean isTrackLuckAd;
    boolean isStillPostImpression;
    /**
     * When set, startLoadingAds also downloads the prepared ads alongside the plan's list.
     */
    boolean isLoadAdsFromPrepareList;
    boolean isYMPreload;
    boolean isPubPreload;
    boolean isAppPreload;
    boolean isNextPreload;
    boolean isNeedClickIntervalMax;
    boolean isCheckGPSupport;
    boolean isExclusive;
    boolean loadFromRecord;
    boolean isApplovin;
    boolean isPostData;
    /**
     * Starts true; when false, showIcon shows nothing and isEnabled reports false.
     */
    boolean isShowLuckAd = true;
    boolean showFullAd;

    /**
     * Maps each source key to its house ads, in the order the JSON object listed them. Every read
     * and write here locks on the map itself.
     */
    private final Map<String, List<AdItem>> sourceAds = new LinkedHashMap<>();
    /**
     * The order collect walks the sources in; it stays empty until applyAdOrder sets it.
     */
    private List<String> sourceOrder = new ArrayList<>();
    /**
     * Volatile and replaced whole, never changed in place here, so a method that copies the
     * reference into a local works on one consistent list.
     */
    private volatile List<AdItem> adList;
    /**
     * Filled by parseAdSources and grown by parseAdUpdate; like adList, it is replaced whole
     * rather than edited.
     */
    private List<AdItem> preparedList = new ArrayList<>();
    /**
     * True from requestUpdate until the main-thread post in notifyAdsLoaded runs.
     */
    private volatile boolean updating;
    private String adsJson;
    private AdListReadyListener adListReadyListener;
    private AdCallback giftboxCallback;
    private ActionListener actionListener;
    private AdActionListener secondActionListener;
    private View.OnClickListener clickListener;

    private LuckAdManager(Context context) {
        // Keeps only the application context, whatever kind of context the first caller passes.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call registers for network changes and starts the first download.
     */
    public static synchronized LuckAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new LuckAdManager(context);
            // Registration and the first download happen only when the instance is created, inside
            // the class lock, so later callers neither register again nor start another update.
            instance.context.registerReceiver(new AdsNetChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            instance.requestUpdate();
        }
        return instance;
    }

    public static boolean isEnabled(Context context) {
        // Creates the singleton, and so starts a download, if it does not exist yet.
        return getInstance(context).isShowLuckAd;
    }

    static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void logException(Throwable e) {
        Log.w(TAG, e);
    }

    static boolean isGPInstalled(Context context) {
        try {
            // The Play Store counts as installed exactly when the package manager finds its
            // package; NameNotFoundException means it is absent.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static String getAdType() {
        return adsPlan;
    }

    public Context getContext() {
        return context;
    }

    // region Downloads

    /**
     * Downloads the source order and the house-ad lists, then the ad plan, which loads the plan's
     * ad list; the recommended ads come alongside.
     */
    void requestUpdate() {
        // Set before the tasks start, so isUpdating is true at once; only notifyAdsLoaded sets it
        // back to false.
        updating = true;
        new AdOrderLoadTask(this, context).execute();
        new AdJsonDownloadTask(this, context).execute();
    }

    boolean isUpdating() {
        return updating;
    }

    int getUpdateIntervalHours() {
        return netChangeTimeLmt;
    }

    String getAdsPlanFile() {
        return "adplan.html";
    }

    /**
     * The body of a GET on a worker thread, or null.
     */
    String fetchUrl(String url) {
        return AdRequestHelper.fetchUrlContent(url);
    }

    /**
     * Keeps the house ads of each source: a JSON object whose keys are sources and whose values
     * are arrays of ads.
     */
    void parseLuckAdJson(String json) {
        // A null body, as from a failed download, leaves the previous lists untouched.
        if (json == null) {
            return;
        }
        try {
            // Invalid JSON fails here, before anything is cleared. A source whose value is not an
            // array fails after the clear, leaving only the sources parsed before it.
            JSONObject sources = new JSONObject(json);
            synchronized (sourceAds) {
                // Clearing and refilling happen under one lock, so collect never sees a
                // half-filled map.
                sourceAds.clear();
                for (Iterator<String> keys = sources.keys(); keys.hasNext(); ) {
                    String source = keys.next();
                    sourceAds.put(source, parseAds(sources.getJSONArray(source), source));
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    private static ArrayList<AdItem> parseAds(JSONArray array, String source) throws Exception {
        ArrayList<AdItem> ads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // fromJson fills missing keys with defaults, so only an entry that is not a JSON
            // object aborts the whole array.
            ads.add(AdItem.fromJson(array.getJSONObject(i), source));
        }
        return ads;
    }

    /**
     * The downloaded source order, or the order the lists came in.
     */
    List<String> buildAdOrderList() {
        // A non-empty downloaded order is returned as is. Otherwise the method returns a new list
        // with a snapshot of the map's keys in insertion order, which later parses do not change.
        if (!adOrder.isEmpty()) {
            return adOrder;
        }
        synchronized (sourceAds) {
            return new ArrayList<>(sourceAds.keySet());
        }
    }

    /**
     * Takes the source order, then downloads the ad plan.
     */
    void applyAdOrder(List<String> order) {
        // Stored before the plan task starts, so any collect that runs afterwards walks this
        // order.
        sourceOrder = order;
        new AdConfigLoadTask(this, context).execute();
    }

    void setShowLuckAd(boolean show) {
        isShowLuckAd = show;
    }

    static void saveAdsJson(String json) {
        if (json != null && instance != null) {
            // Nothing is saved before getInstance has created the singleton, and a null body never
            // overwrites the saved one; commit writes to disk synchronously on the calling thread.
            instance.context.getSharedPreferences("sp_name_luck_ad", Context.MODE_PRIVATE).edit().putString("sp_key_ads_json", json).commit();
        }
    }

    static String getLocalAdsJson() {
        // Null when nothing has been saved yet or the singleton does not exist.
        return instance == null ? null : instance.context.getSharedPreferences("sp_name_luck_ad", Context.MODE_PRIVATE).getString("sp_key_ads_json", null);
    }

    void setAdsJson(String json) {
        adsJson = json;
    }

    /**
     * Loads the plan's ad list, and the prepared ads when the plan takes ads from them.
     */
    void startLoadingAds(String adType) {
        new AdListLoadTask(this, context, adType).execute();
        // Both tasks start together, and the prepared ads arrive independently of the plan's list.
        if (isLoadAdsFromPrepareList) {
            new AdSourceLoadTask(this, context).execute();
        }
    }

    void parseAdSources(String json) throws Exception {
        // Null or blank input keeps the current prepared list, and malformed JSON throws to the
        // caller before anything is replaced.
        if (json != null && json.trim().length() > 0) {
            preparedList = parseAds(new JSONArray(json), "prepared");
        }
    }

    /**
     * Adds the ads of an update that are not prepared yet.
     */
    void parseAdUpdate(String json) throws Exception {
        if (json == null || json.trim().length() == 0) {
            return;
        }
        // Works on a copy that is swapped in at the end, so readers never see a half-merged list
        // and a parse error leaves preparedList unchanged.
        List<AdItem> prepared = new ArrayList<>(preparedList);
        for (AdItem ad : parseAds(new JSONArray(json), "prepared")) {
            boolean known = false;
            for (AdItem old : prepared) {
                // Ads are matched by url. With prepared urls a and b, an update of a and c adds
                // only c. A url repeated within the update is added once, because each added ad
                // joins the list the next one is checked against.
                known |= old.getUrl().equals(ad.getUrl());
            }
            if (!known) {
                prepared.add(ad);
            }
        }
        preparedList = prepared;
    }

    List<AdItem> getPreparedList() {
        return preparedList;
    }

    // endregion

    // region The plan's ad list

    /**
     * Up to adsDownloadNum ads of the given sources, in the source order.
     */
    private ArrayList<AdItem> collect(String... sources) {
        ArrayList<AdItem> ads = new ArrayList<>();
        // Requested sources missing from sourceOrder are appended in the order given, and only
        // requested sources contribute. The cap counts across all of them. With order U, S,
        // pubnative, a request for pubnative and S, 8 S ads, 5 pubnative ads and a cap of 10, the
        // result is all 8 S ads followed by the first 2 pubnative ads.
        List<String> order = new ArrayList<>(sourceOrder);
        for (String source : sources) {
            if (!order.contains(source)) {
                order.add(source);
            }
        }
        synchronized (sourceAds) {
            for (String source : order) {
                for (String wanted : sources) {
                    if (wanted.equals(source) && sourceAds.containsKey(source)) {
                        for (AdItem ad : sourceAds.get(source)) {
                            if (ads.size() < adsDownloadNum) {
                                ads.add(ad);
                            }
                        }
                    }
                }
            }
        }
        return ads;
    }

    ArrayList<AdItem> loadS() {
        // The load methods differ only in the source keys they pass to collect. Some pairs pass
        // the same keys and return the same ads, such as loadPubnative and loadPubAsync, or loadP3
        // and loadP3Click.
        return collect("S");
    }

    ArrayList<AdItem> loadPS() {
        return collect("pubnative", "S");
    }

    ArrayList<AdItem> loadU() {
        return collect("U");
    }

    ArrayList<AdItem> loadPU() {
        return collect("pubnative", "U");
    }

    ArrayList<AdItem> loadV() {
        return collect("V");
    }

    ArrayList<AdItem> loadPV() {
        return collect("pubnative", "V");
    }

    ArrayList<AdItem> loadUV() {
        return collect("U", "V");
    }

    ArrayList<AdItem> loadPUV() {
        return collect("pubnative", "U", "V");
    }

    ArrayList<AdItem> loadPubnative() {
        return collect("pubnative");
    }

    ArrayList<AdItem> loadPubAsync() {
        return collect("pubnative");
    }

    ArrayList<AdItem> loadPubU() {
        return collect("pubnative", "U");
    }

    ArrayList<AdItem> loadPubV() {
        return collect("pubnative", "V");
    }

    ArrayList<AdItem> loadPubUV() {
        return collect("pubnative", "U", "V");
    }

    ArrayList<AdItem> loadP3() {
        return collect("P3");
    }

    ArrayList<AdItem> loadP3Click() {
        return collect("P3");
    }

    ArrayList<AdItem> loadSoloOff() {
        return collect("solo");
    }

    ArrayList<AdItem> loadPubSoloOff() {
        return collect("pubnative", "solo");
    }

    ArrayList<AdItem> loadIronSourceOff() {
        return collect("ironsource");
    }

    ArrayList<AdItem> loadPubIronSourceOff() {
        return collect("pubnative", "ironsource");
    }

    /**
     * Takes the loaded list, and resolves the store links of its first preloadAdsNum ads ahead.
     */
    void cacheAdList(ArrayList<AdItem> ads, String adType) {
        adList = ads;
        // currentIndex restarts at 0 with every new list; adType is not used here.
        currentIndex = 0;
        // Starts one plain thread per ad for the first preloadAdsNum ads: with preloadAdsNum 3 and
        // 2 ads, 2 threads start, and with 0 none do.
        for (int i = 0; i < Math.min(preloadAdsNum, ads.size()); i++) {
            new Thread(new AdPreloadRunnable(this, i)).start();
        }
    }

    void saveAdListToRecord(ArrayList<AdItem> ads, String adType) {
        // Saves only the list's size, under a key per plan such as "sp_key_record_pubnative"; the
        // ads themselves are not stored.
        context.getSharedPreferences("sp_name_luck_ad", Context.MODE_PRIVATE).edit().putInt("sp_key_record_" + adType, ads.size()).commit();
    }

    /**
     * Called on the loader's thread: tells the home screen on the main thread.
     */
    void notifyAdsLoaded(String adType) {
        // A new main-looper Handler for each call, so updating is cleared and the listener runs on
        // the main thread whichever thread loaded the ads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updating = false;
                if (adListReadyListener != null) {
                    adListReadyListener.onAdListReady();
                }
            }
        });
    }

    /**
     * Tells listener each time the plan's ad list is loaded, and at once if it is.
     */
    public void setAdListReadyListener(AdListReadyListener listener) {
        adListReadyListener = listener;
        // Fires at once only for a non-empty list, on the calling thread. The listener replaces
        // any earlier one and also hears every later load, and passing null while a list is loaded
        // throws NullPointerException.
        if (adList != null && !adList.isEmpty()) {
            listener.onAdListReady();
        }
    }

    List<AdItem> getAdList() {
        return adList;
    }

    int nextIndex(int index) {
        List<AdItem> ads = adList;
        // Wraps around: with 3 ads, index 2 gives 0, and a missing or empty list gives 0.
        return ads == null || ads.isEmpty() ? 0 : (index + 1) % ads.size();
    }

    /**
     * Moves the next prepared ad into the list, or downloads more when none is left.
     */
    void loadNextAd() {
        List<AdItem> ads = adList == null ? new ArrayList<AdItem>() : new ArrayList<>(adList);
        for (AdItem ad : preparedList) {
            // AdItem does not override equals, so contains compares by reference. The first
            // prepared object not already in the list is appended, one per call, and the copy is
            // then swapped in.
            if (!ads.contains(ad)) {
                ads.add(ad);
                adList = ads;
                return;
            }
        }
        // Reached when every prepared ad is already in the list, including when preparedList is
        // empty.
        new AdSourceUpdateTask(this, context).execute();
    }

    void removeAd(int index) {
        List<AdItem> ads = adList;
        // Out-of-range indexes are ignored. currentIndex is not adjusted, so removing an ad before
        // it makes getAd point one ad further on.
        if (ads != null && index >= 0 && index < ads.size()) {
            List<AdItem> left = new ArrayList<>(ads);
            left.remove(index);
            adList = left;
        }
    }

    void preloadAd(int index) {
        // Blocks on the network in a preload thread, and index is looked up in the adList current
        // at that moment, not in the list cacheAdList was given.
        AdItem ad = adList.get(index);
        ad.gpLink = AdRequestHelper.resolveStoreLink(ad.getUrl());
    }

    /**
     * The ad the list points at, or null.
     */
    public AdItem getAd() {
        List<AdItem> ads = adList;
        // Taking currentIndex modulo the size keeps it in range after the list shrinks; index 7 in
        // a 5-ad list gives the ad at position 2.
        return ads == null || ads.isEmpty() ? null : ads.get(currentIndex % ads.size());
    }

    // endregion

    // region Opening ads

    /**
     * Opens a store or web address; a store link goes to the Play Store when it is installed.
     */
    void openUrl(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Required because context is the application context, and starting an activity from a
        // non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (url.startsWith("market://") && isGPInstalled(context)) {
            intent.setPackage("com.android.vending");
        }
        context.startActivity(intent);
    }

    void openUrlDirect(String url) {
        // Unlike openUrl, this skips the empty check and the store-app pinning.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The store link url leads to, kept on the prepared ad at index; url itself when there is none.
     */
    String resolveUrl(String url, int index) {
        // Blocks on the network, so it has to run off the main thread. index refers to
        // preparedList, not adList, and an out-of-range index only skips storing the link.
        String link = AdRequestHelper.resolveStoreLink(url);
        if (index >= 0 && index < preparedList.size()) {
            preparedList.get(index).gpLink = link;
        }
        // A tracking address that never redirects to a store comes back unchanged.
        return link != null ? link : url;
    }

    ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        // Neither back nor an outside touch dismisses it, so whoever shows it must also dismiss
        // it.
        dialog.setCancelable(false);
        return dialog;
    }

    ActionListener getActionListener() {
        return actionListener;
    }

    AdActionListener getSecondActionListener() {
        return secondActionListener;
    }

    View.OnClickListener getClickListener() {
        return clickListener;
    }

    // endregion

    // region Showing ads

    /**
     * Shows the current ad's icon in container; a tap opens the ad and moves to the next one.
     */
    public void showIcon(Activity activity, ViewGroup container, int iconRes) {
        // While ads are disabled or no list is loaded, nothing changes, and container keeps its
        // views and visibility.
        if (!isShowLuckAd || adList == null || adList.isEmpty()) {
            return;
        }
        container.removeAllViews();
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.oz);
        icon.setImageResource(iconRes);
        // The icon is added with visibility GONE; only the container is made visible here.
        icon.setVisibility(View.GONE);
        icon.setOnClickListener(new AdListClickListener(this));
        container.addView(icon);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Fills an ad card with ad; a tap opens it and records the click.
     */
    public static void bindAd(AdItem ad, View view, Context context) {
        ((TextView) view.findViewById(ResourceIds.nativeAdTitle)).setText(ad.getTitle());
        ((TextView) view.findViewById(ResourceIds.nativeAdBody)).setText(ad.getDescription());
        // Stays empty when the package lookup fails, so the click listener still receives a
        // version string.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logException(e);
        }
        // getInstance creates the manager, and starts its first download, if none exists yet; the
        // listener receives the ad's track url and click-record url along with the record details.
        view.setOnClickListener(new ClickTrackListener(getInstance(context), context, ad.getTrackUrl(), ad.getClickRecordUrl(),
                AdRequestHelper.getAndroidId(context), versionName, ad.getAdPackage(), ad.getPrice(), ad.getAdType(), ad.getTitle()));
    }

    /**
     * Shows the list's ad at index in a dialog: its install button opens it and records the click,
     * and its other buttons skip or close it.
     */
    void handleClick(View view, Activity activity, int index) {
        // Reads adList once into a local, so the bounds check and the get see the same list even
        // if another thread swaps it.
        List<AdItem> ads = adList;
        if (ads == null || index < 0 || index >= ads.size()) {
            return;
        }
        AdItem ad = ads.get(index);
        View content = LayoutInflater.from(activity).inflate(LayoutIds.ad_indirect, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        ((TextView) content.findViewById(ResourceIds.nativeAdTitle)).setText(ad.getTitle());
        ((TextView) content.findViewById(ResourceIds.nativeAdBody)).setText(ad.getDescription());
        View install = content.findViewById(ResourceIds.adunit_button_tv);
        // There are three click paths. Ads parsed from the "P3" source get their own listener. Ads
        // without a resolved store link resolve it from the track url on click. Ads with a
        // resolved link get a listener given gpLink and the click-record details.
        if ("P3".equals(ad.source)) {
            install.setOnClickListener(new P3ClickListener(this, ad.getAdType(), ad.gpLink, activity, ad, index, dialog));
        } else if (ad.gpLink == null) {
            install.setOnClickListener(new LoadGpLinkListener(this, ad.getTrackUrl(), ad, index, dialog));
        } else {
            install.setOnClickListener(new AdClickRecordListener(this, dialog, ad.gpLink, ad.getClickRecordUrl(), AdRequestHelper.getAndroidId(context),
                    ad.getAdPackage(), ad.getPrice(), ad.getAdType(), ad.getTitle()));
        }
        content.findViewById(R.id.ad_skip_tv).setOnClickListener(new SelectItemListener(this, index, dialog));
        content.findViewById(R.id.ad_close_iv).setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.setOnDismissListener(new AdDismissListener(this));
        dialog.show();
        // The impression is posted on its own thread, once per AdItem object and after the dialog
        // shows. impressed is set first, so a second dialog for the same ad posts nothing, and an
        // empty impression url posts nothing at all.
        if (!ad.isImpressed() && ad.getImpressionUrl() != null && ad.getImpressionUrl().length() > 0) {
            ad.impressed = true;
            new UrlThread(this, ad.getImpressionUrl()).start();
        }
    }

    void onAdSlotClick(View view, Activity activity, int adType) {
        // adType is ignored by the two list slots. The alternative slot shows the ad after the
        // current one and wraps to the first.
        handleClick(view, activity, currentIndex);
    }

    void onAdSlotAltClick(View view, Activity activity, int adType) {
        handleClick(view, activity, nextIndex(currentIndex));
    }

    void onAdSlotThirdClick(View view, Activity activity, int adType) {
        // The third and fourth slots both go to the gift-box flow and pass adType on to it.
        openMpAd(activity, adType, view);
    }

    void onAdSlotFourthClick(View view, Activity activity, int adType) {
        openMpAd(activity, adType, view);
    }

    /**
     * Makes giftView the home screen's gift box, whose ad dialog callback hears about.
     */
    public void showGiftbox(Activity activity, View giftView, AdCallback callback) {
        // The callback is kept on the singleton, so the most recent showGiftbox call's callback
        // serves every later gift dialog.
        giftboxCallback = callback;
        giftView.setOnClickListener(new MpAdClickListener(this, activity, 1));
        // Starts loading an ad at once, ahead of the first tap.
        MobPowerAdLoader.getInstance(context).loadAd();
    }

    /**
     * The gift box: shows a MobPower ad in the gift dialog. While it shows, the gift-box callback
     * hears onFailed; a tap on the ad gives onLoaded and its close onClosed.
     */
    void openMpAd(Activity activity, int adType, View view) {
        MobPowerAdLoader loader = MobPowerAdLoader.getInstance(context);
        a_2 ad = loader.nextAd();
        // With no ad ready, this starts another load and shows the banner dialog for this tap
        // instead.
        if (ad == null) {
            loader.loadAd();
            showAdmobDialog(activity, adType);
            return;
        }
        View content = LayoutInflater.from(activity).inflate(LayoutIds.giftad, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        // The loader's listener is replaced for every dialog, so only the newest dialog hears the
        // loader's ad events.
        loader.setListener(new DialogCallbackAdapter(this, dialog));
        loader.bindAdView(ad, content.findViewById(ResourceIds.ad_layout), activity);
        content.findViewById(R.id.ad_close_iv).setOnClickListener(new GiftboxCloseClickListener(this, dialog));
        // Captured in a final local, so this dialog's dismiss listener keeps the callback current
        // at show time even if showGiftbox replaces it later.
        final AdCallback callback = giftboxCallback;
        if (callback != null) {
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface d) {
                    callback.onClosed();
                }
            });
        }
        dialog.show();
        if (callback != null) {
            // Called right after show whenever a callback exists, even though an ad was found.
            callback.onFailed();
        }
    }

    /**
     * The gift box without a MobPower ad: an AdMob banner in a dialog, closed by its close button.
     */
    private void showAdmobDialog(Activity activity, int adType) {
        View content = LayoutInflater.from(activity).inflate(LayoutIds.giftad, null);
        // A fresh RelativeLayout for each dialog holds the banner's view.
        RelativeLayout container = new RelativeLayout(activity);
        ((ViewGroup) content.findViewById(ResourceIds.ad_layout)).addView(container);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        AdMobBanner banner = AdMobBanner.getInstanceWithContainer(context, mAdmobId, container);
        // The banner's view may still sit in an earlier dialog. A view can have only one parent,
        // so it is detached first, or addView would throw.
        if (banner.getAdView().getParent() != null) {
            ((ViewGroup) banner.getAdView().getParent()).removeView(banner.getAdView());
        }
        container.addView(banner.getAdView());
        // The banner's listener is replaced with one bound to this dialog and adType.
        banner.setListener(new AdCallbackWrapper(this, adType, dialog, false, false, null, null));
        content.findViewById(R.id.ad_close_iv).setOnClickListener(new AdmobCloseClickListener(this, dialog, adType));
        // Back presses on this dialog go to BackKeyListener.
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();
    }

    // endregion
}
