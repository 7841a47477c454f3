/*
 * Base activity that wires a simple title bar. After creation it copies the activity title into
 * title_tv and routes clicks on the bar's containers and back icon to a
 * TitlebarActivityClickListener, which calls onTitlebarActionClick for the action area or finishes
 * on back. It also applies the stored locale, listens on the default EventBus so that an
 * ActivityMarker event closes it, and tints the status bar white on each start when
 * shouldTintStatusBar returns true.
 */
package base.util.ui.titlebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.multlang.LocaleHelper;
import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.BaseTrackActivity;

import com.statusbar.tint.StatusBarTint;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.res.ColorRes;
import lanbetra.toolbox.full.res.IdRes;

public abstract class BaseTitlebarActivity extends BaseTrackActivity
{
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();

    /**
     * Shared by all four click targets; the title and action-menu containers reach it too but
     * match none of its branches, so taps there do nothing.
     */
    private View.OnClickListener titleClickListener = new TitlebarActivityClickListener(this);

    private TextView titleTextView;

    protected void applyTitle(final CharSequence title)
    {
        setTitleText(title.toString());
    }

    /**
     * Set the action button visible or gone.
     */
    public void setActionVisible(final boolean visible)
    {
        // GONE rather than INVISIBLE, so the action area also stops taking layout space; no-op
        // when the layout has no such view.
        final View actionllView = findViewById(IdRes.titlebar_action_ll);
        if (actionllView != null)
        {
            actionllView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTitleText(final String titleText)
    {
        // Looked up on each call and cached in the field; if the layout lacks title_tv the text is
        // simply not shown.
        titleTextView = (TextView) findViewById(IdRes.title_tv);
        if (titleTextView != null)
        {
            titleTextView.setText(titleText);
        }
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    protected boolean shouldTintStatusBar()
    {
        return false;
    }

    // region Activity Overrides

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getApplicationContext());

        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final ActivityMarker event)
    {
        // Any posted ActivityMarker closes every registered instance; the check skips activities
        // already closing.
        if (!isFinishing())
        {
            finish();
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Runs in onPostCreate so the subclass has already set its content view and the title bar
        // views can be found.
        applyTitle(getTitle());

        final LinearLayout titleLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_ll);
        if (titleLinearLayout != null)
        {
            titleLinearLayout.setOnClickListener(titleClickListener);
        }

        final View backImageView = findViewById(IdRes.titlebar_back_iv);
        if (backImageView != null)
        {
            backImageView.setOnClickListener(titleClickListener);
        }

        final LinearLayout actionLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_action_ll);
        if (actionLinearLayout != null)
        {
            actionLinearLayout.setOnClickListener(titleClickListener);
        }

        final LinearLayout actionMenuLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_action_menu_ll);
        if (actionMenuLinearLayout != null)
        {
            actionMenuLinearLayout.setOnClickListener(titleClickListener);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        if (shouldTintStatusBar())
        {
            StatusBarTint.apply(this, IdRes.titlebar, getResources().getColor(ColorRes.white));
        }
    }

    //endregion

    public void onTitlebarActionClick(final View actionLinearLayout)
    {

    }
}
