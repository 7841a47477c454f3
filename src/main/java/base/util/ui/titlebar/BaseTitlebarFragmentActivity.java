/*
 * Base fragment activity built around a TitlebarView. Every setContentView call looks up
 * container_rl as a TitlebarView and hands it a TitlebarFragmentClickListener, which sends taps on
 * its back, title, ad, action and menu icons to the onTitlebarView hooks here. onPostCreate also
 * wires the title-bar containers to the same listener, onResume pushes the activity title into the
 * TitlebarView, and an ActivityMarker on the EventBus finishes it. Subclasses override the empty
 * hooks, isClickEnabled and shouldTintStatusBar to change behavior.
 */
package base.util.ui.titlebar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.view.SlidingTabLayout;
import base.multlang.LocaleHelper;
import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.BaseTrackFragmentActivity;

import com.statusbar.tint.StatusBarTint;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.res.ColorRes;
import lanbetra.toolbox.full.res.IdRes;
import lanbetra.toolbox.full.res.LayoutRes;

public abstract class BaseTitlebarFragmentActivity extends BaseTrackFragmentActivity {
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();
    /**
     * Null until a content view with container_rl exists; rebound after each setContentView.
     */
    protected TitlebarView titlebarView;
    private SlidingTabLayout titlebarTabs;
    private View.OnClickListener titlebarClickListener = new TitlebarFragmentClickListener(this);
    protected SlidingTabLayout slidingTabs;
    /**
     * Set in onCreate from the platform touch slop: the distance in density-scaled pixels a touch
     * may travel before it counts as a drag.
     */
    public int touchSlop;

    private void bindContainerClick() {
        // The cast throws if container_rl is some other view type, so layouts must use
        // TitlebarView for that id.
        titlebarView = (TitlebarView) findViewById(IdRes.container_rl);

        if (titlebarView != null) {
            // TitlebarView hands this listener to its five child views instead of keeping it for
            // itself, so taps on empty bar space are not dispatched.
            titlebarView.setOnClickListener(titlebarClickListener);
        }
    }

    protected void applyTitle(final CharSequence title) {
        setTitleText(title.toString());
    }

    /**
     * Gate the listener checks before finishing on a title-bar tap or calling
     * onTitlebarViewBackClick; return false to block those actions for a given view.
     */
    public boolean isClickEnabled(final View v) {
        return true;
    }

    protected void setTitleText(final String titleText) {
        final TextView titleTextView = (TextView) findViewById(IdRes.title_tv);
        if (titleTextView != null) {
            titleTextView.setText(titleText);
        }
    }

    /**
     * Set the action menu visible or gone.
     */
    protected void setActionMenuVisible(final boolean visible) {
        final View actionMenuView = findViewById(IdRes.titlebar_action_menu_ll);
        if (actionMenuView != null) {
            actionMenuView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setActionVisible(final boolean visible) {
        final View actionView = findViewById(IdRes.titlebar_action_ll);
        if (actionView != null) {
            actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setBackVisible(final boolean visible) {
        final View actionView = findViewById(IdRes.titlebar_back_iv);
        if (actionView != null) {
            actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setActionAdVisible(final boolean visible) {
        final View actionAdView = findViewById(IdRes.titlebar_action_ad_ll);
        if (actionAdView != null) {
            actionAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void applyStatusBarTint() {
        if (shouldTintStatusBar()) {
            StatusBarTint.apply(this, IdRes.titlebar, getResources().getColor(ColorRes.white));
        }
    }

    protected boolean shouldTintStatusBar() {
        return false;
    }

    protected void initTabs() {
        titlebarTabs = (SlidingTabLayout) findViewById(IdRes.sliding_tabs);
        // Both fields end up referring to the same sliding_tabs view.
        slidingTabs = (SlidingTabLayout) findViewById(IdRes.sliding_tabs);
        if (slidingTabs != null) {
            slidingTabs.setCustomTabView(LayoutRes.tab_indicator, android.R.id.text1);
            slidingTabs.setDistributeEvenly(true);
            // Each tab is inflated from tab_indicator with its label in text1, tabs share the
            // width equally, and they follow whatever viewPager holds at this call.
            slidingTabs.setViewPager(viewPager);
        }
    }

    // region Activity Overrides

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getApplicationContext());

        // Must be balanced by the unregister in onDestroy, or the bus keeps delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final ActivityMarker event) {
        // Posting one ActivityMarker finishes every open instance at once; instances already
        // finishing are skipped.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // onPostCreate runs after the subclass set its content view, so these lookups find the
        // inflated views; missing ids are simply skipped.
        applyTitle(getTitle());
        final LinearLayout titleLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_ll);
        if (titleLinearLayout != null) {
            titleLinearLayout.setOnClickListener(titlebarClickListener);
        }

        final View backImageView = findViewById(IdRes.titlebar_back_iv);
        if (backImageView != null) {
            backImageView.setOnClickListener(titlebarClickListener);
        }

        final LinearLayout actionLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_action_ll);
        if (actionLinearLayout != null) {
            actionLinearLayout.setOnClickListener(titlebarClickListener);
        }

        final LinearLayout actionMenuLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_action_menu_ll);
        if (actionMenuLinearLayout != null) {
            actionMenuLinearLayout.setOnClickListener(titlebarClickListener);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (titlebarView != null) {
            // Refreshed on every resume, so a title changed with setTitle after creation is shown
            // once the activity resumes.
            titlebarView.setTitleText(getTitle());
        }
    }

    /**
     * Since super is not called, the framework stores no view or fragment state here, so a
     * recreated activity starts from its layout defaults.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Intentionally does not save the instance state.
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Applied on every start, not only the first.
        applyStatusBarTint();
    }


    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);

        // Rebinding after every overload keeps titlebarView and its click listener pointing at the
        // views of the newest layout.
        bindContainerClick();
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);

        bindContainerClick();
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        bindContainerClick();
    }


    public void onTitlebarActionClick(final View none) {

    }

    public void onTitlebarViewBackClick(final View view) {
        // Default back behavior; the listener also routes title_tv taps here.
        finish();
    }

    /**
     * Called by the listener for action_iv taps; empty by default.
     */
    public void onTitlebarViewActionClick(final View view) {

    }

    /**
     * Called for taps on menu_iv and on the titlebar_action_menu_ll container alike.
     */
    public void onTitlebarViewMenuClick(final View view) {

    }

    public void onTitlebarViewAdClick(final View view) {

    }

    public void onTitlebarViewTitleClick(final View view) {

    }
}
