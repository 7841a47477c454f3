/*
 * Animation listener that, at each animation end, moves the BoostPlusAnimWindow on with advance()
 * and loads the icon URL at its current iconIndex into its iconView. On each repeat it recolors
 * that view with the window's filter color. Start and cancel do nothing.
 */
package lanbetra.toolbox.full.boost;

import base.util.ui.loader.image.ImageLoader;
import com.anim.core.Anim;
import com.anim.core.AnimListener;

class AnimatorEndListener
implements AnimListener
{
    final BoostPlusAnimWindow activity;

    AnimatorEndListener(BoostPlusAnimWindow window)
    {
        this.activity = window;
    }

    @Override
    public void onAnimStart(Anim animation)
    {
    }

    @Override
    public void onAnimEnd(Anim animation)
    {
        this.activity.advance();
        // Skips loading when iconUrls is null or iconIndex is at or past its size, for example
        // index 3 with 3 URLs.
        if (this.activity.iconUrls != null && this.activity.iconIndex < this.activity.iconUrls.size())
            ImageLoader.with(this.activity.getContext()).load((String)this.activity.iconUrls.get(this.activity.iconIndex)).into(this.activity.iconView);
    }

    @Override
    public void onAnimCancel(Anim animation)
    {
    }

    @Override
    public void onAnimRepeat(Anim animation)
    {
        this.activity.iconView.setColorFilter(this.activity.getFilterColor());
    }
}
