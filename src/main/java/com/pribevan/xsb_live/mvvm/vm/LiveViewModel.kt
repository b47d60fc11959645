/*
 * Connects the room events of the LiveService singleton to LiveData fields that the UI observes.
 * joinRoom registers this view model as the service's room-action callback and then joins, so the
 * service's events reach the callback methods here. Each callback puts its payload into one
 * matching LiveData, except room closing, which goes out on LiveDataBus. sendMessage hands text to
 * the service, and the outcome comes back through onSendMessage into sendMessageLiveData.
 */
package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ThreadUtils
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TabWrap
import com.pribevan.xsb_live.mvvm.model.net.LiveService

class LiveViewModel : ViewModel(), LiveService.OnRoomActionCallback {

    /**
     * 房间信息刷新失败的监听
     */
    val errorLiveData = MutableLiveData<Boolean>()

    /**
     * 推荐算法规则变更监听
     */
    val liveRecommendRuleChangeLiveData = MutableLiveData<Boolean>()

    /**
     * 评论发布
     */
    val commentCreateLiveData = MutableLiveData<Boolean>()

    /**
     * 评论删除
     */
    val commentDeleteLiveData = MutableLiveData<Boolean>()

    /**
     * 任务完成后的提醒
     */
    val taskCompleteReminderLiveData = MutableLiveData<Boolean>()

    /**
     * 运营位上线
     */
    val operationalItemOnlineLiveData = MutableLiveData<Right>()

    /**
     * 运营位下线
     */
    val operationalItemOfflineDeleteLiveData = MutableLiveData<Right>()

    /**
     * 观看的布局样式的改变
     */
    val liveStyleInfoChangeLiveData = MutableLiveData<String>()

    /**
     * 直播页面信息的变更
     */
    val liveBasicInfoChangeLiveData = MutableLiveData<String>()

    /**
     * 栏目数据
     */
    val liveTabData = MutableLiveData<TabWrap>()

    /**
     * 直播是否开始、结束回放
     */
    val liveReplayStatusChangeLiveData = MutableLiveData<LiveDetailsBean>()

    /**
     * 活动统计
     */
    val liveStatisticsInfoLiveData = MutableLiveData<LiveDataBean>()

    /**
     * 房管变化
     */
    val liveAdminInfoChangeLiveData = MutableLiveData<LiveDetailsBean>()

    /**
     * 评论信息
     */
    val pageCommentBeanLiveData = MutableLiveData<CommentContent>()

    /**
     * 发送消息
     */
    val sendMessageLiveData = MutableLiveData<Boolean>()

    /**
     * 加入房间
     */
    fun joinRoom() {
        val liveService = LiveService.getInstance()
        // The callback is set before joining so that events the service raises during or after the
        // join are delivered to this model.
        liveService.setOnRoomActionCallback(this)
        liveService.joinRoom()
    }

    /**
     * 离开房间
     */
    fun leaveRoom() {
        val liveService = LiveService.getInstance()
        // This uses the same singleton that joinRoom registered with. The callback set there is
        // not cleared here.
        liveService.leaveRoom()
    }

    override fun liveAdminInfoChange(content: LiveDetailsBean) {
        // postValue lets the service call these methods from any thread. Observers get the value
        // on the main thread, and several quick posts before that may collapse into the last one.
        liveAdminInfoChangeLiveData.postValue(content)
    }

    override fun liveBasicInfoChange(content: String) {
        liveBasicInfoChangeLiveData.postValue(content)
    }

    override fun liveReplayStatusChange(content: LiveDetailsBean) {
        liveReplayStatusChangeLiveData.postValue(content)
    }

    override fun liveStatisticsInfo(content: LiveDataBean) {
        liveStatisticsInfoLiveData.postValue(content)
    }

    override fun onLiveStyleInfo(style: String) {
        liveStyleInfoChangeLiveData.postValue(style)
    }

    override fun onOperationalItemOnline(message: Right) {
        operationalItemOnlineLiveData.postValue(message)
    }

    override fun onReceiveMessage(message: CommentContent) {
        // Comments use setValue on the UI thread instead of postValue. If two comments arrive back
        // to back, observers see both instead of only the second.
        ThreadUtils.runOnUiThread {
            pageCommentBeanLiveData.value = message
        }
    }

    override fun onRoomClosed() {
        // Room closing is published on the shared bus under the "closeRoom" key, not through a
        // field here, so any observer of that key receives true.
        LiveDataBus.with("closeRoom").postValue(true)
    }

    override fun onSendMessage(isSuccess: Boolean) {
        // This reports the result of a send() that sendMessage started earlier.
        sendMessageLiveData.postValue(isSuccess)
    }

    override fun operationalItemOffline(message: Right) {
        operationalItemOfflineDeleteLiveData.postValue(message)
    }

    /**
     * 发送了一条信息
     */
    fun sendMessage(message: String) {
        // Nothing is returned here. Success or failure arrives later through onSendMessage.
        LiveService.getInstance().send(message)
    }

    override fun tabChange(tabWrap: TabWrap) {
        liveTabData.postValue(tabWrap)
    }
}
