/*
 * Runs after a share or link copy succeeds. First comes the caller's shareSuccess, then the room's
 * own share count and its label, then the share task report, then an analytics event. The report
 * goes through goWithHeader with no handlers, so its outcome is ignored and the count already
 * shown is kept either way. The report's accountId is null without a signed-in account, and its
 * liveId is null until portVM.liveData holds the room; the event's room fields come from the same
 * value.
 */
package com.pribevan.xsb_live.mvvm.view

import cn.torvavel.news.analytics.Analytics
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.utils.ShareUtils

/**
 * 分享
 */
internal class ShareResultCallback( private val shareSuccess:()->Unit,private val activity:LiveRoomActivity,) : Function1<PlatformType?, Unit> {
    /**
     * A null platform means the link was copied rather than shared to a platform.
     */
    override fun invoke(platform: PlatformType?) {
        // The caller's handler runs before the room's count, label, report or event change, so it
        // still sees the old count.
        shareSuccess.invoke()
        // The count goes up locally at once, without waiting for the task report below; for
        // example, 4 becomes 5 and is shown right away.
        activity.mineShareCount = activity.mineShareCount + 1L
        activity.setShareNum(activity.mineShareCount)
        //上报分享任务
        Network().goWithHeader(
            ApiService.api.getDetailShareTask(
                mapOf(
                    "accountId" to (XSBCoreApplication.getInstance().account?.id),
                    "liveId" to (activity.portVM.liveData.value?.id?.toString())
                )
            )
        )
        // Event codes: A0030 for copying the link and A0022 for a share to a platform. The name
        // and action use the platform name only when the platform is not null.
        Analytics.createBuilder(
            activity,
            if (platform == null) "A0030" else "A0022",
            "新闻详情页",
            false
        )
            .setEventName(if (platform == null) "复制链接" else "分享到${ShareUtils.getShareName(platform)}成功")
            .setAction(if (platform == null) null else ShareUtils.getShareName(platform))
            .setObjectId(activity.portVM.liveData.value?.id)
            .setSelfObjectId(activity.portVM.liveData.value?.articleId)
            .setClassId(activity.portVM.liveData.value?.channelId)
            .setClassShortName(activity.portVM.liveData.value?.channelName)
            .setObjectShortName(activity.portVM.liveData.value?.name)
            .setLinkUrl(activity.portVM.liveData.value?.link)
            .setObjectType("C01")
            .build().send()
    }

}
