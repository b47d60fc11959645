/*
 * One callback that reports a menu animation's progress by its start and end x positions.
 */
package com.pribevan.commone.i;

/**
 * A screen told of its bottom-bar animation: which menu, from and to x (from == to: done).
 */
public interface IAnimationIng {
    void onAnimationIng(int which_menu, int begin_x, int end_x);
}
