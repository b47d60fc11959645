/*
 * Holds the forum video length settings and DrawerLayout helpers. getVideoLength fetches tenant
 * info and caches its videoLength in MMKV under FORUM_VIDEO_LENGTH_KEY, with 600 defined as the
 * default constant. addSimpleDrawerListener builds a listener from optional lambdas, and
 * setDrawerEdgeSize widens the right drawer's drag edge through reflection.
 */
package com.tormenix.xsb_richEditText

import android.view.View
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.response.GetTenantInfoResponse
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.utils.DensityUtil
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

const val FORUM_VIDEO_LENGTH_DEFAULT = 600
const val FORUM_VIDEO_LENGTH_KEY = "FORUM_VIDEO_LENGTH_KEY"
public fun DrawerLayout.addSimpleDrawerListener(
    onDrawerSlide: (View, Float) -> Unit = { _, _ -> },
    onDrawerOpened: (View) -> Unit = { },
    onDrawerClosed: (View) -> Unit = { },
    onDrawerStateChanged: (Int) -> Unit = { }
): DrawerLayout.DrawerListener {
    // Each callback forwards to the matching lambda; the defaults do nothing, so callers pass only
    // the events they need.
    val drawerViewListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            onDrawerSlide.invoke(drawerView, slideOffset)
        }

        override fun onDrawerOpened(drawerView: View) {
            onDrawerOpened.invoke(drawerView)
        }

        override fun onDrawerClosed(drawerView: View) {
            onDrawerClosed.invoke(drawerView)
        }

        override fun onDrawerStateChanged(newState: Int) {
            onDrawerStateChanged.invoke(newState)
        }
    }
    addDrawerListener(drawerViewListener)
    // Returning the listener lets the caller remove it later with removeDrawerListener.
    return drawerViewListener
}

fun getVideoLength(){
    CreateTaskFactory.createTask(object : NetCallBack() {
        @MvpNetResult
        fun success(response: GetTenantInfoResponse?) {
            // A null response leaves any stored length unchanged.
            if (response != null){
                SPUtil_MMKV.get().put(FORUM_VIDEO_LENGTH_KEY, response.videoLength)
            }
        }
    }, NetApiInstance.netApi.getTenantInfo(), 0)
}

fun DrawerLayout.setDrawerEdgeSize(displayWidthPercentage: Float) {
    try {
        //找到 ViewDragHelper 并设置 Accessible 为true
        val rightDraggerField = this.javaClass.getDeclaredField("mRightDragger")//Right
        rightDraggerField.isAccessible = true

        //设置新的边缘大小
        val rightDragger = rightDraggerField[this]
        val defaultEdgeSizeField = rightDragger.javaClass.getDeclaredField("mDefaultEdgeSize")
        defaultEdgeSizeField.isAccessible = true
        val edgeSizeField = rightDragger.javaClass.getDeclaredField("mEdgeSize")
        edgeSizeField.isAccessible = true
        // For example, a screen width of 1080 with 0.5 gives an edge of 540.
        val edgeSize = (DensityUtil.getScreenWidth(context) * displayWidthPercentage).toInt()
        edgeSizeField.setInt(rightDragger, edgeSize)
        // Both fields get the same size; if a later lookup fails, these sizes stay set.
        defaultEdgeSizeField.setInt(rightDragger, edgeSize)

        //找到右侧的 ViewDragHelper.Callback
        val mRightCallbackField = this.javaClass.getDeclaredField("mRightCallback")
        mRightCallbackField.isAccessible = true
        val rightCallback = mRightCallbackField[this] as ViewDragHelper.Callback//ViewDragHelper.Callback

        //将 mPeekRunnable 替换为空操作
        val peek = rightCallback.javaClass.getDeclaredField("mPeekRunnable")//使用getDeclaredField 可以获取本类所有字段
        peek.isAccessible = true
        // An empty runnable makes the edge peek do nothing.
        peek[rightCallback] = Runnable {

        }
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }
}
