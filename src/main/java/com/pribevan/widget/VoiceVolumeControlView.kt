/*
 * Records microphone audio to an AAC file, shows the elapsed time and two mirrored lists of volume
 * bars, and uploads the finished recording. start() resets state and schedules a TimerTask that
 * raises count once a second and calls stop(false) at the 60 s cap. It also starts two threads:
 * one sets up the MediaRecorder, the other sends a message every 100 ms so the main-thread handler
 * samples the amplitude into voiceVolume. stop() cancels the timer, releases the recorder, and
 * then either uploads the file through AudioUploader, reporting through the setListener callbacks,
 * or deletes it. The isStart flag is shared by the timer, both threads and the main thread, and it
 * gates all of their work.
 */
package com.pribevan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.LogUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.utils.Utils
import com.pribevan.xsb_news.databinding.NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding
import com.pribevan.xsb_news.databinding.NewsVoiceVolumeControlLayoutBinding
import com.pribevan.xsb_uploader_video.AudioUploader
import com.pribevan.xsb_uploader_video.i.IUploadAudioListener
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse
import java.io.File
import java.util.Timer
import java.util.TimerTask
import unnamed.CustomDurationToast

class VoiceVolumeControlView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
   val bind: NewsVoiceVolumeControlLayoutBinding
   private val leftAdapter: VoiceVolumeAdapter
   private val rightAdapter: VoiceVolumeAdapter
   private var uploadStart: (() -> Unit)? = null
   private var uploadSuccess: ((path: String?, file: String?, time: Int?) -> Unit)? = null
   /**
    * Called on the main thread with the file path first, the message second and 0 as the time,
    * whatever the parameter names suggest.
    */
   private var uploadFail: ((path: String?, file: String?, time: Int?) -> Unit)? = null
   /**
    * Nine entries, one per bar, so MAX_VOLUME_LEVEL is 9.
    */
   val data = listOf<Int>(1, 2, 3, 4, 5, 6, 7, 8, 9)
   var timerTask: TimerTask? = null
   val voiceMaxTime = 60// 语音最大录制时长--单位：s
   private val timer: Timer
   var count = 0//记录录音时长s
   /**
    * Set true only by start() and false by stop() or detach; the sampling loop, the recorder setup
    * and handleMessage all check it.
    */
   var isStart = false
   private var voiceVolume = 0
      @SuppressLint("NotifyDataSetChanged")
      set(value) {
         field = value
         mHandler.post {
            leftAdapter.setVoiceVolume(value)
            rightAdapter.setVoiceVolume(value)
            leftAdapter.notifyDataSetChanged()
            rightAdapter.notifyDataSetChanged()
         }
      }
   /**
    * With voiceMaxTime 60, the countdown covers counts 55 through 60.
    */
   val countDownTime = 5//录音倒计时，提醒剩余秒数
   val mHandler = Handler(Looper.getMainLooper())
   var countToast: CustomDurationToast? = null

   init {
      bind = NewsVoiceVolumeControlLayoutBinding.inflate(LayoutInflater.from(context), this, true)
      // Both lists use the same data; turning the left one 180 degrees mirrors its bars against
      // the right list.
      bind.rlvleft.rotation = 180f//数据倒叙展示，再转180度
      leftAdapter = VoiceVolumeAdapter()
      leftAdapter.setData(data)
      bind.rlvleft.adapter = leftAdapter
      bind.rlvleft.addItemDecoration(MyItemDecoration(DensityUtil.dip2px(context, 5f)))

      rightAdapter = VoiceVolumeAdapter()
      rightAdapter.setData(data)
      bind.rlvRight.adapter = rightAdapter
      bind.rlvRight.addItemDecoration(MyItemDecoration(DensityUtil.dip2px(context, 5f)))

      timer = Timer()
      countToast = CustomDurationToast(context, Gravity.CENTER, "${countDownTime}s后将停止录音")
   }

   private val MAX_VOLUME_LEVEL = data.size

   //调用此方法获取音量大小，范围1 - MAX_VOLUME_LEVEL
   private fun getVolume(): Int {
      if (isStart && mMediaRecorder != null) {
         return try {
            // Multiplying before dividing keeps the integer result: amplitude 16384 gives
            // 9*16384/32768 = 4, so level 5; amplitude 32767 gives 8, so level 9; amplitude 0
            // gives level 1.
            var volumeLevel = MAX_VOLUME_LEVEL * mMediaRecorder!!.maxAmplitude / 32768
            volumeLevel + 1//让volumeLevel的范围坐落在[1 , MAX_VOLUME_LEVEL]
         } catch (e: java.lang.Exception) {
            // Any failure while reading the recorder falls back to the lowest level.
            1
         }
      }
      return 1
   }

   private val mainHandler: Handler = @SuppressLint("HandlerLeak")
   object : Handler(Looper.getMainLooper()) {
      override fun handleMessage(msg: Message) {
         if (isStart && msg.what == 0) {
            val level = getVolume()
            updateVoiceLevel(level)
         }
      }
   }

   private var mMediaRecorder: MediaRecorder? = null

   var mAudioFile: File? = null
   var mFileName: String? = null

   private fun initRecord() {
      // An existing recorder is reused; on API 31 and up the constructor takes the context.
      if (mMediaRecorder == null) {
         if (Build.VERSION.SDK_INT >= 31) {
            mMediaRecorder = MediaRecorder(context)
         } else {
            mMediaRecorder = MediaRecorder()
         }
      }
   }

   /**
    * Uses the same monitor as the synchronized(this) block in startRecord, so a release cannot
    * interleave with prepare() and start().
    */
   @Synchronized
   private fun releaseRecorder() {
      // Each step has its own try, so a throwing stop() still lets reset() and release() run.
      try {
         mMediaRecorder?.stop()
      } catch (e: Exception) {
         e.printStackTrace()
      }
      try {
         mMediaRecorder?.reset()
      } catch (e: Exception) {
         e.printStackTrace()
      }
      try {
         mMediaRecorder?.release()
      } catch (e: Exception) {
         e.printStackTrace()
      }
      mMediaRecorder = null
   }

   private fun startRecord() {
      Thread {
         mFileName = "${System.currentTimeMillis()}.aac"
         mAudioFile = File(Utils.getAppFilesDirPath(context) + mFileName)

         try {
            synchronized(this) {
            // Checked again under the lock: if stop() already ran, the recorder is not set up at
            // all.
            if (!isStart) return@synchronized
            initRecord()
            mMediaRecorder?.apply {
               mAudioFile?.createNewFile()
               // 设置音频录入源
               setAudioSource(MediaRecorder.AudioSource.MIC)
               // 设置音频输出格式
               setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
               // 音频采样率
               setAudioSamplingRate(44100)
               // 音频编码方式
               setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

               // 设置音频的比特率
               setAudioEncodingBitRate(96000)

               // 设置输出文件
               setOutputFile(mAudioFile?.absolutePath)
               // 60000 ms, matching the timer's cap.
               setMaxDuration(voiceMaxTime * 1000)//单位：ms
               prepare()
               start()
            }
            }
         } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log("--------startRecord----->${count}")
            // A failure within the first second cancels silently; either way stop(true) deletes
            // the file instead of uploading it.
            if (count > 1) {
               ToastUtils.show(context, "录音失败")
            }
            stop(true)
         }
      }.start()

      Thread {
         // Polls about ten times a second and ends once isStart turns false.
         while (isStart) {
            try {
               Thread.sleep(100)
               mainHandler.sendEmptyMessage(0)
            } catch (e: Exception) {

            }
         }
      }.start()
   }

   private fun updateVoiceLevel(level: Int) {
      voiceVolume = level
   }

   private fun uploadFile(path: String?, time: Int) {
      // A null or empty path skips the upload and every callback.
      if (path.isNullOrEmpty()) return
      mHandler.post {
         uploadStart?.invoke()
      }
      // The duration is clamped to voiceMaxTime, so 61 becomes 60.
      AudioUploader().upload(path, if (time > voiceMaxTime) voiceMaxTime.toLong() else time.toLong(), object : IUploadAudioListener {
         override fun onUploadVideoFailed(message: String?, file: String?) {
            mHandler.post {
               uploadFail?.invoke(file, message, 0)
               // The local file is deleted only after the failure callback has run.
               if (!file.isNullOrEmpty()) File(file).delete()
            }
         }

         override fun onUploadVideoSuccess(response: SaveAudioResponse?, file: String?) {
            mHandler.post {
               if (response == null) {
                  // A null response is handled as a failure, which also deletes the file.
                  onUploadVideoFailed("上传失败", file)
               } else {
                  uploadSuccess?.invoke(response.audio_url, file, if (time > voiceMaxTime) voiceMaxTime else time)
               }
            }
         }

         fun onUploadVideoCanceled() {
            mHandler.post {
               onUploadVideoFailed("语音发送取消", path)
            }
         }

         fun onUploadVideoProgress(uploadInfo: Long, fileSize: Long, isComplete: Boolean, file: String?) {
         }
      })
   }

   fun calculateTime(time: Int): String {
      return when {
         // 5 gives "0:05", 42 gives "0:42", and 125 gives 2 minutes and 5 seconds, "2:05".
         time < 10 -> {
            "0:0${time}"
         }
         time in 10..59 -> {
            "0:$time"
         }
         else -> {
            val minute = time / 60
            val second = time - minute * 60
            "$minute:${if (second < 10) "0$second" else "$second"}"
         }
      }
   }

   /**
    * Ends the timer and both threads and frees the recorder, but neither uploads nor deletes the
    * file.
    */
   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      timerTask?.cancel()
      timer.purge()
      isStart = false
      releaseRecorder()
   }

   //设置结果回调
   fun setListener(uploadStart: (() -> Unit)?, uploadSuccess: ((String?, String?, Int?) -> Unit)?, uploadFail: ((String?, String?, Int?) -> Unit)?) {
      this.uploadStart = uploadStart
      this.uploadSuccess = uploadSuccess
      this.uploadFail = uploadFail
   }

   fun showMiddleToast(viewBinding: ViewBinding) {
      val toast = Toast(context)
      toast.view = viewBinding.root
      toast.setGravity(Gravity.CENTER, 0, 0)
      toast.duration = Toast.LENGTH_SHORT
      toast.show()
   }

   /**
    * The timer thread calls this, so the toast work is posted to the main looper.
    */
   fun showMiddleToastMain(show: () -> Unit) {
      mHandler.post {
         show()
      }
   }

   fun showTimeCountToast(count: Int) {
      countToast?.let {
         // A canceled toast is shown again for countDownTime seconds; otherwise only its remaining
         // seconds are updated.
         if (it.canceled) {
            it.show(countDownTime * 1000)
         } else {
            it.showTimeCountToast(count)
         }
      }
   }

   fun start() {
      // Calls made while already recording are ignored.
      if (isStart) return
      voiceVolume = 0
      isStart = true
      mHandler.post {
         bind.rtvTime.text = calculateTime(0)
      }
      count = 0
      timerTask?.cancel()
      val task = object : TimerTask() {
         override fun run() {
            count++
            mHandler.post {
               bind.rtvTime.text = calculateTime(count)
            }
            //显示倒计时toast
            if (count in (voiceMaxTime - countDownTime)..voiceMaxTime) {
               showMiddleToastMain { showTimeCountToast(voiceMaxTime - count) }
            }
            // At count 60 the recording ends and is uploaded.
            if (count > voiceMaxTime - 1) {
               stop(false)
            }
         }
      }
      timerTask = task
      // The first tick comes one second after start, so count equals the whole seconds elapsed.
      timer.schedule(task, 1000, 1000L)
      startRecord()
   }

   /**
    * Runs on the main thread, on the timer thread at the cap, or on the recorder thread after a
    * setup failure.
    */
   fun stop(isCancel: Boolean) {
      var realCancel = isCancel
      voiceVolume = 0
      timerTask?.cancel()
      timer.purge()
      isStart = false
      releaseRecorder()
      mHandler.post {
         countToast?.hide()
      }
      // Less than one second without a cancel shows the too-short toast, and the file is deleted
      // instead of uploaded.
      if (count < 1 && !isCancel) {
         showMiddleToastMain {
            showMiddleToast(NewsLayoutNewsDetailLiveToastVoiceTimeShortBinding.inflate(LayoutInflater.from(context)))
         }
         realCancel = true
      }

      if (!realCancel) uploadFile(mAudioFile?.absolutePath, count) else mAudioFile?.delete()
      // uploadFile has already received the count value, so resetting it here does not change the
      // reported duration.
      count = 0
   }

}
