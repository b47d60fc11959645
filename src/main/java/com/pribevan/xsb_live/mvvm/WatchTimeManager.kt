/*
 * Counts viewing time for a live broadcast in seconds and, on each tick, checks the broadcast's
 * start and end times against the clock. startWatchTime resets the end flag, ties the manager to a
 * lifecycle owner and starts a Timer that fires every 2 seconds with no initial delay, adding 2 to
 * watchTime and calling notifyLive on the timer's thread. notifyLive posts "isLive" once the start
 * time is reached while isLive is false, and posts "isEnd" once the end time has passed.
 * stopWatchTime, which onDestroy also runs, cancels the timer and zeroes the count.
 */
package com.pribevan.xsb_live.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

object WatchTimeManager: DefaultLifecycleObserver {
    @JvmField
    var watchTime =0L;//两秒1次,
    var isLive = true;
    var hasNotifyEnd = false;

    private var timer: Timer? =null;

   private fun resetFlag(){
       hasNotifyEnd = false;
   }


       /**
        * watchTime holds seconds, so 150 gives 2, since integer division drops the remainder.
        */
       val watchTimeInMinutes: Long get() {
           return  watchTime/60;
       }
       //检查直播是否已开始或已结束并发出通知

       fun notifyLive() {
           val liveInfo = PortViewModel.liveInfo ?: return
           val createTime = liveInfo.startTime
           if (!isLive){//直播尚未开始
               val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
               try {
                    var date = format.parse(createTime)
                   var date1 = Date()
                   LogUtils.d("WatchTimeManager",date);
                   LogUtils.d("WatchTimeManager",date1);
                   if (date1.compareTo(date)>=0){
                       isLive = true;
                       ToastUtils.showShort("直播开始了啦");
                       LiveDataBus.with("isLive").postData(true);
                   }
               }catch (e:Exception){
                   LogUtils.d(e);
               }
           }
           val endTime = liveInfo.endTime ?: return
           // hasNotifyEnd limits "isEnd" to one post until startWatchTime resets it.
           if (hasNotifyEnd)
               return;
           try {
               val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
               var date = format.parse(endTime)
               if (Date().compareTo(date)>0){//直播结束了
                  hasNotifyEnd =true;
                   LiveDataBus.with("isEnd").postData(true);
               }
           }catch (e:Exception){}

       }

    override fun onDestroy(owner: LifecycleOwner) {
        stopWatchTime()
    }
    fun startWatchTime(lifecycleOwner: LifecycleOwner) {
       resetFlag()
        lifecycleOwner.lifecycle?.addObserver(this);
       // A second call without stopWatchTime cancels the old timer before replacing it.
       timer?.cancel();
       timer = Timer();
       timer?.scheduleAtFixedRate(object : TimerTask() {
           override fun run() {
               watchTime += 2
               notifyLive()
           }
       }, 0, 2 * 1000);
    }

    fun stopWatchTime() {
        watchTime =0;
        if (timer!=null){
            timer?.cancel();
        }
        timer =null;
    }
}
