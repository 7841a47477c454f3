/*
 * Title bar layout that, once inflated, looks up its container, back icon, title, ad, action and
 * menu children by id and exposes setters for their text, color and visibility. Its
 * setOnClickListener spreads one listener over the five tappable children, which is how
 * BaseTitlebarFragmentActivity receives icon taps. Every setter needs onFinishInflate to have run,
 * since the child fields stay null otherwise.
 */
package base.util.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

import lanbetra.toolbox.full.res.IdRes;

public class TitlebarView extends RelativeLayout {
    private RelativeLayout container;
    private IconicsTextView backIcon;
    private TextView titleText;
    private IconicsTextView adIcon;
    private IconicsTextView actionIcon;
    private IconicsTextView menuIcon;

    public TitlebarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TitlebarView(final Context context) {
        super(context);
    }

    private void bindViews() {
        container = (RelativeLayout) findViewById(IdRes.container_rl);
        // Casts throw if the layout uses other view types for these ids; a missing id leaves its
        // field null and the matching setter then throws.
        backIcon = (IconicsTextView) findViewById(IdRes.titlebar_back_iv);
        titleText = (TextView) findViewById(IdRes.title_tv);
        adIcon = (IconicsTextView) findViewById(IdRes.ad_iv);
        actionIcon = (IconicsTextView) findViewById(IdRes.action_iv);
        menuIcon = (IconicsTextView) findViewById(IdRes.menu_iv);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    public void setActionText(final String text) {
        actionIcon.setText(text);
    }

    public void setActionTextColor(final int color) {
        actionIcon.setTextColor(color);
    }

    public void setActionVisible(final boolean visible) {
        // GONE also removes the icon from layout, not just from view.
        actionIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAdText(final String text) {
        adIcon.setText(text);
    }

    public void setAdTextColor(final int color) {
        adIcon.setTextColor(color);
    }

    public void setAdVisible(final boolean visible) {
        adIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackVisible(final boolean visible) {
        backIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContainerVisible(final boolean visible) {
        container.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMenuText(final String text) {
        menuIcon.setText(text);
    }

    public void setMenuTextColor(final int color) {
        menuIcon.setTextColor(color);
    }

    public void setMenuVisible(final boolean visible) {
        menuIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * super is not called, so the bar's own area does not react to taps; the container is also
     * left without the listener.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        backIcon.setOnClickListener(l);
        titleText.setOnClickListener(l);
        adIcon.setOnClickListener(l);
        actionIcon.setOnClickListener(l);
        menuIcon.setOnClickListener(l);
    }

    public void setTitleText(final CharSequence text) {
        // Called from the fragment activity's onResume with the activity title.
        titleText.setText(text);
    }

    public void setTitleVisible(final boolean visible) {
        titleText.setVisibility(visible ? VISIBLE : GONE);
    }
}
