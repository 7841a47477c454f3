/*
 * Holds two static tables of three shake keyframes each, a larger swing near ±3 and a smaller one
 * under ±1. It also holds an animation that cancelAnimation stops if one is set.
 */
package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

public class ShakeAnimationHolder {
    private Animation animation;
    private static ShakeKeyframe[] shakeLarge =
     {
       new ShakeKeyframe(-3f,3f,110),
       new ShakeKeyframe(3f,-3f,120),
       new ShakeKeyframe(3.05f,-3f,100),

     };

    private static ShakeKeyframe[] shakeSmall =
    {
           new ShakeKeyframe(-0.8f,0.8f,110),
           new ShakeKeyframe(0.6f,-0.6f,120),
           new ShakeKeyframe(0.55f,-0.56f,100),
    };

    public void cancelAnimation()
    {
        if (animation != null) {
            animation.cancel();
        }
    }
}
