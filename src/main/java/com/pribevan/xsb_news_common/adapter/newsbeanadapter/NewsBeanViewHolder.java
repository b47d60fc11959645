/*
 * Base view holder for news list rows that sizes image views from the screen width, the row's view
 * type and the item's stored image dimensions, then loads the images through Glide. The
 * constructor reads spacing dimensions and a title-line flag from resources once. setItemMargin,
 * setScreenWidth and forumLeftRightSpace change the width inputs, and the new values only affect
 * later size calculations. Subclasses override the empty bindData methods and call displayImg,
 * which runs setWidth, then getWidth and getAspect, to set layout params before it starts the
 * image load. getMaxLine and getItemBackground supply a per-type title line limit and a row
 * background.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

/**
 * Abstract base for list rows; the width and ratio rules below are keyed on the holder's own view
 * type, so one instance sizes every image it shows the same way.
 */
public abstract class NewsBeanViewHolder extends BaseRecycleViewHolder {
    /**
     * 联动的adapter
     */
    BaseRecyclerAdapter adapter;
    /**
     * 需要去除的左右两边的距离
     */
    int needSubtractionLeftAnRightSpace = 0;
    /**
     * 屏幕宽度（可去除左右边距）
     */
    protected float screenWidth;
    protected final float new_news_item_space;
    /**
     * itemview 间距
     */
    protected final float itemPadding;
    /**
     * Gap between pictures in one row; getWidth subtracts it once for each gap, so twice for a
     * three-cell row and once for a two-cell row.
     */
    protected final float picSpace;
    /**
     * Read with getDimensionPixelSize, so it holds whole pixels, while the other spacing fields
     * keep getDimension's fractional value.
     */
    protected final float news_item_Horizontal_pic_space;
    /**
     * When true, the forum one-picture and three-picture widths subtract an extra 15dp on each
     * side.
     */
    boolean forumLeftRightSpace = false;
    /**
     * 是否按列表类型限制标题最大行数
     */
    private boolean isNeedTitleMaxLine;

    protected Resources resources;
    /**
     * Last value passed to setItemMargin; the constructor's default width already behaves as if it
     * were true.
     */
    boolean isSetLeftAndRightMargin;

    /**
     * screenWidth starts as the screen width minus the side margin on both sides, the same result
     * as setItemMargin(true). The margin comes from the application's resources, and the other
     * dimensions come from the item view's context.
     */
    public NewsBeanViewHolder(View itemView, int type) {
        super(itemView, type);
        Context context = itemView.getContext();
        float left_right_padding = XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right);
        screenWidth = DensityUtil.getScreenWidth(context)- left_right_padding*2;
        new_news_item_space = context.getResources().getDimension(R.dimen.new_news_item_space);
        picSpace = context.getResources().getDimension(R.dimen.news_item_pic_space);
        itemPadding = context.getResources().getDimension(R.dimen.new_news_img_item_space);
        news_item_Horizontal_pic_space = context.getResources().getDimensionPixelSize( R.dimen.news_item_Horizontal_pic_space);
        resources = context.getResources();
        isNeedTitleMaxLine = resources.getBoolean(R.bool.isNeedTitleMaxLine);
    }

    /**
     * No-op default; each subclass overrides whichever bindData overload matches the data it
     * shows.
     */
    public void bindData(int position, NewsBean data) {
    }

    public void bindData(int position, NewsCommentBean comment) {
    }

    /**
     * Convenience overload that always resizes the image view before loading.
     */
    void displayImg(NewsBean item, ImageView imageView, String imageUrl) {
        displayImg(item, imageView, imageUrl, true);
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setHeaderBannerMode(int mode) {
    }

    /**
     * Only stores the flag; forum widths change on the next getWidth call.
     */
    public void forumLeftRightSpace(boolean needForumFullScreenWidth) {
        this.forumLeftRightSpace = needForumFullScreenWidth;

    }

    /**
     * Returns the height-to-width ratio that setWidth multiplies by the width. Item dimension
     * pairs are tried in order, and a pair whose proportion is -1 is skipped. For example, a 300px
     * wide cell with a ratio of 0.75 gets a height of 225px.
     */
    protected float getAspect(NewsBean item) {
        float aspect = NewsBean.getHeightWidthProportion(item.customImgWidth, item.customImgHeight);
        if (aspect != -1) {
            return aspect;
        }
        aspect = NewsBean.getHeightWidthProportion(item.custom_img_width, item.custom_img_height);
        if (aspect != -1) {
            return aspect;
        }
        aspect = NewsBean.getHeightWidthProportion(item.header_img_width, item.header_img_height);
        // Header image dimensions only count for list_type 104; for any other list type this ratio
        // is discarded and the plain image dimensions are tried next.
        if (item.list_type == 104 && aspect != -1) {
            return aspect;
        }
        aspect = NewsBean.getHeightWidthProportion(item.img_width, item.img_height);
        if (aspect != -1) {
            return aspect;
        }
        // When no item dimensions give a ratio, a resource fraction is chosen by the type returned
        // from getAspectType.
        int resId = 0;
        // Going through getAspectType lets a subclass borrow another type's ratio without changing
        // its own view type.
        if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_ACTIVITY) {
            resId = R.fraction.news_list_one_Activity_ratio;
        }
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_BIG_VIDEO) {
            resId = R.fraction.news_list_one_big_video_pic_ratio;
        }
        //直播图样式
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_BIG_LIVE) {
            resId = R.fraction.news_list_one_big_live_pic_ratio;
        }
        //专题
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_TOPIC) {
            resId = R.fraction.news_list_one_Topic_ratio;
        }
        //单图
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_ONE_PIC
                || getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_ONE_PIC_VARIANT
                // 或视频单图
                || getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_VIDEO_ONE_PIC
                //直播中单图
                || getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_LIVE_ONE_PIC
                //直播已结束单图
                || getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_LIVE_END_ONE_PIC
                //论坛样式
                || getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_FORUM_ONE_PIC
                || getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_FORUM_ONE_PIC_VARIANT) {
            resId = R.fraction.news_list_one_pic_ratio;
        }
//         有声专辑大号样式
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_VOICE_ALBUM_BIG) {
            resId = R.fraction.news_list_one_voice_albumBig_ratio;
        }
        // 两图 单张比例
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_TWO_PIC) {
            resId = R.fraction.news_list_two_pic_ratio;
        }
        //三图
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_THREE_PIC) {
            resId = R.fraction.news_list_three_pic_ratio;
        }
        //论坛三图样式
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_FORUM_THREE_PIC) {
            resId = R.fraction.news_list_three_pic_ratio;
        }
        //四图
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_FOUR_PIC) {
            resId = R.fraction.news_list_four_pic_ratio;
        }
        //水平样式
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_HORIZONTAL) {
            resId = R.fraction.news_list_horizontal_ratio;
        }
        //多图混合样式
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_HORIZONTAL_MORE) {
            resId = R.fraction.news_horizontal_more_item;
        }
        //视频专辑
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_VIDEO_ALBUM) {
            resId = R.fraction.news_list_one_VideoAlbum_ratio;
        }
        // 视频合集
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_VIDEO_LIST) {
            resId = R.fraction.news_video_list_ratio;
        }
        //bannerItem
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_BANNER_ITEM) {
            resId = R.fraction.news_banner_item_ratio;
        }
        //单图大图
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_SINGLE_PIC_BIG) {
            resId = R.fraction.news_single_pic_big_ratio;
        }

        //锁图
        else if (getAspectType(getItemViewType()) == NewsBeanListAdapter.TYPE_LOCK_PIC) {
            resId = R.fraction.news_list_one_pic_ratio;
        }
        // getFraction with base 1 returns the plain ratio; resId stays 0 when no type matched, and
        // the result is then 1, giving a square image.
        return resId != 0 ? resources.getFraction(resId, 1, 1) : 1f;//这里是1：1
    }

    /**
     * Identity by default. Only the ratio lookup uses this mapping, while getWidth uses the raw
     * view type.
     */
    public int getAspectType(int type) {
        return type;
    }

    /**
     * When the resource flag is false the limit is always 2. Otherwise it is 1 for the horizontal,
     * horizontal-scroll and short-video types, and 2 for every other type.
     */
    int getMaxLine(int type) {
        if (!isNeedTitleMaxLine) {
            return 2;
        }

        if (type == NewsBeanListAdapter.TYPE_THREE_PIC || type == NewsBeanListAdapter.TYPE_FORUM_THREE_PIC) {
            return 2;
        } else if (type == NewsBeanListAdapter.TYPE_TWO_PIC) {
            return 2;
        }
        //单图
        else if (type == NewsBeanListAdapter.TYPE_ONE_PIC
                || type == NewsBeanListAdapter.TYPE_ONE_PIC_VARIANT) {
            return 2;
        }
        else if (type == NewsBeanListAdapter.TYPE_BIG_VIDEO) {
            return 2;
        } else if (type == NewsBeanListAdapter.TYPE_TOPIC) {
            return 2;
        } else if (type == NewsBeanListAdapter.TYPE_ACTIVITY) {
            return 2;
        } else if (type == NewsBeanListAdapter.TYPE_HORIZONTAL) {
            return 1;
        }
        //水平滑动
        else if (type == NewsBeanListAdapter.TYPE_HORIZONTAL_SCROLL) {
            return 1;
        }
        //小视频
        else if (type == NewsBeanListAdapter.TYPE_SHORT_VIDEO) {
            return 1;
        }
        return 2;
    }

    /**
     * 获取当前模式的背景
     */
    public int getItemBackground(@Nullable NewsBean item, int mType) {
        // Returns the same drawable whatever the item and type, so a null item is accepted.
        return R.drawable.bg_list_item_white_border;
    }

    /**
     * 根据列表类型返回标准宽度
     */
    protected int getWidth(int type) {
        //三图
        if (type == NewsBeanListAdapter.TYPE_THREE_PIC) {
            // Cell width for three pictures: available width minus two gaps and both item
            // paddings, cast to int and then integer-divided. For example, (1000 - 0 - 20 - 40) /
            // 3 = 313.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        } else if (type == NewsBeanListAdapter.TYPE_FORUM_THREE_PIC) {
            // Same as three pictures, less another 15dp on each side when forumLeftRightSpace is
            // set.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace ? DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15) * 2 : 0)) / 3;
        }
        //两图
        else if (type == NewsBeanListAdapter.TYPE_TWO_PIC) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace - itemPadding * 2) / 2;
        }
        //四图
        else if (type == NewsBeanListAdapter.TYPE_FOUR_PIC) {
            // Two columns with one picSpace gap, minus an extra literal 6 pixels.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace - 6 - itemPadding * 2) / 2;
        }
        //单图
        else if (type == NewsBeanListAdapter.TYPE_ONE_PIC
                || type == NewsBeanListAdapter.TYPE_ONE_PIC_VARIANT
                // 视频单图
                || type == NewsBeanListAdapter.TYPE_VIDEO_ONE_PIC
                || type == NewsBeanListAdapter.TYPE_LIVE_ONE_PIC
                || type == NewsBeanListAdapter.TYPE_LIVE_END_ONE_PIC
        ) {
            // Single-picture types use the same one-third width as a three-picture cell.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        }
        //论坛单图
        else if (type == NewsBeanListAdapter.TYPE_FORUM_ONE_PIC
                || type == NewsBeanListAdapter.TYPE_FORUM_ONE_PIC_VARIANT) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2 - (forumLeftRightSpace ? DensityUtil.dip2px(XSBCoreApplication.getInstance(), 15) * 2 : 0)) / 3;
        }
        // 猜你喜欢 有声专辑  大图样式
        else if (type == NewsBeanListAdapter.TYPE_ACTIVITY
                || type == NewsBeanListAdapter.TYPE_BIG_LIVE
                || type == NewsBeanListAdapter.TYPE_SINGLE_PIC_BIG
                // 微视
                || type == NewsBeanListAdapter.TYPE_BIG_VIDEO
                //专题
                || type == NewsBeanListAdapter.TYPE_TOPIC
                //视频专辑
                || type == NewsBeanListAdapter.TYPE_VIDEO_ALBUM
                // 有声专辑
                || type == NewsBeanListAdapter.TYPE_VOICE_ALBUM_BIG) {
            // Large single-image types take the whole available width minus both item paddings.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - itemPadding * 2);
        }
        //水平样式
        else if (type == NewsBeanListAdapter.TYPE_HORIZONTAL) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - news_item_Horizontal_pic_space - itemPadding * 2) / 2;
        }
        //多图混合样式
        else if (type == NewsBeanListAdapter.TYPE_HORIZONTAL_MORE) {
            // Available width minus three horizontal gaps, split into five parts.
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - news_item_Horizontal_pic_space * 3 - itemPadding * 2) / 5;
        }
        //多图混合---推荐标签专用
        else if (type == NewsBeanListAdapter.TYPE_RECOMMEND_TAG) {
            // Ignores needSubtractionLeftAnRightSpace and itemPadding and only removes 15dp on
            // each side of screenWidth.
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, XSBCoreApplication.getInstance().getResources().getDisplayMetrics());
            return (int) (screenWidth - padding * 2);
        }
        // 访谈
        else if (type == NewsBeanListAdapter.TYPE_INTERVIEW) {
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, XSBCoreApplication.getInstance().getResources().getDisplayMetrics());
            return (int) (screenWidth - padding * 2);
        }
        //锁图
        else if (type == NewsBeanListAdapter.TYPE_LOCK_PIC) {
            return (int) (screenWidth - needSubtractionLeftAnRightSpace - picSpace * 2 - itemPadding * 2) / 3;
        }
        // Types not listed get width 0, so setWidth also gives them height 0.
        return 0;
    }

    /**
     * Recomputes screenWidth from the current screen, which replaces any value set through
     * setScreenWidth; false makes the width span the full screen.
     */
    public void setItemMargin(boolean isNeed) {
        isSetLeftAndRightMargin = isNeed; //不需要设置左右两侧边距时占满全屏
        if (!isSetLeftAndRightMargin)
            screenWidth = DensityUtil.getScreenWidth(itemView.getContext());
        else
            screenWidth = DensityUtil.getScreenWidth(itemView.getContext()) - XSBCoreApplication.getInstance().getResources().getDimension(R.dimen.new_news_itemView_MarginLeft_Right) * 2;
    }

    /**
     * Replaces the width base directly; a later setItemMargin call overwrites it.
     */
    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * 设置 比例
     */
    protected void setWidth(View view, NewsBean item) {
        // The view must already have layout params, for example from inflation, or the field
        // writes below fail with a NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width comes from the raw view type, and the height is that width scaled by
        // getAspect, truncated to int.
        params.width = getWidth(getItemViewType());
        params.height = (int) (params.width * getAspect(item));
        view.setLayoutParams(params);
    }

    /**
     * Does nothing for a null image view. With needResize false, the view keeps its current layout
     * size and only the image is loaded.
     */
    @SuppressLint("CheckResult")
    void displayImg(NewsBean item, ImageView imageView, String imageUrl, boolean needResize) {
        if (imageView == null) {
            return;
        }
        if (needResize) {
            setWidth(imageView, item);
        }
        // The corner radius is truncated to int, and the crop-and-round transform is only added
        // when the radius is positive.
        int r = (int) imageView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        // An empty or null URL gets a transparent placeholder and error image; otherwise both use
        // the line background colour.
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(imageView).load(imageUrl)
                .error(TextUtils.isEmpty(imageUrl) ? R.color.transparent : R.color.color_img_bg_line)
                .placeholder(TextUtils.isEmpty(imageUrl) ? R.color.transparent : R.color.color_img_bg_line);
        if (r > 0)
            drawableGlideRequest.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(r)));
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result in the
        // disk cache.
        drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Variant that sizes the container viewGroup instead of the image view. Only the image view is
     * null-checked, so viewGroup must be non-null.
     */
    @SuppressLint("CheckResult")
    void displayImg(NewsBean item, ViewGroup viewGroup, ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }
        setWidth(viewGroup, item);
        int r = (int) imageView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(imageView).load(imageUrl)
                .error(TextUtils.isEmpty(imageUrl) ? R.color.transparent : R.color.color_img_bg_line)
                .placeholder(TextUtils.isEmpty(imageUrl) ? R.color.transparent : R.color.color_img_bg_line);
        if (r > 0)
            drawableGlideRequest.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(r)));
        drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public boolean forceNoShowDiFangHao;

    public void setForceNoShowDiFangHao(boolean forceNoShowDiFangHao) {
        this.forceNoShowDiFangHao = forceNoShowDiFangHao;
    }
}
