/*
 * Receives the start, each animated value of type T, then the end.
 */
package com.pribevan.xsb_splash.i;

/**
 * Steps of an AnimUtils value animation.
 */
public interface ValueAnimCallback<T> {
    void onAnimationUpdate(T value);

    void onAnimationEnd();

    void onAnimationStart();
}
