/*
 * Builds one half of a card flip as a view animation whose length shrinks as speed grows.
 * initialize records the view's centre, and applyTransformation turns a camera about the Y axis by
 * an angle taken from the interpolated time. The angle is then pivoted about that centre. The
 * front flag sets the direction of the turn.
 */
package base.android.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;

/**
 * Half of a card flip about the vertical axis: the front half turns the view from flat to edge-on
 * (0 to 90 degrees), the back half from edge-on back to flat (90 to 0).
 */
public class Rotate3dAnimation extends Animation {

    private final boolean front;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    /**
     * speed shortens the half-turn: it lasts 600 / speed ms.
     */
    public Rotate3dAnimation(boolean front, int speed) {
        this.front = front;
        // Clamping to 1 avoids division by zero; speed 2 gives 300 ms, while 0 or a negative speed
        // gives the full 600 ms.
        setDuration(600 / Math.max(1, speed));
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre is taken here because the view's size is only known once the animation is
        // initialised.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, android.view.animation.Transformation t) {
        // At interpolatedTime 0.5 both halves are at 45 degrees; the front half rises from 0 and
        // the back half falls from 90.
        float degrees = front ? 90 * interpolatedTime : 90 * (1 - interpolatedTime);
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling onto the last, since the same
        // Camera serves every frame.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pre-translation moves the view's centre to the origin before the rotation, and the
        // post-translation moves it back, so the view turns about its own middle.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
