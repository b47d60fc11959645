/*
 * Holds what subclasses need to float like pictures: the layout's size from onSizeChanged, a
 * picture's size from getPictureInfo, a cubic Bezier evaluator, an update listener that moves and
 * fades a child along the evaluated points, and an end listener that removes the child. Subclasses
 * implement the add methods. The sizes stay 0 until the first layout or the first getPictureInfo
 * call.
 */
package com.pribevan.xsb_live.widget.likeView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import java.util.Random

/**
 * Base of the floating-likes view: its size, the size of the picture being added, and the pieces
 * a like's animation is made of (a Bezier path through two control points, the listener moving
 * the picture along it, and the one removing it at the end).
 */
abstract class AnimationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    protected var mViewWidth = 0
    protected var mViewHeight = 0
    protected var mPicWidth = 0f
    protected var mPicHeight = 0f
    protected val mRandom = Random()
    protected var mEvaluatorRecord: EvaluatorRecord? = EvaluatorRecord()

    abstract fun addFavor()
    abstract fun addLikeImage(resId: Int)
    abstract fun addLikeImages(vararg resIds: Int?)
    abstract fun addLikeImages(resIds: List<Int>?)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
    }

    /**
     * The size of the picture resId (its intrinsic size).
     */
    protected fun getPictureInfo(resId: Int) {
        val drawable = ContextCompat.getDrawable(context, resId)
        // A resource that resolves to no drawable gives a size of 0 by 0.
        mPicWidth = (drawable?.intrinsicWidth ?: 0).toFloat()
        mPicHeight = (drawable?.intrinsicHeight ?: 0).toFloat()
    }

    /**
     * Makes the path evaluators: a cubic Bezier curve from start to end through two control points.
     */
    class EvaluatorRecord {
        fun getCurrentPath(control1: PointF, control2: PointF): TypeEvaluator<PointF> = TypeEvaluator { t, start, end ->
            val u = 1 - t
            // This is a cubic Bezier with weights u³, 3tu², 3t²u and t³, so t = 0 gives start and
            // t = 1 gives end. At t = 0.5 with x values of 0, 100, 200 and 300, it gives 0.125·0 +
            // 0.375·100 + 0.375·200 + 0.125·300 = 150.
            PointF(
                start.x * u * u * u + 3 * control1.x * t * u * u + 3 * control2.x * t * t * u + end.x * t * t * t,
                start.y * u * u * u + 3 * control1.y * t * u * u + 3 * control2.y * t * t * u + end.y * t * t * t
            )
        }
    }

    /**
     * Moves the picture along the path, fading it out over the way.
     */
    inner class CurveUpdateLister(private val child: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The animator must be built with this evaluator so that animatedValue is a PointF; x
            // and y place the child's top-left corner in this layout.
            val point = animation.animatedValue as PointF
            child.x = point.x
            child.y = point.y
            child.alpha = 1 - animation.animatedFraction
        }
    }

    /**
     * Takes the picture away once its animation has ended.
     */
    inner class AnimationEndListener(private val child: View, private val set: AnimatorSet) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removes the child from this layout, then clears every listener on the set, this one
            // included.
            removeView(child)
            set.removeAllListeners()
        }
    }
}
