/*
 * Binds an activity item into a list row with a picture on the left and text on the right,
 * extending the no-picture row with a status tag, a registration count and a date range. The
 * constructor looks up the extra views and reads layout integers from resources. bindData first
 * fills the title, like count and local number layout through the parent class, then the picture,
 * status tag and dates. Last, it decides whether the bottom info row shows, based on the
 * visibility of the views it checks.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 描述: 左图右文 活动holder
 */
public class NewsActivitySinglePicViewHolder extends NewsNoPicViewHolder {

    private CircleImageView picImage;//图片
    private RoundTextView videoTagView;//活动状态标签
    /**
     * 报名人数视图
     */
    private TextView registerView;
    private int registerLayoutWeight;//报名人数布局权重,非0时报名人数为空也占位

    NewsActivitySinglePicViewHolder(View itemView, int itemListType) {
        super(itemView, itemListType);
        picImage = itemView.findViewById(R.id.civ_pic_with_tag);
        videoTagView = itemView.findViewById(R.id.tv_tag_video);
        registerView = itemView.findViewById(R.id.rtv_activity_register);
        registerLayoutWeight = resources.getInteger(R.integer.new_news_item_rtv_activity_register_layout_weight);

        //标签显示在底部
        if (resources.getInteger(R.integer.news_list_leftTag_location) != 0 && videoTagView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoTagView.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin += rtv_time == null ? 0 : rtv_time.getLayoutParams().height;
            videoTagView.setLayoutParams(params);
        }
    }

    /**
     * 根据后台返回状态——标识活动状态。
     * 有四种状态,分别对应标签、标签icon信息
     *
     * @param activity_status 活动状态：数字1：进行中，2：已结束，3：名单公布，0:未开始
     */
    private Pair<String, Drawable> buildStatusLabel(int activity_status) {
        // Codes 0 to 3 map to a label and its icon; any other code gives a pair of nulls, which
        // bindData treats as a signal to hide the tag.
        Pair<String, Drawable> pair;
        switch (activity_status) {
            case 1:
                pair = new Pair<>("进行中",
                        itemView.getContext().getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_activity_playing));
                break;
            case 2:
                pair = new Pair<>("已结束",
                        itemView.getContext().getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_activity_done));
                break;
            case 3:
                pair = new Pair<>("名单公布",
                        itemView.getContext().getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_activity_listname));
                break;
            case 0:
                pair = new Pair<>("未开始",
                        itemView.getContext().getResources().getDrawable(R.drawable.newslistpage_list_cell_icon_activity_unstart));
                break;
            default:
                pair = new Pair<>(null, null);
                break;
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so without these
        // intrinsic bounds the icon would draw with empty bounds.
        if (pair.second != null) {
            pair.second.setBounds(0, 0, pair.second.getIntrinsicWidth(), pair.second.getIntrinsicHeight());//注意设置图标大小
        }
        return pair;
    }

    @Override
    public void bindData(int position, NewsBean item) {
        setTv_title(item).setRtv_zanNum(item);
        /*首先初始化Layout容器*/
        initDiFangHaoLayout(item);

        // A count that is empty or exactly "0" hides the view: GONE normally, or INVISIBLE when
        // the layout weight is non-zero so its space stays reserved. A count such as "00" is still
        // shown.
        if (TextUtils.isEmpty(item.activity_register_count) || TextUtils.equals("0", item.activity_register_count)) {
            //如果报名人数为空或0,按权重决定是否占位
            int visibility = View.GONE;
            if (registerLayoutWeight != 0) {
                visibility = View.INVISIBLE;
            }
            NewsCommonUtils.setVisibility(registerView, visibility);
        }else {
            //显示报名人数
            NewsCommonUtils.setVisibility(registerView, View.VISIBLE).setText(item.activity_register_count);

        }

        //显示第一张图
        if (!NewsCommonUtils.isListEmpty(item.list_pics)) {
            // Only the first picture is shown; with no pictures the image view is not touched in
            // this bind.
            displayImg(item, picImage, item.list_pics.get(0));
        }

        // 添加 活动状态icon
        Pair<String, Drawable> pair = buildStatusLabel(item.activity_status);
        String label = pair.first;
        // An unknown status gives a null label, so the tag is hidden.
        if (TextUtils.isEmpty(label)) {
            NewsCommonUtils.setVisibility(videoTagView, View.GONE);
        } else {//需要显示活动状态信息
            NewsCommonUtils.setVisibility(videoTagView, View.VISIBLE);
            videoTagView.setText(label);
            if (pair.second != null) {
                videoTagView.setCompoundDrawables(pair.second,null,null,null);
            }

        }

        //时间 如果开始和结束都为0则隐藏显示文本
        if (item.activity_start == 0 && item.activity_end == 0) {
            // Both times 0 hide the date; otherwise a 0 side becomes empty text, so a set start
            // with an end of 0 shows the start date followed by " — " and nothing after it.
            NewsCommonUtils.setVisibility(rtv_time, View.GONE);
        } else {
            //1、确定文本 2、设置信息
            String start = item.activity_start == 0 ? "" : NewsCommonUtils.displayTimeByMS_YMD(item.activity_start);
            String end = item.activity_end == 0 ? "" : NewsCommonUtils.displayTimeByMS_YMD(item.activity_end);
            NewsCommonUtils.setVisibility(rtv_time, View.VISIBLE);
            rtv_time.setText(String.format("%s — %s", start, end));
        }

        /*报名人数、阅读数、评论数、点赞数、频道号都不可见时隐藏整行*/
        int childCount = ll_zan.getChildCount();
        // INVISIBLE counts as hidden, so a register view kept INVISIBLE only as a placeholder does
        // not by itself keep the row shown.
        boolean allHidden = isViewHidden(registerView) && isViewHidden(rtv_readNum)
                && isViewHidden(rtv_commentNum) && isViewHidden(rtv_zanNum) && isViewHidden(rtv_channel);

        if (childCount > 0) {
            //去除最后一个子控件的右侧padding
            View child = ll_zan.getChildAt(childCount - 1);
            // The last child's right padding is cleared on each bind, whether or not that child is
            // visible.
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), 0, child.getPaddingBottom());
        } else {
            NewsCommonUtils.setVisibility(ll_zan, View.GONE);
        }
        // Final decision: the row shows only when it has children and at least one of the five
        // checked views is VISIBLE. For an empty row this repeats the GONE set just above.
        NewsCommonUtils.setVisibility(ll_zan, (childCount > 0 && !allHidden) ? View.VISIBLE : View.GONE);
    }

    /**
     * A null view counts as hidden, and so does INVISIBLE, not only GONE.
     */
    public boolean isViewHidden(View v) {
        return v == null || v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE;
    }
}
