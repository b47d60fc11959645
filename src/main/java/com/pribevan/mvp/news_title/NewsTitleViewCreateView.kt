/*
 * Builds and restyles the entries of a news page title bar from MainTabBean and MainTabTitleBean
 * configuration. createViewById inflates one entry per title bean (search box, sign-in button,
 * weather, unread-message bell, or a custom image/text link), wires its clicks, appends it to a
 * LinearLayout and tags it with its bean. setViewMode and upDateSign later walk that
 * LinearLayout's children, match them by view id and read the tag back, so they rely on
 * createViewById having added and tagged the entries. getColor turns configured color strings into
 * ints, setImage loads remote images on the main thread, and middleLayout re-centres the middle
 * row when it holds no search box.
 */
package com.pribevan.mvp.news_title

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.R
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import java.util.Locale

/**
 * All members live in the companion object, so callers use them as static helpers without creating
 * an instance.
 */
class NewsTitleViewCreateView {
    companion object{
        /**
         * Called on the main thread it loads at once; called from any other thread it posts the
         * load to the main Looper, because Glide's into() must run on the main thread. In the
         * posted case the caller returns before the image request starts.
         */
        fun setImage(imageView: ImageView, url: String?) {
            if(Looper.myLooper() == Looper.getMainLooper()){
                loadImage(imageView,url)
            }else{
                // 非主线程时切回主线程加载
                val handler= Handler(Looper.getMainLooper())
                handler.post {
                    loadImage(imageView,url)
                }
            }
        }
        /**
         * Glide is bound to the application instance, so the request follows the application
         * lifecycle rather than the hosting screen's. SIZE_ORIGINAL loads the image at its source
         * size instead of the view's measured size, and the color resource is shown until the
         * image arrives.
         */
        fun loadImage(imageView: ImageView, url: String?){
            Glide.with(XSBCoreApplication.getInstance()).load(url)
                .override(Target.SIZE_ORIGINAL)
                .placeholder(R.color.color_img_bg_line)
                .into(imageView)
        }
        // 初始化 换肤
        fun setViewMode(mainTabBean: MainTabBean?, newsTitleViewNew: NewsTitleView, parent: LinearLayout?, titleMode: Int, hasBanner: Boolean, titleNavColorMode:Int) {
            // Restyles every child already in parent for the current skin; with no MainTabBean
            // nothing changes. A recurring test, hasBanner && titleMode != 1, selects banner
            // styling, where titleNavColorMode == 1 picks white variants and titleMode 3 forces
            // dark ones for some entries; without it, the status bar flag decides.
            mainTabBean?:return
            // isStatusBarDark false means a light-text skin, so isDeepColor true selects the white
            // drawables and colors below; e.g. no banner and isStatusBarDark=false gives the white
            // search background and white search text.
            val isDeepColor = !mainTabBean.isStatusBarDark // 默认是白色文字

            parent?.apply {
                for (i in 0 until childCount){
                    val child = getChildAt(i)
                    // This local value is null when the child carries no bean tag from
                    // createViewById; only the weather and custom branches read it, and both allow
                    // for null.
                    val mainTabTitleBean:MainTabTitleBean? = child.getTag(R.id.new_title_mainTabTitleBean)as? MainTabTitleBean
                    when(child.id){
                        R.id.ll_weatherView -> {
                            // 根据状态栏模式判断logo
                            var url = if (hasBanner && titleMode != 1) {
                                if (titleMode == 3 && mainTabTitleBean != null && mainTabTitleBean.weatherAppearanceType == 1) mainTabBean.weather.weather_logo_url
                                else mainTabBean.weather.weather_logo_url_mode
                            }
                            else mainTabBean.weather.weather_logo_url
                            val imgView=child.findViewById<ImageView>(R.id.img_weatherLogo)
                            setImage(imgView,url)
                            val  textView: TextView = child.findViewById<RoundTextView>(R.id.rtv_tem)
                            // 有广告图
                            if (hasBanner && titleMode != 1) {
                                 var color = if (titleMode == 3)  R.color.news_title_textColor
                                else if (titleNavColorMode==1) R.color.white
                                else R.color.news_title_textColor
                                textView.setTextColor( ResourcesCompat.getColor(newsTitleViewNew.resources, color, null));
                            }
                            else {
                                textView.setTextColor(newsTitleViewNew.getColor(mainTabBean.textColor));
                            }
                        } // 天气
                        R.id.ll_search -> {
                            // Background, text color, search icon, QR icon and divider all follow
                            // the same two-level choice, so they stay in one light or one dark
                            // set; e.g. hasBanner=true, titleMode=2, titleNavColorMode=0 gives the
                            // non-white background with news_title_searchTextColor text.
                            child.setBackgroundResource(if (hasBanner && titleMode != 1) {
                                if (titleNavColorMode==1) R.drawable.mvp_news_home_title_search_bg_white else R.drawable.mvp_news_home_title_search_bg
                            }
                            else {
                                if (isDeepColor) R.drawable.mvp_news_home_title_search_bg_white else R.drawable.mvp_news_home_title_search_bg
                                })
                            (child as? NewsTitleSearchView)?.apply {  // 搜索顶部
                                setTextColor(ResourcesCompat.getColor(newsTitleViewNew.resources,
                                    if (hasBanner&&titleMode!= 1){
                                        if (titleNavColorMode==1) R.color.white
                                        else R.color.news_title_searchTextColor
                                    }
                                    else {
                                        if (isDeepColor) R.color.white else R.color.news_title_searchTextColor
                                    }, null)) // 文字颜色
                                imgSearchBar?.apply {  //搜索图标
                                    if (hasBanner&&titleMode!= 1 )  setImageResource( if (titleNavColorMode==1) R.drawable.app_navigation_searchbar_search_white else R.drawable.app_navigation_searchbar_search)
                                    else  setImageResource(if (isDeepColor) R.drawable.app_navigation_searchbar_search_white else R.drawable.app_navigation_searchbar_search)
                                }
                                //更新 扫码背景
                                tv_Qr?.apply {
                                    if (hasBanner&&titleMode!= 1)setImageResource( if (titleNavColorMode==1) R.drawable.mvp_title_qr_white else   R.drawable.mvp_title_qr )
                                    else  setImageResource( if (isDeepColor) R.drawable.mvp_title_qr_white else  R.drawable.mvp_title_qr)
                                }
                                //与二维码 的分隔线
                                view_searchLine?.apply {
                                    setBackgroundColor( ResourcesCompat.getColor(newsTitleViewNew.resources,
                                        if (hasBanner&&titleMode!= 1){
                                            if (titleNavColorMode==1) R.color.white
                                            else R.color.view_searchLine_Bg
                                        }
                                        else {
                                            if (isDeepColor) R.color.white else R.color.view_searchLine_Bg
                                        }, null))
                                }
                            }
                        }
                        // Sign-in styling is shared with upDateSign, which refreshes only this
                        // entry when the sign state changes.
                        R.id.ll_sign->{
                            upDateSignView(child, titleMode, hasBanner)
                        } // 签到
                        R.id.fl_unReadMessage ->{
                            // Unlike the search box, titleMode 3 on a banner takes the dark bell
                            // whatever titleNavColorMode says.
                            val messageDrawable = if (hasBanner && titleMode != 1) {
                                if (titleMode == 3) R.drawable.mvp_message_dark_btn
                                else if (titleNavColorMode==1) R.drawable.mvp_message_white_btn
                                else R.drawable.mvp_message_dark_btn
                            }
                            else {
                                if (isDeepColor) R.drawable.mvp_message_white_btn else R.drawable.mvp_message_dark_btn
                            }
                            child.findViewById<ImageView>(R.id.img_messageNotify).setImageResource(messageDrawable)
                        } // 未读消息
                        R.id.ll_custom ->{
                            // In titleMode 3 custom entries keep the look they already have.
                            if (titleMode != 3) {
                                val imageView = child.findViewById<ImageView>(R.id.imgSrc)
                                val textView = child.findViewById<TextView>(R.id.tvText)
                                if (hasBanner && titleMode != 1) {
                                    textView.setTextColor(ResourcesCompat.getColor(newsTitleViewNew.resources,
                                        if (titleNavColorMode==1) R.color.white  else R.color.news_title_textColor
                                        , null))
                                } else if (id == R.id.ll_middle) { // 中间
                                    textView.setTextColor(getColor(mainTabBean.textColor))
                                } else { // 两侧
                                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.mvp_news_side_title_textColor, null))
                                }
                                // On a banner the _mode image is loaded, otherwise the normal one;
                                // an untagged child passes null to setImage.
                                setImage(imageView, if (hasBanner && titleMode != 1) mainTabTitleBean?.title_ImgUrl_mode else mainTabTitleBean?.title_ImgUrl)
                            }
                        }

                    }

                }
            }

        } // 更新样式

        // 更新签到样式
        fun  upDateSign(parent: LinearLayout?, titleMode: Int, hasBanner: Boolean){
            // Narrower than setViewMode: only the ll_sign child is touched, for when just the
            // sign-in state changed.
            parent?.apply {
                for (i in 0 until childCount){
                    val child = getChildAt(i)
                    when(child.id){
                        R.id.ll_sign->{
                            upDateSignView(child,titleMode,hasBanner)
                        } // 签到
                    }
                }
            }
        }
        /**
         * Restyles one sign-in entry from the bean tagged on it and the current sign state; a null
         * or untagged view is left unchanged. Both the text label and the image are updated,
         * whichever of them createViewById made visible.
         */
        fun upDateSignView(signView: View?, titleMode: Int, hasBanner: Boolean) {
            val mainTabTitleBean:MainTabTitleBean? = signView?.getTag(R.id.new_title_mainTabTitleBean)as? MainTabTitleBean
            if(mainTabTitleBean == null||signView== null)return
            signView.apply {
                    val circleImageView = findViewById<ImageView>(R.id.civ_sign) // 图片
                    val rtvSign= findViewById<TextView>(R.id.rtvSign) // 图字
                     val tvPoint_=  findViewById<TextView>(R.id.tvPoint)

                    // Counts as signed only when the member_has_sign tag is exactly true and a
                    // user is logged in; the sign flag alone reads as unsigned while logged out.
                    var isSign = XSBCoreApplication.getInstance().getTag(R.id.member_has_sign,false) == true && XSBCoreApplication.getInstance().isLogin
                    // The red dot belongs to the text form: it shows only when the label is
                    // visible and the member has not signed; in the image form it stays hidden.
                    if (rtvSign.visibility == View.VISIBLE){
                        tvPoint_.visibility = if (isSign) View.GONE else View.VISIBLE
                    }else{
                        tvPoint_.visibility = View.GONE
                    }

                    val color: Int
                    val drawable: Int
                    // On a banner (hasBanner && titleMode != 1) titleMode 3 gives dark text and a
                    // red button; otherwise signType 2 gives dark/red and any other value white.
                    // Off the banner signType 2 gives white and any other value dark/red. Example:
                    // signed, hasBanner=false, signType=2 gives white text and
                    // mvp_sign_whrite_btn.
                    if (isSign) { //已签到
                        if (hasBanner&&titleMode!= 1 ) { // 有banner图
                            if (titleMode == 3) {
                                color = R.color.xsb_textColor_newsTitle
                                drawable = R.drawable.mvp_sign_red_btn
                            } else {
                                color = if (mainTabTitleBean.signType ==2) R.color.xsb_textColor_newsTitle else R.color.white
                                drawable = if (mainTabTitleBean.signType ==2)   R.drawable.mvp_sign_red_btn
                                else R.drawable.mvp_sign_whrite_btn
                            }
                        }else{
                            color = if (mainTabTitleBean.signType ==2) R.color.white else R.color.xsb_textColor_newsTitle
                            drawable = if (mainTabTitleBean.signType ==2 ) R.drawable.mvp_sign_whrite_btn
                            else R.drawable.mvp_sign_red_btn
                        }
                    } else {
                        // Same table for the unsigned state, using the unsign drawables.
                        if (hasBanner&&titleMode!= 1 ) { // 有banner图
                            if (titleMode == 3) {
                                color = R.color.xsb_textColor_newsTitle
                                drawable = R.drawable.mvp_unsign_red_btn
                            } else {
                                color = if (mainTabTitleBean.signType ==2) R.color.xsb_textColor_newsTitle else R.color.white
                                drawable = if (mainTabTitleBean.signType ==2)   R.drawable.mvp_unsign_red_btn
                                else R.drawable.mvp_unsign_whrite_btn
                            }
                        }else{
                            //背景色
                            color = if (mainTabTitleBean.signType ==2) R.color.white else R.color.xsb_textColor_newsTitle
                            drawable =  if (mainTabTitleBean.signType ==2 ) R.drawable.mvp_unsign_whrite_btn
                            else R.drawable.mvp_unsign_red_btn
                        }
                    }

                    // The label flips between the signed and unsigned strings so it stays in step
                    // with the drawable chosen above.
                    rtvSign.setText(if (isSign) R.string.right_sign_text_title_has else R.string.right_sign_text_title)
                    rtvSign.setTextColor(ResourcesCompat.getColor(resources, color, null))
                    circleImageView.setImageResource(drawable)

            }

        } // 更新签到的View



        /**
         * Inflates and wires one title-bar entry chosen by mainTabTitleBean.id, appends it to
         * parent and returns it, or returns null when an input is null or no entry is made.
         * Inflation passes attachToRoot false so the entry is added once at the end, together with
         * the bean tag that setViewMode and upDateSignView read back.
         */
        fun createViewById(
            mainTabBean: MainTabBean?,
            mainTabTitleBean: MainTabTitleBean?,
            context: Context?,
            parent: LinearLayout?,
            newsTitleViewNew: NewsTitleView?
        ): View? {
            var view:View?=null
            // With any null input the method returns before touching parent, so its visibility is
            // not recomputed.
            if(mainTabBean == null||mainTabTitleBean== null||context==null||parent==null)return null
            if(newsTitleViewNew==null)return null

            when(mainTabTitleBean.id){
                SEARCH_ID ->{ // 搜索
                    // The type check below means the wiring runs only if the layout's root is a
                    // NewsTitleSearchView.
                    view = LayoutInflater.from(context).inflate(R.layout.news_title_view_search_frame, parent, false)
                    view?.apply {
                        if (this is NewsTitleSearchView){

                            ClickTracker.setVisibility(view,View.VISIBLE)
                            //二维码图标 是否显示
                            if (mainTabTitleBean.isShowQR==1){
                                ClickTracker.setVisibility(view_searchLine,View.VISIBLE)
                                ClickTracker.setVisibility(tv_Qr,View.VISIBLE)
                            }else{
                                ClickTracker.setVisibility(view_searchLine,View.GONE)
                                ClickTracker.setVisibility(tv_Qr,View.GONE)
                            }

                            // A dark status bar keeps the layout's default look; otherwise
                            // background, divider, QR icon, search icon and text all switch to
                            // white.
                            if (mainTabBean.isStatusBarDark) {
                                setBackgroundResource(R.drawable.mvp_news_home_title_search_bg)
                            }
                            else {
                                // 白色样式
                                setBackgroundResource(R.drawable.mvp_news_home_title_search_bg_white)

                                view_searchLine?.apply {
                                    setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.mvp_title_view_searchLine_bg_white, null))
                                }
                                tv_Qr?.apply {
                                    setImageResource(R.mipmap.mvp_title_qr_white)
                                }
                                imgSearchBar?.apply {
                                    setImageResource(R.drawable.app_navigation_searchbar_search_white)
                                }
                                this.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null)) // 文字颜色
                            }

                            // One listener serves the three clickable parts and branches on the
                            // clicked view's id; a click for which ClickTracker.isDoubleClick
                            // returns true is dropped. The QR icon opens the configured scan path,
                            // while the search text and icon call the search view's own jump().
                            val viewListener = View.OnClickListener { v ->
                                if (ClickTracker.isDoubleClick()){return@OnClickListener}
                                // 防止重复点击
                                when(v.id){
                                    R.id.tv_Qr->{
                                        JumpUtils.activityJump(context,R.string.xsb_mvp_Search_QR_JumpPath)
                                    }
                                    R.id.textSearchSwitcher,R.id.imgSearchBar->{
                                        // 跳转搜索
                                        jump()
                                        // 搜索的逻辑是在自己的组件里面进行处理
                                    }
                                }

                            }
                            this.imgSearchBar?.setOnClickListener(viewListener)
                            this.textSearchSwitcher?.setOnClickListener(viewListener)
                            this.tv_Qr?.setOnClickListener(viewListener)
                            // 搜索顶部
                        }
                    }
                } // 搜索

                SIGN_ID -> {

                    // With the member_sign_switch tag not exactly true, no view is inflated, so
                    // nothing is added for this bean.
                    val isSignButtonShow = XSBCoreApplication.getInstance().getTag(R.id.member_sign_switch,false) == true
                    if (isSignButtonShow) { //右上角显示签到按钮
                        val IS_SIGN = XSBCoreApplication.getInstance().getTag(R.id.member_has_sign,false) == true && XSBCoreApplication.getInstance().isLogin

                        view = LayoutInflater.from(context).inflate(R.layout.news_layuot_sign, parent, false)

                        // 获取到  可能是字 可能是图
                        val circleImageView: ImageView = view.findViewById<ImageView>(R.id.civ_sign) // 图片
                        val rtv_sign: TextView = view.findViewById<RoundTextView>(R.id.rtvSign) // 图字
                        val tvPoint_: TextView = view.findViewById<RoundTextView>(R.id.tvPoint)
                        // This local signType picks text (1) or image (0) form; 1 is taken when
                        // the bean's right_sign_text is 1 or the right_sign_text boolean resource
                        // is true. It is separate from mainTabTitleBean.signType, which picks the
                        // color scheme.
                        val signType = if (mainTabTitleBean.right_sign_text == 1 || context.resources.getBoolean(R.bool.right_sign_text)) {
                            1
                        } else {
                            0
                        } // 1=图字
                        if (signType == 1) { //文字
                            circleImageView.visibility = View.GONE
                            rtv_sign.visibility = View.VISIBLE
                            // 小红点显示在文字的右上角 如果已经签到不显示小红点
                            if (IS_SIGN) {
                                tvPoint_.visibility = View.GONE
                                rtv_sign.setText(R.string.right_sign_text_title_has)
                            } else{
                                tvPoint_.visibility = View.VISIBLE
                                rtv_sign.setText(R.string.right_sign_text_title)
                            } // 显示 小红点

                            // In text form only signType 2 changes the color, to white; every
                            // other value keeps xsb_textColor_newsTitle.
                            var color = R.color.xsb_textColor_newsTitle //默认黑色

                            if (mainTabTitleBean.signType ==2) {
                                 color = R.color.white //白色
                            } // 文字白色
                            rtv_sign!!.setTextColor(ResourcesCompat.getColor(context.resources, color, null)) // 字

                        } else { //图片
                            // Image form hides both the text and the red dot in either sign state;
                            // because the label is gone, upDateSignView keeps the dot hidden as
                            // well.
                            circleImageView.visibility = View.VISIBLE
                            if (IS_SIGN) {
                                // 隐藏红点
                                tvPoint_.visibility = View.GONE
                                rtv_sign.visibility = View.GONE
                                // Example: signed with signType 2 gives mvp_sign_whrite_btn;
                                // signed with any other signType gives mvp_sign_red_btn.
                                var drawable = R.drawable.mvp_sign_red_btn
                                if (mainTabTitleBean.signType ==2) {
                                    drawable =R.drawable.mvp_sign_whrite_btn
                                }
                                circleImageView.setImageResource(drawable )

                            } else {
                                tvPoint_.visibility = View.GONE
                                rtv_sign.visibility = View.GONE
                                var drawable = R.drawable.mvp_unsign_red_btn
                                if (mainTabTitleBean.signType ==2) {
                                    drawable =R.drawable.mvp_unsign_whrite_btn
                                }

                                circleImageView.setImageResource(drawable )


                            }
                        }
                        // The sign-in target opens through jumpNew with TURN_LOGIN_REQUEST and the
                        // bean's needLogin flag.
                        view.setOnClickListener{
                            if (ClickTracker.isDoubleClick()) return@setOnClickListener
                            newsTitleViewNew.jumpNew(mainTabTitleBean.title_url,TURN_LOGIN_REQUEST,mainTabTitleBean.needLogin)
                        } // 签到
                    }
                } // 签到

                WEATHER_ID -> {
                    // Without weather data the branch leaves view null, so no weather entry is
                    // added.
                    if(mainTabBean.weather!=null){ //天气处理
                        view = LayoutInflater.from(context).inflate(R.layout.news_layout_weather, parent, false)
                        view.findViewById<TextView>(R.id.rtv_tem).apply {
                            val low_tmp  = mainTabBean.weather.low_tmp
                            val high_tmp = mainTabBean.weather.high_tmp
                            // The temperature shows only when showTmp is 0 and both temperatures
                            // are non-empty; null values are formatted as empty strings, so the
                            // text is set even when hidden.
                            visibility = if (mainTabTitleBean.showTmp==0&&!TextUtils.isEmpty(low_tmp)&&!TextUtils.isEmpty(high_tmp)){
                                View.VISIBLE
                            } else View.GONE

                            text =String.format(Locale.getDefault(),context.resources.getString(R.string.news_homeWeatherStringFormat),
                                *arrayOf(low_tmp ?: "", high_tmp ?: ""))
                            // The initial color comes from the NewsTitleView; setViewMode may
                            // replace it later.
                            setTextColor(newsTitleViewNew.textColor )
                        }

                        view.findViewById<ImageView>(R.id.img_weatherLogo).apply {
                            // weatherAppearanceType 1 picks weather_logo_url and any other value
                            // the _mode logo, the same pairing setViewMode uses under titleMode 3
                            // on a banner.
                            val  url = if (mainTabTitleBean.weatherAppearanceType==1){ mainTabBean.weather.weather_logo_url}
                                       else { mainTabBean.weather.weather_logo_url_mode}
                            setImage(this,url  )

                        }
                        view.setOnClickListener {
                            if (ClickTracker.isDoubleClick()){return@setOnClickListener}
                            // Tapping the weather entry opens the h5_share_url from the weather
                            // data.
                            JumpUtils.activityJump(context, mainTabBean.weather.h5_share_url)
                        }
                    }
                } // 天气

                NOTIFY_ID -> {

                    view = LayoutInflater.from(context).inflate(R.layout.news_layout_title_message_new, parent, false) // 未读消息
                    // The NewsTitleView keeps a reference to this entry through view_messageRight.
                    newsTitleViewNew.view_messageRight = view // 绑定 未读消息
                    view.setOnClickListener {
                        if (ClickTracker.isDoubleClick()){return@setOnClickListener}
                        // Logged-out users are sent to the login path with 11033, logged-in users
                        // to the message screen with the advise bundle and 11034. In both cases
                        // the hosting fragment is preferred and the activity is used only when
                        // there is no fragment; with neither, the click does nothing.
                        if (!XSBCoreApplication.getInstance().isLogin){ // 没登录
                            val baseFragment = newsTitleViewNew.baseFragment
                            if (baseFragment != null) {
                                JumpUtils.activityJump(baseFragment, context.resources.getString(R.string.loginregister_login_path), 11033)
                            } else {
                                val baseActivity = newsTitleViewNew.baseActivity
                                if (baseActivity != null) {
                                    JumpUtils.activityJump(baseActivity, context.resources.getString(R.string.loginregister_login_path), 11033)
                                }
                            }
                        } else { // 登录了
                            val baseFragment = newsTitleViewNew.baseFragment
                            if (baseFragment != null) {
                                JumpUtils.activityJump(baseFragment, context.resources.getString(R.string.message_NotifyActivity), BaseTitleFragment.getAdviseBundle(), 11034)
                            } else {
                                val baseActivity = newsTitleViewNew.baseActivity
                                if (baseActivity != null) {
                                    JumpUtils.activityJump(baseActivity, context.resources.getString(R.string.message_NotifyActivity), BaseTitleFragment.getAdviseBundle(), 11034)
                                }
                            }
                        }
                    }



                }//
                else-> {

                    // Every id not matched above, TITLE_ID included, becomes a custom entry
                    // showing an image, a text, or nothing.
                    view = LayoutInflater.from(context).inflate(R.layout.news_layuot_title_custom, parent, false)
                    (view.findViewById(R.id.imgSrc) as ImageView).apply {
                        // Width wrap_content lets the image take its loaded width instead of the
                        // width the layout gives it.
                        var layoutParams = this?.layoutParams
                        if (layoutParams != null) {
                            layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT
                            this?.layoutParams = layoutParams
                        }

                        // An empty or missing title_ImgUrl skips the load, and the image is hidden
                        // further down.
                        if (!mainTabTitleBean.title_ImgUrl.isNullOrEmpty()) {
                            setImage(this, mainTabTitleBean.title_ImgUrl)
                        }



                    }
                    (view.findViewById(R.id.tvText) as TextView).apply {
                        this.apply {

                            // The row sets the style: parent ll_middle gets the middle text size
                            // and the bean's own textColor through getColor; side rows get the
                            // side size and a fixed side color.
                            if(parent.id== R.id.ll_middle){ // 中间

                                setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.resources.getDimension(R.dimen.mvp_news_middle_title_textSize))
                                this.setTextColor(getColor(mainTabTitleBean.textColor))
                            } else{ // 两侧
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.resources.getDimension(R.dimen.mvp_news_side_title_textSize))
                                setTextColor(ResourcesCompat.getColor(parent.resources, R.color.mvp_news_side_title_textColor, null))
                            }

                        }
                        //字体大小
                        //完成置中
                        text = mainTabTitleBean?.title_name

                    }
                    // 当为文字   id 100 默认主标题隐藏
                    if (mainTabTitleBean!!.id== TITLE_ID){
                        // A TITLE_ID entry shows only its text; for other ids the image shows when
                        // title_ImgUrl is non-empty.
                        view?.findViewById<ImageView>(R.id.imgSrc)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.tvText)?.visibility = View.VISIBLE
                    }else{ // 其他
                        // 当为图标 title_ImgUrl是空的时候view.imgSrc.visibility gone 其它情况显示
                        view?.findViewById<ImageView>(R.id.imgSrc)?.visibility =if (!mainTabTitleBean.title_ImgUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
                        // 当为文字   id 100 默认主标题 显示
                        view?.findViewById<TextView>(R.id.tvText)?.visibility = if (mainTabTitleBean!!.id== TITLE_ID)View.VISIBLE else View.GONE
                    }


                   // When both parts ended up hidden, view becomes null, so no listener is set and
                   // nothing is added or returned; e.g. a non-title bean with an empty
                   // title_ImgUrl yields null.
                   view?.apply { // 自定义
                       // 图和字都不显示时不添加
                       if (findViewById<ImageView>(R.id.imgSrc).visibility==View.GONE&&findViewById<TextView>(R.id.tvText).visibility==View.GONE){
                          view = null
                       }

                       // Taps that pass the double-click check go through jumpNew with
                       // TURN_LOGIN_REQUEST and the bean's needLogin flag.
                       view?.setOnClickListener{

                           if (ClickTracker.isDoubleClick()){return@setOnClickListener}
                           // 跳转
                           newsTitleViewNew.jumpNew(mainTabTitleBean.title_url,TURN_LOGIN_REQUEST, mainTabTitleBean.needLogin)
                       } // 跳转
                   } // 自定义主题

                } // 自定义



            }

            // The tag stores the bean on the entry under R.id.new_title_mainTabTitleBean, where
            // setViewMode and upDateSignView look it up.
            if (view!= null){
                parent.addView(view)
                view!!.setTag(R.id.new_title_mainTabTitleBean,mainTabTitleBean)
            }


            // An empty row becomes INVISIBLE rather than GONE, so it still keeps its place in the
            // layout.
            parent.visibility = if (parent.childCount == 0) View.INVISIBLE else View.VISIBLE

            return view
        }
        /**
         * When ll_middle holds no search entry, it is pinned to both parent edges and detached
         * from its neighbours, which centres it across the whole bar. The existing layout params
         * object is changed only when it is ConstraintLayout params; a null row or other params
         * are left alone.
         */
        fun middleLayout(ll_middle: LinearLayout?){
            var hasSearch = false
            ll_middle?.apply {
                for (i in 0 until childCount){
                    var view = getChildAt(i)
                    if (view?.id == R.id.ll_search) hasSearch = true
                }
            }

            if(!hasSearch){
                var layoutParams = ll_middle?.layoutParams as? ConstraintLayout.LayoutParams
                if(null != layoutParams){
                    layoutParams?.rightToRight=  ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams?.leftToLeft  =  ConstraintLayout.LayoutParams.PARENT_ID
                    // Clearing the sibling constraints leaves only the parent-edge constraints on
                    // both sides.
                    layoutParams?.rightToLeft=  ConstraintLayout.LayoutParams.UNSET
                    layoutParams?.leftToRight=  ConstraintLayout.LayoutParams.UNSET
                }
            }
        }

        /**
         * Parses a configured color, falling back to news_title_textColor for null, empty or
         * unparseable input, since every failure is caught and only logged. Accepted forms are
         * "#RGB" shorthand, whatever Color.parseColor accepts, and a JSON object with integer a,
         * r, g and b fields.
         */
        fun getColor(colorText: String?): Int {
            var color = ResourcesCompat.getColor(XSBCoreApplication.getInstance().resources, R.color.news_title_textColor, null)
            try {
                if (!TextUtils.isEmpty(colorText)) {
                    if (colorText!!.startsWith("#")) { // 16进制
                        // Any '#' string shorter than 7 characters takes this path and only its
                        // first three digits are read, each times 17 so one hex digit spans 0 to
                        // 255: "#3A7" gives r=3*17=51, g=10*17=170, b=7*17=119, fully opaque. A
                        // bare "#" throws and keeps the default.
                        if (colorText.length < 7) {
                            // 简写形式 #RGB，每位扩展为两位
                            var a = 255
                            var r = colorText.substring(1, 2).toLong(16).toInt() * 17
                            var g = colorText.substring(2, 3).toLong(16).toInt() * 17
                            val b = colorText.substring(3, 4).toLong(16).toInt() * 17
                            color = Color.argb(a, r, g, b)
                        } else {
                            // parseColor takes "#RRGGBB" and "#AARRGGBB"; other lengths throw and
                            // the default stays.
                            color = Color.parseColor(colorText)
                        }
                    } else {
                        // Example: {"a":255,"r":0,"g":128,"b":255} gives opaque 0xFF0080FF. A
                        // missing key yields a null Integer, which fails when passed as an Int and
                        // so falls back to the default.
                        val jsonObject = JSON.parseObject(colorText)
                        val a = jsonObject.getInteger("a")
                        val r = jsonObject.getInteger("r")
                        val g = jsonObject.getInteger("g")
                        val b = jsonObject.getInteger("b")
                        color = Color.argb(a, r, g, b)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return color
        }

        /**
         * The *_ID values are matched against mainTabTitleBean.id in createViewById; any other id
         * is built as a custom entry.
         */
        const val TITLE_ID = 100 // 主标题
        const val WEATHER_ID = 101 // 天气
        const val SEARCH_ID = 104 // 搜索Id
        const val SIGN_ID = 119 // 签到Id
        const val NOTIFY_ID = 121 // 气泡通知
        /**
         * Passed to jumpNew by the sign-in and custom entries.
         */
        const val TURN_LOGIN_REQUEST = 1219 // 统一请求登录
    }
}
