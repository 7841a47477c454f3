/*
 * Builds the list rows of a cleaning result screen from ResultItems plus one ad row. Binding the
 * ad row wires listeners into the AdMob, Facebook and MoPub ad managers and fills the row,
 * preferring a cached AdMob ad. EventBus load events then put an AdMob ad into the row if none is
 * there yet. Item rows show an action button that runs the item's action and rebinds the list. The
 * owner must call release() when the screen goes away, or the adapter stays registered on the
 * EventBus and the Facebook manager keeps its listener.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.nativeads.NativeAd;
import com.topcleaner.booster.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ad.FbNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdEntry;
import lanbetra.luckad.ad.admob.NativeAdInflater;
import lanbetra.luckad.ad.admob.NotificationAdLoadedEvent;
import lanbetra.luckad.ad.admob.NotificationAdManager;
import lanbetra.luckad.ad.admob.ResultAdLoadedEvent;
import lanbetra.luckad.ad.admob.ResultAdManager;
import lanbetra.luckad.ad.mopub.MoPubAdManager;

/**
 * The rows of the result screen: the ad row (first, or last for the home result), then the
 * recommendation cards, whose buttons run their actions and then show them done, and the closing
 * card. Type 5, the notification cleaner's result, takes its AdMob ad from the notification cache.
 */
public class ResultAdapter extends BaseAdapter {

    /**
     * Marks the ad row inside rows; getItemViewType tells it apart by identity, so it never needs
     * to be a ResultItem.
     */
    private static final Object AD_ROW = new Object();

    private final Context context;

    private final int type;

    private final List<Object> rows;

    private final ResultHost host;

    /**
     * The ad row's layout that the ad managers are currently wired to; getAdView rewires and
     * refills only when a different layout arrives, so rebinding the same view does not reload
     * ads.
     */
    private RelativeLayout adContainer;

    boolean adCloseEnabled = true;

    /**
     * Reset each time the ad row is bound, so it points at the latest bound close button.
     */
    View adCloseView;

    /**
     * Set once an AdMob ad fills the row and never cleared, so later load events leave the row
     * alone.
     */
    private boolean admobAdShown;

    public ResultAdapter(Context context, int type, List<ResultItem> items) {
        this.context = context;
        this.type = type;
        // A copy, so adding the ad row and removeItem never change the caller's list.
        rows = new ArrayList<Object>(items);
        // Type 2 puts the ad row last: with 3 items it goes to index 3; every other type puts it
        // at index 0.
        rows.add(type == 2 ? rows.size() : 0, AD_ROW);
        // The page count includes the ad row: 3 items give 4.
        host = new ResultHost(context, rows.size());
        // Needed for the onEventMainThread handlers; release() undoes it.
        EventBus.getDefault().register(this);
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        // Drops the listener set in getAdView so the Facebook manager no longer holds this screen.
        FbNativeAdManager.getInstance(context).setListener(null);
    }

    /**
     * Positions count the ad row, so a caller removing an item must allow for it, or index 0 can
     * be the ad row itself.
     */
    public void removeItem(int position) {
        rows.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // View type 0 is the ad row; the others come from ResultItem.getType, which must return 1
        // or 2 to stay below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // getView sends type 1 to the item layout and any other non-ad type to the card layout.
        return row == AD_ROW ? 0 : ((ResultItem) row).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (getItemViewType(position)) {
            case 0:
                return getAdView(convertView, inflater, parent);
            case 1:
                return getItemView((ResultItem) rows.get(position), convertView, inflater, parent);
            default:
                return getCardView((ResultItem) rows.get(position), convertView, inflater, parent);
        }
    }

    private View getAdView(View view, LayoutInflater inflater, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.result_ad, parent, false);
            AdLayoutHolder holder = new AdLayoutHolder();
            holder.layout = (RelativeLayout) view.findViewById(R.id.result_ad_rl);
            view.setTag(holder);
        }
        // Read again on every bind, including recycled ones, and not only when the holder is made.
        adCloseView = view.findViewById(R.id.result_ad_close_iv);
        RelativeLayout layout = ((AdLayoutHolder) view.getTag()).layout;
        // The first bind, or a new ad row layout, wires the managers' listeners; later binds of
        // the same layout return at once.
        if (layout != adContainer) {
            adContainer = layout;
            // The notification cleaner's result has no container handed over here, and showAd adds
            // the ad to adContainer itself.
            if (type == 5) {
                NotificationAdManager.getInstance(context).setListener(new ResultNcAdListener(host, context));
            } else {
                ResultAdManager ads = ResultAdManager.getInstance(context);
                ads.setContainer(layout);
                ads.setListener(new ResultAdListener(this, type));
            }
            FbNativeAdManager.getInstance(context).setListener(new ResultFbClickListener(host, type));
            // If no AdMob ad is cached yet, Facebook or MoPub fills the row until an AdMob load
            // event arrives.
            if (!showAd()) {
                showOtherAd();
            }
        }
        return view;
    }

    /**
     * Shows the next cached AdMob ad in the ad row; false when there is none yet.
     */
    private boolean showAd() {
        NativeAdInflater ads;
        NativeAdEntry entry;
        if (type == 5) {
            NotificationAdManager nc = NotificationAdManager.getInstance(context);
            ads = nc;
            entry = nc.getAd();
        } else {
            ResultAdManager result = ResultAdManager.getInstance(context);
            ads = result;
            entry = result.getAd();
        }
        // Either no cached ad or no bound ad row: nothing changes and the caller falls back.
        if (entry == null || adContainer == null) {
            return false;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View ad;
        // Any type other than "content" is inflated as an app install ad.
        if ("content".equals(entry.getType())) {
            ad = inflater.inflate(LayoutIds.ll_ad_admob_advanced_content_result, adContainer, false);
            ads.inflateContentAd(entry.getContentAd(), (NativeContentAdView) ad);
        } else {
            ad = inflater.inflate(LayoutIds.ll_ad_admob_advanced_install_result, adContainer, false);
            ads.inflateInstallAd(entry.getInstallAd(), (NativeAppInstallAdView) ad);
        }
        // Replaces whatever the row showed, including a Facebook or MoPub fallback.
        adContainer.removeAllViews();
        adContainer.addView(ad);
        admobAdShown = true;
        return true;
    }

    /**
     * Without an AdMob ad, shows the next cached Facebook ad, else the MoPub ad, until an AdMob ad
     * arrives, and asks both for more for the next time.
     */
    private void showOtherAd() {
        FbNativeAdManager facebook = FbNativeAdManager.getInstance(context);
        MoPubAdManager mopub = MoPubAdManager.getInstance(context);
        View ad = null;
        com.facebook.ads.NativeAd fbAd = facebook.nextAd();
        NativeAd moPubAd = mopub.getNativeAd();
        // Facebook wins when both managers have an ad; MoPub is used only when Facebook has none.
        if (fbAd != null) {
            ad = LayoutInflater.from(context).inflate(LayoutIds.ad_unit_fb, adContainer, false);
            facebook.inflateAd(fbAd, ad, context);
        } else if (moPubAd != null) {
            ad = moPubAd.createAdView(context, adContainer);
            moPubAd.renderAdView(ad);
        }
        // With neither ad, the row keeps what it already shows.
        if (ad != null) {
            adContainer.removeAllViews();
            adContainer.addView(ad);
        }
        // Asks for more ads every time, whether or not one was shown.
        facebook.loadAd();
        mopub.loadAd();
    }

    /**
     * A loaded AdMob ad takes the row only while it has none: showing one can ask its cache for
     * more, so showing every arrival would never end.
     */
    public void onEventMainThread(ResultAdLoadedEvent event) {
        if (type != 5 && !admobAdShown) {
            showAd();
        }
    }

    /**
     * The notification cleaner's counterpart to the handler above: it reacts only for type 5.
     */
    public void onEventMainThread(NotificationAdLoadedEvent event) {
        if (type == 5 && !admobAdShown) {
            showAd();
        }
    }

    private View getItemView(final ResultItem item, View view, LayoutInflater inflater, ViewGroup parent) {
        ResultItemHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.result_item, parent, false);
            holder = new ResultItemHolder();
            holder.container = view.findViewById(R.id.result_item_ll);
            holder.icon = (ImageView) view.findViewById(R.id.result_item_icon_iv);
            holder.title = (TextView) view.findViewById(R.id.result_item_title_tv);
            holder.subtitle = (TextView) view.findViewById(R.id.result_item_subtitle_tv);
            holder.action = (TextView) view.findViewById(R.id.result_item_action_tv);
            view.setTag(holder);
        } else {
            holder = (ResultItemHolder) view.getTag();
        }
        // Every field, and the click listener below, is set again on each bind, since recycled
        // views carry the last item's state.
        holder.container.setBackgroundResource(item.getColor());
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        // A done item shows the done text with its button disabled, so its action cannot run twice
        // from the list.
        holder.action.setText(item.isDone() ? context.getString(R.string.result_done) : item.getButtonText());
        holder.action.setEnabled(!item.isDone());
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs first, and the rebind then shows its new done state.
                item.getAction().run();
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Card rows have no button, only an icon, a title and a subtitle.
     */
    private View getCardView(ResultItem item, View view, LayoutInflater inflater, ViewGroup parent) {
        ResultCardHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.result_card, parent, false);
            holder = new ResultCardHolder();
            holder.icon = (ImageView) view.findViewById(R.id.result_card_icon_iv);
            holder.title = (TextView) view.findViewById(R.id.result_card_title_tv);
            holder.subtitle = (TextView) view.findViewById(R.id.result_card_subtitle_tv);
            view.setTag(holder);
        } else {
            holder = (ResultCardHolder) view.getTag();
        }
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        return view;
    }
}
