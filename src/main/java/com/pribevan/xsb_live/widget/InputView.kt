/*
 * Bottom input bar that lets a logged-in user either open a text input dialog or switch to a voice
 * button, and passes the results to a registered InputListener. Clicks on the icon and on the text
 * area first check login. When the user is not logged in, they open the login route with request
 * code 30542 or 30543, and onActivityResult replays the same click once login succeeds. mInputType
 * drives updateView, which swaps the icon and shows either the text area or the voice button.
 * Switching to voice asks the listener for RECORD_AUDIO when it is missing, and onPermissionResult
 * finishes the switch.
 */
package com.pribevan.xsb_live.widget

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.view.dialog.TextInputDialog
import com.pribevan.xsb_live.utils.dp2Px

//底部输入View
class InputView @kotlin.jvm.JvmOverloads constructor(
    context: Context,attributes: AttributeSet? = null,defStyle: Int = 0): LinearLayoutCompat(context, attributes, defStyle) {

    enum class InputType {//输入类型
        TEXT, VOICE
    }

    /**
     * Starting as TEXT means the first updateView in init shows the text area with the speaker
     * icon.
     */
    private var mInputType = InputType.TEXT //默认为文字输入类型//默认开启语音输入
    private var mEnableVoiceInput = true
    private lateinit var mIconIv: ImageView
    private lateinit var mTextHintTv: TextView
    /**
     * Nullable, unlike the other views, so every access uses safe calls; toggleVoiceInput hides it
     * to remove the mode switch.
     */
    private var fl_icon:View ?=null
    lateinit var mTextFl: FrameLayout
    lateinit  var mVoiceBtn: ShowVoiceButton

    init {
        LayoutInflater.from(context).inflate(R.layout.item_input_view, this,true)
        background = ResourcesCompat.getDrawable(resources,R.drawable.bg_input_view,context.theme)

        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ResourcesCompat.getDrawable(resources,R.drawable.linear_divider_vertical,context.theme)
        // 11dp converted to pixels for the gap around the middle divider.
        dividerPadding = context.dp2Px(11f).toInt()
        mIconIv = findViewById(R.id.iv_icon)
        mTextHintTv = findViewById(R.id.tv_text_hint)
        ClickTracker.setComment_short_word(mTextHintTv)
        fl_icon=findViewById(R.id.fl_icon)
        // In TEXT mode with voice disabled, a click does nothing; in VOICE mode it always returns
        // to TEXT.
        fl_icon?.setOnClickListener {
            if(!XSBCoreApplication.getInstance().isLogin()){
                // Request code 30542 marks this login jump so onActivityResult can replay the icon
                // click.
                JumpUtils.activityJump(context, R.string.loginregister_bridge_path, 30542)
            }else{
                if (mInputType == InputType.TEXT) {//文字输入时，点击切换成语音按钮
                    if (mEnableVoiceInput) {
                        if(hasAudioPermission()){
                            updateInputType(InputType.VOICE)
                        }else{
                            // The mode stays TEXT here; onPermissionResult switches to VOICE only
                            // after a grant.
                            mInputListener?.requestPermission(Manifest.permission.RECORD_AUDIO)
                        }

                    }
                } else {
                    updateInputType(InputType.TEXT)
                }
            }

        }

        mTextFl  = findViewById<FrameLayout>(R.id.fl_text).apply {
            // The TEXT check matters because performClick still fires this listener while the view
            // is GONE in VOICE mode.
            setOnClickListener {
                if(!XSBCoreApplication.getInstance().isLogin()){
                    JumpUtils.activityJump(context, R.string.loginregister_bridge_path, 30543)
                }else{
                    if (mInputType == InputType.TEXT) {
                        showInputDialog()
                    }
                }

            }
        }
        mVoiceBtn = findViewById(R.id.fl_voice)
        // The uploaded audio URL and duration are forwarded unchanged; nothing is sent if no
        // listener is registered.
        mVoiceBtn.registerAudioListener(object : ShowVoiceButton.VoiceListener {
            override fun onUploadVoiceSuccess(audioUrl: String?, voiceDuration: Int) {
                mInputListener?.sendVoice(audioUrl,voiceDuration)
            }
        })
        // This must run after mIconIv, mTextFl and mVoiceBtn are assigned, because updateView
        // reads all three lateinit fields.
        updateView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A replay happens only if the user is now logged in; otherwise the returned code is
        // ignored.
        if(requestCode==30542){
            if(XSBCoreApplication.getInstance().isLogin()){
                fl_icon?.performClick()
            }
        }
        if(requestCode==30543){
            if(XSBCoreApplication.getInstance().isLogin()){
                mTextFl.performClick()
            }
        }
    }

    fun onPermissionResult(permission: String, permissionResult: Int) {
        when (permission) {
            Manifest.permission.RECORD_AUDIO->{
                // The actual permission state is checked again, so a reported grant the system
                // does not confirm leaves TEXT mode in place.
                if (permissionResult == PackageManager.PERMISSION_GRANTED && hasAudioPermission()) {
                    updateInputType(InputType.VOICE)
                }
            }
        }
    }

    private fun hasAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The view's context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    private fun showInputDialog() {
        TextInputDialog(object :TextInputDialog.ISubmitListener{
            override fun submit(text: String?, images: List<String>) {
                mInputListener?.sendMessage(text,images)
            }

        })
            .show((this.context as FragmentActivity).supportFragmentManager,TextInputDialog::class.java.simpleName)
    }

    private fun updateView() {
        mIconIv.setImageDrawable(if(mInputType==InputType.TEXT) ResourcesCompat.getDrawable(resources,R.drawable.icon_speaker,context.theme)
        else ResourcesCompat.getDrawable(resources,R.drawable.icon_keyboard,context.theme))
        mTextFl.visibility = if(mInputType==InputType.TEXT) View.VISIBLE else View.GONE
        mVoiceBtn.visibility = if(mInputType==InputType.VOICE) View.VISIBLE else View.GONE
    }

    /*设置是否显示语音输入方式*/
    fun toggleVoiceInput(enableVoice: Boolean) {
        mEnableVoiceInput = enableVoice
        // The current mode is not reset, so a bar already in VOICE stays in VOICE with no icon to
        // switch back.
        fl_icon?.visibility = if(enableVoice) View.VISIBLE else View.GONE
    }

    /**切换至语音输入类型*/
    fun updateInputType() {
        // Forces VOICE without checking mEnableVoiceInput or RECORD_AUDIO, unlike the icon click
        // path.
        updateInputType(InputType.VOICE)
    }

    private fun updateInputType(type:InputType){
        // Returning on an unchanged type skips a redundant redraw.
        if(type == mInputType)return
        mInputType = type
        updateView()
    }


    /*注册输入的回调*/
    fun registerInputListener(inputListener:InputListener){
        mInputListener = inputListener
    }
    /**
     * Null until registerInputListener is called; every callback uses a safe call, so events
     * before registration are dropped.
     */
    private var mInputListener:InputListener?= null
    interface  InputListener{
        /*发送文字消息*/
        fun sendMessage(text: String?, images: List<String>)
        /*发送语音消息*/
        fun sendVoice(voiceUrl:String?,voiceDuration:Int)
        /*没有RECORD_AUDIO权限，申请权限*/
        fun requestPermission(vararg permissions: String)
    }
}
