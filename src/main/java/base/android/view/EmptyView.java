/*
 * A placeholder view that shows a message in its tv_content child, coloured from the current
 * theme. onFinishInflate finds the text view and applies the theme colour. While the view is
 * attached to a window it is registered on the default EventBus, and onEventMainThread recolours
 * the text on each ThemeChangedEvent.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manager.event.ThemeChangedEvent;
import com.manager.loader.ThemeLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.R;

public class EmptyView extends LinearLayout {
    private Context context;
    private TextView contentView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmptyView(Context context) {
        super(context);
    }

    /**
     * Needs a child with id tv_content in the inflated layout; without it, setTextColor throws.
     */
    private void initViews() {
        context = this.getContext();
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setTextColor(ThemeLoader.getInstance().getColor(R.color.empty_view_tv_color));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any exception from the theme lookup is swallowed, so a theme change does not propagate
     * errors out of this view.
     */
    public void onEventMainThread(ThemeChangedEvent event) {
        try {
            if (contentView != null) {
                contentView.setTextColor(ThemeLoader.getInstance().getColor(R.color.empty_view_tv_color));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Both setContent methods rely on initViews having run, because context and contentView are
     * set there. A view built in code without inflation throws NullPointerException here.
     */
    public void setContent(int res) {
        String content = context.getResources().getString(res);
        contentView.setText(content);
    }
}
