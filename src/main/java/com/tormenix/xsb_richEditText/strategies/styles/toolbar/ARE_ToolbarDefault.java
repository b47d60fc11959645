/*
 * A FrameLayout bar under the editor that holds tool items, a floating strip of top tools, and an
 * emoji panel that takes turns with the soft keyboard. addToolbarItem hands the toolbar to each
 * item and adds the item's view to mContainer. onActivityResult and onRequestPermissionsResult
 * then pass on to every registered item in the order added. addTopBarTools shows one floating view
 * placed horizontally near an anchor view, and passing the same view again hides it. Opening the
 * emoji panel or any setVisibility call clears the floating view. Emoji state lives in
 * showEmojiPanel, and setEmojiImageView must be called before the panel or keyboard button is
 * used, since both tint that view.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.AREditText;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.Util;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 底部弹出键盘的键盘控制栏
 */
public class ARE_ToolbarDefault extends FrameLayout implements IARE_Toolbar{

    public  static final String TAG ="ARE_ToolbarDefault";
    /**
     * Holds at most one floating view, because addTopBarTools removes all children before adding.
     */
    FrameLayout fl_are_toolBarTop;

    // 当前的iItemTool列表
    private List<IARE_ToolItem> mToolItems = new ArrayList<IARE_ToolItem>();
    // 当前的输入框
    private AREditText mAREditText;

    private LinearLayout mContainer;

    /**
     * 表情包的Panel
     */
    private View mEmojiPanel;

    private int mLayoutDelay = 0;

    /** 表情图标 */
    private ImageView mEmojiImageView;

    private boolean mEmojiShownNow = false;

    boolean ismEmojiShownNow;

    /**
     * True while the emoji panel is meant to be open. openOrCloseEmojiPanel assigns it and
     * toggleEmojiPanel flips it.
     */
    boolean showEmojiPanel = false;

    // 自定义表情包的Panel View
    private ViewGroup mEmojiPanelContainer;
    // 保存软键盘弹起的图标
    ImageView img_showKeyboard;

    private boolean mKeyboardShownNow = true;

    private boolean mHideEmojiWhenHideKeyboard = true;

    private int mPreviousKeyboardHeight = 0;

    /**
     * Panel height applied by initEmojiPanelHeight, 0 until that succeeds.
     */
    public int mKeyboardHeight = 0;

    private  Context mContext;

    /**
     * The layout is inflated in the constructor, so the child views found in initSelf exist as
     * soon as construction ends.
     */
    public ARE_ToolbarDefault(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initSelf(context);
    }

    /**
     * A static helper taking a Context, so it does not override View.getWidth(); it returns the
     * display width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void initSelf(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.are_layout_are_tool_bar_default, this, true);
        fl_are_toolBarTop = findViewById(R.id.fl_are_toolBarTop);
        // 初始化内部的mContainer
        mContainer = this.findViewById(R.id.mContainer);
        mEmojiPanelContainer = this.findViewById(R.id.mEmojiPanelContainer);
        img_showKeyboard =  findViewById(R.id.img_showKeyboard);

        // With the keyboard up, this button only hides it. Otherwise it closes the emoji panel,
        // resets the emoji icon tint and shows the keyboard for the bound editor.
        img_showKeyboard.setOnClickListener(v -> {
            if (getContext() instanceof Activity && isSoftShowing((Activity) getContext())) {//软键盘弹起的时候
                Util.hideSoftInput(mAREditText, getContext());//隐藏键盘
            } else {
                openOrCloseEmojiPanel(false);
                showEmojiPanel = false;
                mEmojiImageView.setColorFilter(getResources().getColor(R.color.tool_bar_normal_color));
                showKeyboard(getEditText());
            }
        });
        ll_tools = findViewById(R.id.ll_tools);
        initKeyboard();
    }

    /** 键盘是否在显示 */
    private static boolean isSoftShowing(Activity activity) {
        //获取当屏幕内容的高度
        int  screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Integer math. With a decor height of 1800 and the keyboard raising the visible bottom to
        // 1000, 1200 > 1000 gives true. With no keyboard, the bottom near 1800 gives false.
        return screenHeight*2/3 > rect.bottom;
    }

    private void initKeyboard() {
    }

    private void onKeyboardShow(){
        LogUtils.log("----------onKeyboardShow------->");
    }

    private void onKeyboardHide(){
        LogUtils.log("----------onKeyboardHide------->");
    }

    public void addToolbarItem(IARE_ToolItem iaeToolItem) {
        /**
         *  添加一个ToolItem，可能是按钮，也可能是个自定义的View，以ToolItem的
         *  形式添加即可
         */
        iaeToolItem.setToolbar(this);
        // Items are kept even when they have no view, so they still receive result and permission
        // callbacks.
        mToolItems.add(iaeToolItem);
        // 获取ToolItem的本体View，如果为空，则不需要添加
        View theItemView = iaeToolItem.getView(mContext);
        if(theItemView != null) {     // 如果不为空，则加进mContainer中
            // Image items are scaled CENTER_INSIDE so the icon fits the container slot without
            // cropping.
            if(theItemView instanceof ImageView) {
                ((ImageView) theItemView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            mContainer.addView(theItemView);
        }
    }

    public static void showKeyboard(View editText){
        if(editText!=null) {
            InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // Focus is requested first because the input method only shows for the focused
                // view.
                editText.requestFocus();
                im.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * 添加上层悬浮控件
     */
    public void addTopBarTools(View topBarTools,View anchorView){
        // The previous anchor's highlight is reset first, whichever branch follows.
        if(this.anchorView instanceof ImageView){
            ((ImageView)this.anchorView).setColorFilter(getResources().getColor(R.color.tool_bar_normal_color));
        }
        // When the same view is already shown, this acts as a toggle: the anchor is updated so
        // that removeTopBarTools resets the right tint.
        if(fl_are_toolBarTop.getChildCount() !=0 &&  fl_are_toolBarTop.getChildAt(0) == topBarTools){
            if(anchorView != null){
                this.anchorView = anchorView;
            }
            removeTopBarTools();
        }else {
            // fl_are_toolBarTop 为空时不操作
            if (fl_are_toolBarTop != null && topBarTools != null) {
                fl_are_toolBarTop.removeAllViews();
                fl_are_toolBarTop.addView(topBarTools);
                if(anchorView != null){
                    this.anchorView = anchorView;
                    // Uses the layout-params widths of the floating view and the anchor as pixel
                    // sizes. Take topToolW=600, an anchor at x=900 of width 80 and a screen of
                    // 1080. Then left=940, which exceeds 600, so margin=940-300=640. Since 640+600
                    // >= 1080, margin becomes 1080-600-15dp.
                    int topToolW = topBarTools.getLayoutParams().width;
                    int[] location = new int[2];
                    anchorView.getLocationOnScreen(location);
                    // An anchor partly off the left edge is treated as starting at x 0.
                    int spanStand = location[0]<=0?0:location[0];
                    int left = spanStand+anchorView.getLayoutParams().width/2;
                    int margin = left-(left>topToolW?topToolW/2:topToolW/3);
                    LogUtils.log("---------addTopBarTools------->"+margin+"--->"+topToolW);
                    // Near the left edge the offset can go negative, for example left 140 with
                    // width 600 gives 140-200=-60, so it is clamped to 0.
                    margin = margin<0?0:margin;
                    if(margin+topToolW>= DensityUtil.getScreenWidth(getContext())){
                        margin = DensityUtil.getScreenWidth(getContext())-topToolW- DensityUtil.dip2px(getContext(),15);
                    }
                    ((MarginLayoutParams)(fl_are_toolBarTop.getLayoutParams())).leftMargin =margin;
                }else{
                    ((MarginLayoutParams)(fl_are_toolBarTop.getLayoutParams())).leftMargin =0;
                }
                // The active anchor is tinted with the theme colour until the floating view is
                // removed.
                if(anchorView instanceof ImageView){
                    ((ImageView)anchorView).setColorFilter(getResources().getColor(R.color.color_normal_theme));
                }
                fl_are_toolBarTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 移除悬浮
     */
    public void removeTopBarTools(){
        if(fl_are_toolBarTop!=null) {
            fl_are_toolBarTop.removeAllViews();
            fl_are_toolBarTop.setVisibility(GONE);
            if(anchorView instanceof ImageView){
                ((ImageView)anchorView).setColorFilter(getResources().getColor(R.color.tool_bar_normal_color));
            }
        }
    }

    public void onSelectionChanged(int start, int count){
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
                switch (ev.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        float x = ev.getRawX();
                        float y = ev.getRawY();
                        break;
                }

        // Touch events pass on to the normal dispatch unchanged.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置当前绑定的输入框
     *
     * @param mAREditText
     */
    @Override
    public void setEditText(AREditText mAREditText) {
        this.mAREditText = mAREditText;
    }

    View ll_tools;
    public FrameLayout getFl_are_toolBarTop() {
        return fl_are_toolBarTop;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every item sees every result, so each item must check requestCode itself.
        for(IARE_ToolItem iaeToolItem : mToolItems){
            iaeToolItem.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (IARE_ToolItem iaeToolItem : mToolItems){
            iaeToolItem.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /** 当前键盘锚点(正在操作的) */
    View anchorView;
    /**
     * 获取工具项列表
     *
     * @return
     */
    @Override
    public List<IARE_ToolItem> getToolItems() {
        return mToolItems;
    }

    @Override
    public AREditText getEditText() {
        return mAREditText;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change, including to VISIBLE, drops the floating tools.
        super.setVisibility(visibility);
        removeTopBarTools();
    }

    /** 初始化表情panel高度 */
    public void initEmojiPanelHeight(int keyboardHeight) {
        // Runs once in effect: a zero height or a panel already in the container makes it return.
        // If mEmojiPanel is still null, no child is added, so a later call can run again.
        if(keyboardHeight == 0 || mEmojiPanelContainer.getChildCount() != 0){
            return;
        }
        // A negative height falls back to 300dp.
        if(keyboardHeight<=0) keyboardHeight =  DensityUtil.dip2px(getContext(), 300);
        mKeyboardHeight = keyboardHeight;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEmojiPanelContainer.getLayoutParams();
        layoutParams.height = keyboardHeight;
        mEmojiPanelContainer.setLayoutParams(layoutParams);
        if (mEmojiPanel != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mEmojiPanel.setLayoutParams(params);
            mEmojiPanelContainer.addView(mEmojiPanel);
        }

    }

    public ViewGroup getEmojiPanelContainer() {
        return mEmojiPanelContainer;
    }

    /** 设置Emoji表情的ImageView(锚点) */
    public void setEmojiImageView(ImageView mEmojiImageView) {
        this.mEmojiImageView = mEmojiImageView;
    }

    /**
     * 设置Emoji表情panel
     * @param emojiPanel
     */
    public void setEmojiPanel(View emojiPanel) {
        mEmojiPanel = emojiPanel;
    }

    /** 切换显示Emoji表情panel和软键盘 */
    public void toggleEmojiPanel(boolean show) {
        // The new state comes from flipping showEmojiPanel, not from the show argument.
        showEmojiPanel = !showEmojiPanel;
        mEmojiImageView.setColorFilter(getResources().getColor(showEmojiPanel?R.color.color_normal_theme:R.color.tool_bar_normal_color));
        // The keyboard is hidden first. Opening the panel waits 200 ms, while closing happens at
        // once.
        Util.hideSoftInput(this, getContext());
        if(showEmojiPanel){
            // getHandler() is only available while the view is attached to a window.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openOrCloseEmojiPanel(true);
                }
            }, 200);
        }else {
            openOrCloseEmojiPanel( false);
        }
    }

    /** 打开或关闭Emoji表情panel */
    public void openOrCloseEmojiPanel(boolean open) {
        // Assignment, not comparison: open is stored into showEmojiPanel and then tested, and
        // opening also removes the floating tools.
        if(showEmojiPanel=open) {
            removeTopBarTools();
        }
        mEmojiPanelContainer.setVisibility(open ? VISIBLE : GONE);
        mEmojiImageView.setColorFilter(getResources().getColor(showEmojiPanel?R.color.color_normal_theme:R.color.tool_bar_normal_color));
    }
}
