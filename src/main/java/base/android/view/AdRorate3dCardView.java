/*
 * A LinearLayout that plays a two-stage 3D flip as soon as it is constructed and replaces its
 * children with an ad view halfway through. The front rotation starts in the constructor. When it
 * ends, showAd inflates ad_indirect_fb, binds the current LuckAdManager ad into it, and the back
 * rotation then plays. Only frontAnimation has this view as its listener, so the back rotation
 * ends with no further action.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import base.android.anim.Rotate3dAnimation;
import lanbetra.luckad.ad.AdItem;
import lanbetra.luckad.ad.LuckAdManager;
import lanbetra.toolbox.full.R;

public class AdRorate3dCardView extends LinearLayout implements Animation.AnimationListener
{
    private Animation frontAnimation;
    private Animation backAnimation;

    public AdRorate3dCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDuplicateParentStateEnabled(false);
        initAnimations();
    }

    private void initAnimations() {
        frontAnimation = new Rotate3dAnimation(true, 2);
        backAnimation = new Rotate3dAnimation(false, 2);
        frontAnimation.setAnimationListener(this);
        startAnimation(frontAnimation);
    }

    /**
     * The content changes only when ads are enabled and getAd returns an ad. Otherwise the
     * original children stay, and the back rotation still runs.
     */
    private void showAd() {
        if (LuckAdManager.isEnabled(this.getContext())) {
            AdItem ac = LuckAdManager.getInstance(getContext()).getAd();
            if (ac != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_indirect_fb, null);
                LuckAdManager.getInstance(getContext());
                LuckAdManager.bindAd(ac, view, this.getContext());
                this.removeAllViews();
                addView(view);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // swap in the ad content once the first half of the flip has finished
        if (animation == frontAnimation) {
            showAd();
            startAnimation(backAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
