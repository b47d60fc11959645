/*
 * Like-click callback that ignores whatever result it receives and does nothing.
 */
package com.pribevan.xsb_live.mvvm.view

/**
 * 点赞
 */
internal object LikeClickDefault : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
    }

}
