/*
 * Animation listener whose start, end, cancel and repeat callbacks all do nothing, for places that
 * need a listener but no reaction.
 */
package lanbetra.toolbox.full.boost;

import com.anim.core.Anim;
import com.anim.core.AnimListener;

class EmptyAnimatorListener
implements AnimListener
{
    EmptyAnimatorListener(BoostPlusAnimWindow window)
    {
        this.activity = window;
    }

    final BoostPlusAnimWindow activity;

    @Override
    public void onAnimStart(Anim animation)
    {
    }

    @Override
    public void onAnimEnd(Anim animation)
    {
    }

    @Override
    public void onAnimCancel(Anim animation)
    {
    }

    @Override
    public void onAnimRepeat(Anim animation)
    {
    }
}
