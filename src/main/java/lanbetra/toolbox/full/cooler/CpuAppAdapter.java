/*
 * Backs the cooler's tip list with an in-memory list of TipItem cards. It inflates cooler_tip rows
 * and reuses them through a ViewHolder. addTip appends a card and refreshes the list at once.
 * update() refreshes after cards have changed in place.
 */
package lanbetra.toolbox.full.cooler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tip cards of the cooler: each shows its title, message and action, and the action runs the
 * cooler's cool-down.
 */
class CpuAppAdapter extends BaseAdapter {

    private final List<TipItem> tips = new ArrayList<TipItem>();

    /**
     * The activity inflates the rows and is passed to each row's action listener.
     */
    final CpuCoolerActivity activity;

    CpuAppAdapter(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    void addTip(TipItem tip) {
        tips.add(tip);
        notifyDataSetChanged();
    }

    void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The click listener is set here, once per inflated row, because every card's action
            // does the same thing whatever its position.
            convertView = LayoutInflater.from(activity).inflate(R.layout.cooler_tip, parent, false);
            holder = new ViewHolder(this);
            holder.rootLayout = (RelativeLayout) convertView;
            holder.titleView = (TextView) convertView.findViewById(R.id.cooler_tip_title_tv);
            holder.summaryView = (TextView) convertView.findViewById(R.id.cooler_tip_summary_tv);
            // This view holds the action text, despite the field's name.
            holder.sizeView = (TextView) convertView.findViewById(R.id.cooler_tip_action_tv);
            holder.sizeView.setOnClickListener(new CoolerRetryClickListener(activity));
            convertView.setTag(holder);
        } else {
            // A reused row keeps its listener, and only its texts are replaced below.
            holder = (ViewHolder) convertView.getTag();
        }
        TipItem tip = tips.get(position);
        holder.titleView.setText(tip.title);
        holder.summaryView.setText(tip.message);
        holder.sizeView.setText(tip.actionText);
        return convertView;
    }
}
