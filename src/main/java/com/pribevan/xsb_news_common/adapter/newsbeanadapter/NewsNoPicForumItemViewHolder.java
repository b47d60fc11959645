/*
 * Forum-post variant of the no-picture news item. On top of the base binding it shows the poster's
 * avatar, nickname and topic, a forum time, and forum-styled read, comment and like counters. The
 * constructor restyles the inherited views once: each counter gets a 12dp icon and a forum text
 * size, and clicks on the like count are consumed. bindData fills the per-post fields from the
 * bean's forum data, treating a missing forum bean or user as empty text. Several base hooks
 * return fixed values, such as a constant image aspect and false from showPlayVoice and
 * showTimeTv.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class NewsNoPicForumItemViewHolder extends NewsNoPicViewHolder {
    public static final int FORUM_VIEW_TYPE = 19810;
    RoundTextView nameView, timeView;
    ImageView headerView;
    RoundTextView topicView;
    View userView;
    int iconSize;

    NewsNoPicForumItemViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        // 12dp in pixels, used as the square size of every counter icon.
        iconSize = DensityUtil.dp2px(itemView.getContext(), 12.0F);
        nameView = itemView.findViewById(R.id.rtv_name_forum);
        timeView = itemView.findViewById(R.id.rtv_time_forum);
        headerView = itemView.findViewById(R.id.civ_header_forum);
        topicView = itemView.findViewById(R.id.rtv_forumTopic);

        // Widens the like area's right margin to 6dp; the cast requires ll_zan to have margin
        // layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_zan.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dp2px(itemView.getContext(), 6.0F);
        ll_zan.setLayoutParams(layoutParams);
        rtv_zanNum.setOnClickListener(view -> {
            //拦截点击，不做处理
        });
        setIconDrawable(this.rtv_readNum, R.mipmap.newslistpage_list_cell_icon_read_forum);
        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid a second scaling.
        rtv_readNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        setIconDrawable(this.rtv_commentNum, R.mipmap.newslistpage_list_cell_icon_comment_forum);
        rtv_commentNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        setIconDrawable(this.rtv_zanNum, R.drawable.newsdetailspage_newslist_forum_cell_like_default);
        rtv_zanNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        rtv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) itemView.getResources().getDimensionPixelSize(R.dimen.news_forum_zan_textSize));
        userView = itemView.findViewById(R.id.ll_User);
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);

        // Nickname and avatar fall back to empty strings when the forum bean or its user is
        // missing, and the avatar loader is given a default portrait resource.
        String nickName = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null ?
                newsBean.getNews_forum_bean().api_simple_user_vo.nickname : "";
        String headImage = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null ?
                newsBean.getNews_forum_bean().api_simple_user_vo.headimgurl : "";
        GlideAppUtils.disCirclePlay(headImage, headerView, R.mipmap.personalpage_personalimage_default);
        nameView.setText(nickName);

        String topicName = newsBean.getNews_forum_bean() != null ?
                newsBean.getNews_forum_bean().subject_name : "";
        topicView.setText(topicName);
        // Stores the bean under a dedicated tag key so it can be read back from the like counter
        // view.
        rtv_zanNum.setTag(R.id.news_List_zan_click, newsBean);

        // The link is read when the row is clicked, from the bean captured at this bind; when user
        // data is missing, an empty link is passed on.
        userView.setOnClickListener(v -> {
            String jumpUrl = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().api_simple_user_vo != null ?
                    newsBean.getNews_forum_bean().api_simple_user_vo.link : "";
            JumpUtils.activityJump(v.getContext(), jumpUrl);
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to iconSize
     * first; a null drawable leaves the view unchanged.
     */
    public void setIconDrawable(TextView textView, @DrawableRes int resId) {
        Resources res = itemView.getResources();
        Drawable readNumDrawable = ResourcesCompat.getDrawable(res, resId, null);
        if (readNumDrawable != null) {
            readNumDrawable.setBounds(0, 0, iconSize, iconSize);
            textView.setCompoundDrawables(readNumDrawable, null, null, null);
        }
    }

    /**
     * Swaps the like icon between its selected and default drawables at the same icon size.
     */
    public void setZanIcon(boolean isSelected) {
        Resources res = itemView.getResources();
        Drawable readNumDrawable = ResourcesCompat.getDrawable(res, isSelected ?
                R.drawable.newsdetailspage_newslist_forum_cell_like_selected : R.drawable.newsdetailspage_newslist_forum_cell_like_default, null);
        if (readNumDrawable != null) {
            readNumDrawable.setBounds(0, 0, iconSize, iconSize);
            rtv_zanNum.setCompoundDrawables(readNumDrawable, null, null, null);
        }
    }

    @Override
    public int getShuffleTextPadding(boolean isUseSELF) {
        // Fixed at 25dp whatever isUseSELF is.
        return NewsCommonUtils.dp2px(25);
    }

    @Override
    public int getZanPadding(boolean isSelectction) {
        // Item spacing minus the like area's top offset, both read from the application resources;
        // the result is negative if the offset is larger.
        return XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.new_news_img_item_space) -
                XSBCoreApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.news_itemZanTop);
    }

    @Override
    public void setTimeText(NewsBean newsBean) {
        // Like the other forum accessors, a missing forum bean shows an empty time.
        timeView.setText(newsBean.getNews_forum_bean() != null ? newsBean.getNews_forum_bean().view_time : "");
    }

    @Override
    public void setTitleTag(NewsBean newsBean) {
        // Passes the hot icon only for chosen posts and 0 otherwise; the title is made visible in
        // both cases.
        int resDrawable = newsBean.getNews_forum_bean() != null && newsBean.getNews_forum_bean().is_chosen ? R.mipmap.news_item_forum_hot_icon : 0;
        NewsCommonUtils.setVisibility(tv_title, View.VISIBLE).setText(newsBean.list_title, resDrawable);
    }

    @Override
    protected float getAspect(NewsBean newsBean) {
        // Same ratio for every bean, whatever its data.
        return 0.56363636f;
    }

    @Override
    public boolean showPlayVoice() {
        return false;
    }

    /**
     * Returns false for every item; the forum time is shown in timeView by setTimeText.
     */
    @Override
    public boolean showTimeTv() {
        return false;
    }
}
