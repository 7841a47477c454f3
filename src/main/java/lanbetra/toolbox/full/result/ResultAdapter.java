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
import com.topcleaner.booster.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ad.admob.NativeAdEntry;
import lanbetra.luckad.ad.admob.ResultAdLoadedEvent;
import lanbetra.luckad.ad.admob.ResultAdManager;

/**
 * The rows of the result screen: the ad row (first, or last for the home result), then the
 * recommendation cards, whose buttons run their actions and then show them done, and the closing
 * card.
 */
public class ResultAdapter extends BaseAdapter {

    private static final Object AD_ROW = new Object();

    private final Context context;

    private final int type;

    private final List<Object> rows;

    private RelativeLayout adContainer;

    boolean adCloseEnabled = true;

    View adCloseView;

    public ResultAdapter(Context context, int type, List<ResultItem> items) {
        this.context = context;
        this.type = type;
        rows = new ArrayList<Object>(items);
        rows.add(type == 2 ? rows.size() : 0, AD_ROW);
        EventBus.getDefault().register(this);
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }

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
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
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
        adCloseView = view.findViewById(R.id.result_ad_close_iv);
        RelativeLayout layout = ((AdLayoutHolder) view.getTag()).layout;
        if (layout != adContainer) {
            adContainer = layout;
            ResultAdManager ads = ResultAdManager.getInstance(context);
            ads.setContainer(layout);
            ads.setListener(new ResultAdListener(this, type));
            if (!showAd()) {
                ads.loadAds();
            }
        }
        return view;
    }

    /**
     * Shows the next cached AdMob ad in the ad row; false when there is none yet.
     */
    private boolean showAd() {
        NativeAdEntry entry = ResultAdManager.getInstance(context).getAd();
        if (entry == null || adContainer == null) {
            return false;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View ad;
        if ("content".equals(entry.getType())) {
            ad = inflater.inflate(LayoutIds.ll_ad_admob_advanced_content_result, adContainer, false);
            ResultAdManager.getInstance(context).inflateContentAd(entry.getContentAd(), (NativeContentAdView) ad);
        } else {
            ad = inflater.inflate(LayoutIds.ll_ad_admob_advanced_install_result, adContainer, false);
            ResultAdManager.getInstance(context).inflateInstallAd(entry.getInstallAd(), (NativeAppInstallAdView) ad);
        }
        adContainer.removeAllViews();
        adContainer.addView(ad);
        return true;
    }

    public void onEventMainThread(ResultAdLoadedEvent event) {
        showAd();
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
        holder.container.setBackgroundResource(item.getColor());
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        holder.action.setText(item.isDone() ? context.getString(R.string.result_done) : item.getButtonText());
        holder.action.setEnabled(!item.isDone());
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getAction().run();
                notifyDataSetChanged();
            }
        });
        return view;
    }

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
