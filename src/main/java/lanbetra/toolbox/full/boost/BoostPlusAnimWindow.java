/*
 * setIcons loads the first icon, and each runAnimation tints the icon, then starts a 300 ms Anim
 * pulse and a 400 ms horizontal squeeze together. AnimatorEndListener hears the pulse and
 * BoostAnimListener hears the squeeze along with the callback. advance moves iconIndex to the next
 * app. animating is set here and never cleared in this class.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.widget.ImageView;

import base.util.ui.loader.image.ImageLoader;

import com.anim.core.Anim;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

import lanbetra.toolbox.full.battery.BatteryUpdateListener;

/**
 * The icon animation of a boost: each run pulses the current app's icon under a tint and shrinks
 * it, then shows the next app's icon and tells the callback that the run has ended.
 */
public class BoostPlusAnimWindow {

    final Context context;
    final ImageView iconView;
    /**
     * A raw List; each entry is cast to String when it loads, so it must hold icon addresses as
     * strings.
     */
    List iconUrls;
    int iconIndex;
    boolean animating;

    public BoostPlusAnimWindow(Context context, ImageView iconView) {
        this.context = context;
        this.iconView = iconView;
    }

    /**
     * The icons of the apps to boost, in the order they are boosted; the first one shows.
     */
    public void setIcons(List icons) {
        iconUrls = icons;
        iconIndex = 0;
        // An empty list loads nothing and leaves the view's current image.
        if (!icons.isEmpty()) {
            ImageLoader.with(context).load((String) icons.get(0)).into(iconView);
        }
    }

    void advance() {
        iconIndex++;
    }

    Context getContext() {
        return context;
    }

    int getFilterColor() {
        // An ARGB colour with alpha 0x80, so the tint is half transparent.
        return 0x802E9C5A;
    }

    int getIconColor() {
        // 0 is fully transparent in ARGB.
        return 0;
    }

    /**
     * Runs one icon's animation; the callback hears of its end only after the animation.
     */
    public void runAnimation(BatteryUpdateListener callback) {
        animating = true;
        // The tint is applied before either animation starts.
        iconView.setColorFilter(getFilterColor());
        Anim pulse = new Anim(iconView, 300L);
        pulse.setListener(new AnimatorEndListener(this));
        pulse.start();
        // scaleX goes 1 → 0.2 → 1 over 400 ms, so the icon narrows to a fifth of its width and
        // comes back.
        ObjectAnimator shrink = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0.2f, 1f);
        shrink.setDuration(400L);
        shrink.addListener(new BoostAnimListener(this, callback));
        shrink.start();
    }
}
