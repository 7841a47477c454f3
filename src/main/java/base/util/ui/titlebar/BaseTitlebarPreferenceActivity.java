/*
 * Base preference activity with the same title-bar wiring as BaseTitlebarActivity. After creation
 * it copies the activity title into title_tv and points the title, back, action and action-menu
 * views at a TitlebarPreferenceClickListener, which handles only the action area and the back
 * icon. It applies the stored locale, finishes itself when an ActivityMarker arrives on the
 * default EventBus, and tints the status bar white on each start when shouldTintStatusBar is
 * overridden to return true.
 */
package base.util.ui.titlebar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.multlang.LocaleHelper;
import base.util.ui.activity.ActivityMarker;
import base.util.ui.track.BaseTrackPreferenceActivity;

import com.statusbar.tint.StatusBarTint;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.res.ColorRes;
import lanbetra.toolbox.full.res.IdRes;

public abstract class BaseTitlebarPreferenceActivity extends BaseTrackPreferenceActivity
{
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();

    private View.OnClickListener titlebarClickListener = new TitlebarPreferenceClickListener(this);

    protected void applyTitle(final CharSequence title)
    {
        setTitleText(title.toString());
    }


    protected void setTitleText(final String titleText)
    {
        // Looked up on each call; if the layout has no title_tv the text is silently dropped.
        final TextView titleTextView = (TextView) findViewById(IdRes.title_tv);
        if (titleTextView != null)
        {
            titleTextView.setText(titleText);
        }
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

        // Must stay paired with the unregister in onDestroy, otherwise the bus keeps delivering
        // events to a destroyed activity.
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
        // Any posted ActivityMarker closes every registered instance; ones already finishing are
        // skipped.
        if (!isFinishing())
        {
            finish();
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Done here because onPostCreate follows the subclass's onCreate, so the content view and
        // its title-bar views already exist.
        applyTitle(getTitle());

        final LinearLayout titleLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_ll);
        if (titleLinearLayout != null)
        {
            titleLinearLayout.setOnClickListener(titlebarClickListener);
        }

        final View backImageView = findViewById(IdRes.titlebar_back_iv);
        if (backImageView != null)
        {
            backImageView.setOnClickListener(titlebarClickListener);
        }

        final LinearLayout actionLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_action_ll);
        if (actionLinearLayout != null)
        {
            actionLinearLayout.setOnClickListener(titlebarClickListener);
        }

        final LinearLayout actionMenuLinearLayout = (LinearLayout) findViewById(IdRes.titlebar_action_menu_ll);
        if (actionMenuLinearLayout != null)
        {
            // Taps on the title and menu containers reach the listener but match none of its
            // cases, so they do nothing.
            actionMenuLinearLayout.setOnClickListener(titlebarClickListener);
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
