/*
 * A no-argument callback that has the room's message bar refresh its input type.
 */
package com.pribevan.xsb_live.mvvm.view

/**
 * 更新输入方式
 */
internal class UpdateInputTypeCallback(private val activity: LiveRoomActivity) : Function0<Unit> {
    /**
     * Runs after the permission request to refresh the input type.
     */
    override fun invoke() {
        activity.binding.sendMsg.updateInputType()
    }

}
