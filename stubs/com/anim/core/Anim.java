package com.anim.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for the animation library's Anim: pulses a view's alpha over the given time, repeated
 * as asked, and reports each step to its listener.
 */
public class Anim implements Animator.AnimatorListener {

    private final ObjectAnimator animator;

    private AnimListener listener;

    public Anim(View target, long duration) {
        animator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0.4f, 1f);
        animator.setDuration(duration);
        animator.addListener(this);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setListener(AnimListener listener) {
        this.listener = listener;
    }

    public void start() {
        animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null) {
            listener.onAnimStart(this);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onAnimEnd(this);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onAnimCancel(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (listener != null) {
            listener.onAnimRepeat(this);
        }
    }
}
