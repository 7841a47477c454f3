package com.anim.core;

/**
 * Stand-in for the animation library's listener: told when an Anim starts, ends, is cancelled and
 * repeats.
 */
public interface AnimListener {

    void onAnimStart(Anim animation);

    void onAnimEnd(Anim animation);

    void onAnimCancel(Anim animation);

    void onAnimRepeat(Anim animation);
}
