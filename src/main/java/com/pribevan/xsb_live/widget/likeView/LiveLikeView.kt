/*
 * Floating like animation. Each addFavor picks a random drawable from mLikeRes and adds an image
 * view at the bottom centre. It then runs a fade and scale-in together with a move along a random
 * curve to the top edge. The durations come from the enter_duration and curve_duration attributes,
 * with defaults of 1500 and 4500 ms. Sizes, mRandom and mEvaluatorRecord come from
 * AnimationLayout, and createLayoutParams refreshes the picture size before start builds the
 * curve.
 */
package com.pribevan.xsb_live.widget.likeView

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.pribevan.xsb_live.R
import kotlin.math.abs

/**
 * 说明 自定义点赞爱心View
 */
class LiveLikeView @kotlin.jvm.JvmOverloads constructor(context: Context,attrs: AttributeSet? = null):AnimationLayout(context,attrs) {
    /**点赞资源id列表*/
    private val mLikeRes:MutableList<Int> = mutableListOf()
    /**入场动画时长*/
    private  var mEnterDuration:Int = 0
    /**曲线动画时长*/
    private  var mCurveDuration:Int = 0

    init {
       initTypedArray(attrs )
        // Images added later through addLikeImage or addLikeImages join these defaults rather than
        // replacing them.
        addLikeImages(R.drawable.live_like_anim_01,
            R.drawable.live_like_anim_02,
            R.drawable.live_like_anim_03,
            R.drawable.live_like_anim_06,
            R.drawable.live_like_anim_05,
            R.drawable.live_like_anim_04,
            R.drawable.live_like_anim_07)
    }
    private fun initTypedArray(attrs: AttributeSet?) {
        // The typed array is recycled right after both values are read.
        context.obtainStyledAttributes(attrs, R.styleable.LiveLikeView).apply {
            mEnterDuration = getInteger(R.styleable.LiveLikeView_enter_duration,1500)
            mCurveDuration = getInteger(R.styleable.LiveLikeView_curve_duration,4500)
        }.recycle()
    }

    /**入场动画*/
    private fun generateEnterAnimation(child:View): AnimatorSet{
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(child, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(child, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(child, View.SCALE_Y, 0.2f, 1f)
            )
        }.setDuration(mEnterDuration.toLong()).apply {
            interpolator = LinearInterpolator()
        }
    }
    private fun generateCurveAnimation(child:View): ValueAnimator{
        // The curve starts at the horizontal centre of the bottom edge; for example, a width of
        // 300 and a picture width of 40 give x = 130.
        val startPoint = PointF(
            (mViewWidth - mPicWidth) / 2,
            mViewHeight - mPicHeight
        )
        // The end point is on the top edge (y = 0), shifted from centre by a random 0 to 99 px to
        // the left or right.
        val endPoint =
            PointF((mViewWidth - mPicWidth) / 2 + (if (mRandom.nextBoolean()) 1 else -1) * mRandom.nextInt(
                100
            ), 0f)
        val togglePoint1 = getTogglePoint(1)
        val togglePoint2 = getTogglePoint(2)
         // mEvaluatorRecord must be set before a like is added; the path it returns bends through
         // the two random control points.
         return ValueAnimator.ofObject(mEvaluatorRecord!!.getCurrentPath(togglePoint1, togglePoint2),startPoint,endPoint).apply {
            addUpdateListener(CurveUpdateLister(child))//更新点赞位置
            interpolator = LinearInterpolator()
        }.setDuration(mCurveDuration.toLong())
    }
    /**随机生成曲线控制点*/
    private fun getTogglePoint(scale:Int): PointF {
        return PointF().apply {
            // The view width and height must both exceed 100, or nextInt throws
            // IllegalArgumentException.
            x = mRandom.nextInt(mViewWidth - 100 ).toFloat()
            // Dividing by scale keeps the second point higher: at a height of 600, point 1 has y
            // below 500 and point 2 has y below 250.
            y = mRandom.nextInt(mViewHeight - 100 ).toFloat()/scale
        }
    }

    /**创建点赞图布局参数*/
    private fun createLayoutParams(crystalLeaf:Int): FrameLayout.LayoutParams {
        // getPictureInfo updates mPicWidth and mPicHeight, which the layout params here and
        // generateCurveAnimation in start both use.
        getPictureInfo(crystalLeaf)
        return FrameLayout.LayoutParams(mPicWidth.toInt(), mPicHeight.toInt(), Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
    }
    private fun start(child:View,layoutParams:FrameLayout.LayoutParams){
        val enterAnimation: AnimatorSet = generateEnterAnimation(child)
        val curveAnimation: ValueAnimator = generateCurveAnimation(child)
        AnimatorSet().apply{
            playTogether(curveAnimation,enterAnimation)
            // The listener receives both the child and this set, so work at the end of the
            // animation can reach the view.
            addListener(AnimationEndListener(child,this))
        }.start()
        // The child is added right after the animators start, so its first frame already uses the
        // animated values.
        addView(child,layoutParams)
    }

    override fun addFavor() {
        if(mLikeRes.isEmpty()){
            return
        }
       val imageRes =  mLikeRes[mRandom.nextInt(mLikeRes.size)]
       val  res= abs(imageRes)
        val layoutParams = createLayoutParams(res)
        start(
            AppCompatImageView(context).apply {
                setImageResource(res)
            },
            layoutParams
        )
    }


    override fun addLikeImage(resId: Int) {
        addLikeImages(resId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun addLikeImages(vararg resIds: Int?) {
        // The nullable varargs are spread into a list and cast to List<Int> for the list overload.
        addLikeImages(listOf(*resIds) as List<Int>)
    }

    override fun addLikeImages(resIds: List<Int>?) {
        // A null list is ignored; duplicate ids are kept, which raises that image's chance in the
        // random pick.
        resIds?.let {
            mLikeRes.addAll(it)
        }
    }
}
