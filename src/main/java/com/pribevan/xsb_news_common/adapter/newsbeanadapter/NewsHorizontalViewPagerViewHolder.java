/*
 * Shows a news item's column_news_list as a horizontally paged carousel with a row of indicator
 * dots below it. bindData splits the list into pages of itemSize beans and rebuilds one dot per
 * page. It then hands the pages to a fresh NewsHorizontalViewPagerAdapter, whose initViewData
 * fills the fixed child views of each page layout through the static bindItem. A page-change
 * listener, registered once in the constructor, restyles every dot with setPointState so that only
 * the current page's dot looks selected. Clicks go to the listener set by setItemClickListener and
 * are then reported to Analytics under the tab name of the enclosing title fragment.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.news_title.MainTabBean;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/***
 * @describe 横向viewpager
 */
@Deprecated
public class NewsHorizontalViewPagerViewHolder extends NewsNoPicViewHolder {
    private MyViewPager viewPager;
    private LinearLayout pointContainer;
    /**
     * Read from resources. 0 gives rectangle dots, 2 gives line segments that share the row, and
     * any other value gives round dots.
     */
    private int homeHeaderStyle;
    private int selectedPointDrawable;
    private int normalPointDrawable;
    /**
     * Beans per page, from a resource integer; splitIntoPages cuts the list into runs of this
     * length.
     */
    public int itemSize;
    int textLength = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
    /**
     * Passed into bindItem when a page is bound and captured by each item's click handler, so
     * setting it after pages exist leaves already bound items with the earlier listener.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Shared Glide transform applied to every carousel image.
     */
    RoundedCorners cornerRadius;

    NewsHorizontalViewPagerViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        viewPager = itemView.findViewById(R.id.mvp_horizontal);
        pointContainer = itemView.findViewById(R.id.ll_point);
        homeHeaderStyle = resources.getInteger(R.integer.news_home_header_style);
        itemSize = resources.getInteger(R.integer.NewsHorizontalViewPagerViewHolder_ItemSize);

        // Any non-zero style starts with the round drawables; setPointState swaps in the line
        // drawables for style 2.
        selectedPointDrawable = homeHeaderStyle != 0 ? R.drawable.news_point_round_selector : R.drawable.news_point_rectangle_selector;
        normalPointDrawable = homeHeaderStyle != 0 ? R.drawable.news_point_round_normal : R.drawable.news_point_rectangle_normal;

        // Registered once per holder, this listener stays across rebinds because only the adapter
        // is replaced. On selection it walks every dot and marks just the one at the new page
        // index, which relies on splitIntoPages adding exactly one dot per page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int childCount = pointContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    setPointState(pointContainer.getChildAt(i), (i == position), homeHeaderStyle, selectedPointDrawable, normalPointDrawable);
                }
            }
        });

        int cornerRadiusDime = (int) itemView.getResources().getDimension(R.dimen.new_news_list_img_radios);
        // Glide's RoundedCorners rejects a radius of zero or less, so a non-positive dimension
        // falls back to 1 pixel.
        cornerRadius = new RoundedCorners(cornerRadiusDime > 0 ? cornerRadiusDime : 1);

    }

    /**
     * Clears the old dots first, so rebinding never piles them up, then returns null when the list
     * is null or empty. Otherwise it returns one subList view of column_news_list per page and
     * adds one dot per page, with the first dot selected. With itemSize 3 and 7 beans there are
     * ceil(7/3) = 3 pages covering indexes 0–3, 3–6 and 6–7; the last toIndex is clamped from 9 to
     * 7.
     */
    private List<List<NewsBean>> splitIntoPages(NewsBean newsBean) {
        pointContainer.removeAllViews();

        if (NewsCommonUtils.isListEmpty(newsBean.column_news_list)) {
            return null;
        }
        List<List<NewsBean>> pages = new ArrayList<>();
        int numbers = newsBean.column_news_list.size();
        int pageCounts = (int) Math.ceil(numbers * 1.0 / itemSize);
        // The dot row is shown only when there is more than one page.
        NewsCommonUtils.setVisibility(pointContainer, pageCounts > 1 ? View.VISIBLE : View.GONE);
        for (int pageIndex = 0; pageIndex < pageCounts; pageIndex++) {
            int toIndex = pageIndex * itemSize + itemSize;
            if (toIndex > numbers) {
                toIndex = numbers;
            }
            List<NewsBean> itemList = newsBean.column_news_list.subList(pageIndex * itemSize, toIndex);
            pages.add(itemList);
            //init point
            View point = LayoutInflater.from(itemView.getContext()).inflate(R.layout.news_item_viewpager_item_point, pointContainer, false);
            pointContainer.addView(point);
            setPointState(point, pageIndex == 0, homeHeaderStyle, selectedPointDrawable, normalPointDrawable);
        }
        return pages;
    }

    @Override
    public void bindData(int position, NewsBean newsBean) {
        super.bindData(position, newsBean);
        // Total bean count, or 0 for a null list, is passed to the adapter as newsCount; position
        // becomes the click position reported to the listener.
        int count = newsBean.column_news_list == null ? 0 : newsBean.column_news_list.size();

        int layoutRes = R.layout.news_layout_news_list_horizontal_viewpager_item;
        // Replacing the adapter on every bind drops the pages built for the previous bean.
        viewPager.setAdapter(new NewsHorizontalViewPagerAdapter(splitIntoPages(newsBean), layoutRes, count, position));
    }

    /**
     * Restyles one dot by size and background. Style 0 uses the rectangle size in both states, so
     * only the drawable changes. Style 2 makes a zero-width, weight-1 line so all dots split the
     * row evenly, and uses the line drawables instead of the ones passed in. Other styles use
     * separate selected and normal square sizes. The params are cast to LinearLayout params, so
     * the dot must sit in a LinearLayout such as pointContainer.
     */
    public static void setPointState(View point, boolean isSelected, int homeHeaderStyle, int selectedPointDrawable, int normalPointDrawable) {
        Resources resources = point.getResources();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) point.getLayoutParams();
        if (isSelected) {
            if (homeHeaderStyle == 0) {
                layoutParams.width = (int) resources.getDimension(R.dimen.news_point_rectangle_width);
                layoutParams.height = (int) resources.getDimension(R.dimen.news_point_rectangle_height);
            } else if (homeHeaderStyle == 2) {
                //线条
                layoutParams.width = 0;
                layoutParams.height = (int) resources.getDimension(R.dimen.news_common_point_line_height);
                layoutParams.weight = 1;
                selectedPointDrawable = R.drawable.news_point_line_selector;
            } else {
                layoutParams.height = layoutParams.width = (int) resources.getDimension(R.dimen.news_point_selector_size);
            }
            point.setLayoutParams(layoutParams);
            point.setBackgroundResource(selectedPointDrawable);
        } else {
            if (homeHeaderStyle == 0) {
                layoutParams.width = (int) resources.getDimension(R.dimen.news_point_rectangle_width);
                layoutParams.height = (int) resources.getDimension(R.dimen.news_point_rectangle_height);
            } else if (homeHeaderStyle == 2) {
                //线条
                layoutParams.width = 0;
                layoutParams.height = (int) resources.getDimension(R.dimen.news_common_point_line_height);
                layoutParams.weight = 1;
                normalPointDrawable = R.drawable.news_point_line_normal;
            } else {
                layoutParams.height = layoutParams.width = (int) resources.getDimension(R.dimen.news_point_normal_size);
            }
            point.setLayoutParams(layoutParams);
            point.setBackgroundResource(normalPointDrawable);
        }

        point.requestLayout();
    }


    /**
     * Does nothing for a null image view; otherwise hands the url to GlideAppUtils.
     */
    void loadImage(ViewGroup container, ImageView imagView, String urls) {
        if (imagView == null) {
            return;
        }

        GlideAppUtils.disPlay(imagView.getContext(), urls, imagView);
    }

    /**
     * Binds one page, a list of up to itemSize beans, into the fixed child views of the page
     * layout. newsCount is the size of the whole list, and clickPosition is the holder position
     * passed on to clicks.
     */
    public class NewsHorizontalViewPagerAdapter extends BasePagerAdapter<List<NewsBean>> {
        int newsCount;
        int clickPosition;

        public NewsHorizontalViewPagerAdapter(List<List<NewsBean>> listGroup, int itemviewId, int newsCount, int clickPosition) {
            super(listGroup, itemviewId);
            this.newsCount = newsCount;
            this.clickPosition = clickPosition;
        }

        @Override
        protected void initViewData(View groupView, List<NewsBean> newsBeans, int position) {
            //根据getData 赋值
            LinearLayout llContainer = groupView.findViewById(R.id.ll_item_pager);
            int itemViewCount = llContainer.getChildCount();// xml 定义 count as child itemView
            // Taken when the whole list has no more beans than the layout has children. Children
            // past newsCount are set GONE, and each shown child is bound to the bean at the same
            // index of this page.
            if (newsCount <= itemViewCount) {
                for (int index = 0; index < itemViewCount; index++) {
                    if (index < newsCount) {
                        bindItem(llContainer.getChildAt(index), newsBeans.get(index), itemClickListener, cornerRadius, clickPosition);
                    } else {
                        NewsCommonUtils.setVisibility(llContainer.getChildAt(index), View.GONE);
                    }
                }
            } else {
                // Here the page's own bean count decides, and unused children become INVISIBLE so
                // they keep their space. With 3 children and a last page of 1 bean, child 0 is
                // bound and children 1 and 2 stay invisible.
                int allItemCount = llContainer.getChildCount();
                int dataCount = newsBeans == null ? 0 : newsBeans.size();
                for (int i = 0; i < allItemCount; i++) {
                    //保证itemView 的位置前后一样，多余的隐藏占位
                    View child = llContainer.getChildAt(i);
                    NewsCommonUtils.setVisibility(child, i < dataCount ? View.VISIBLE : View.INVISIBLE);
                    if (i < dataCount) {
                        bindItem(child, newsBeans.get(i), itemClickListener, cornerRadius, clickPosition);
                    }
                }
            }

        }
    }

    /**
     * Fills one carousel child from a bean and wires its click. The bean is stored as the view tag
     * and read back at click time, so a click always sees the bean last bound to that child.
     * Clicks do nothing when no listener was passed; otherwise the listener runs first and
     * reportClick follows.
     */
    public static void bindItem(View childAt, NewsBean newsBean, OnItemClickListener itemClickListener, RoundedCorners cornerRadius, int finalPosition) {
        int textLength = childAt.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        childAt.setTag(newsBean);

        ImageView civ = childAt.findViewById(R.id.civ_horizontal);
        // Only the first picture is shown. A bean with no pictures loads a null url, and since the
        // error and placeholder images are the same default picture, that picture stays.
        String url = NewsCommonUtils.isListEmpty(newsBean.list_pics) ? null : newsBean.list_pics.get(0);
        GlideApp.with(civ.getContext()).load(url)
                .error(R.mipmap.topic_defalut_pic)
                .placeholder(R.mipmap.topic_defalut_pic)
                .apply(RequestOptions.bitmapTransform(cornerRadius))
                .into(civ);

        String title = newsBean.list_title;
        //将字面的 \\n 替换为换行符 \n
        if (title.contains("\\n")) {
            title = title.replace("\\n", "\n");
        }

        RoundTextView tvTitle = childAt.findViewById(R.id.tv_horizontalTitle);
        // Titles longer than the textLength resource go through the two-argument setText of
        // RoundTextView with that limit; shorter ones are set as they are.
        int stringLength = stringLength(title);
        if (stringLength > textLength) {
            tvTitle.setText(title, textLength);
        } else {
            tvTitle.setText(title);
        }
        // Set on the bean during bind, so it is already true when a click hands the bean to the
        // listener.
        newsBean.isUseSelfChannelId = true;
        childAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && v.getTag() != null) {
                    itemClickListener.onItemClick(v, v.getTag(), finalPosition);
                    reportClick(v.getTag(), v);
                }
            }
        });
    }

    /**
     * Sends a click analytics event, but only for NewsBean data. The page name comes from the
     * MainTabBean of a BaseTitleFragment found at the attached fragment, then its parent, then its
     * grandparent, stopping at the first non-null tab. When no tab is found, a fixed home-page
     * name is used.
     */
    public static void reportClick(Object data, View v) {
        if (data instanceof NewsBean) {
            NewsBean bean = (NewsBean) data;
            Fragment fragment = BaseFragment.findAttachFragmentByView(v);
            MainTabBean mainTabBean = null;
            if (fragment instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) fragment).getMainTabBean();
            }
            if (mainTabBean == null && fragment != null && fragment.getParentFragment() instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) fragment.getParentFragment()).getMainTabBean();
            }
            if (mainTabBean == null && fragment!=null && fragment.getParentFragment()!=null && fragment.getParentFragment().getParentFragment() instanceof BaseTitleFragment) {
                mainTabBean = ((BaseTitleFragment) fragment.getParentFragment().getParentFragment()).getMainTabBean();
            }
            Analytics.createBuilder(v.getContext(), "C0001", mainTabBean == null ? "首页" : mainTabBean.tabName, false)
                    .setEventName("推荐位点击")
                    .setObjectId(bean.mlf_id)
                    .setChannelId(bean.channel_id)
                    .setChannelName(bean.channel_name)
                    .setObjectShortName(bean.list_title)
                    .setUrl(bean.url)
                    .build()
                    .send();
        }
    }

    /**
     * Returns false for every bean.
     */
    @Override
    public boolean isShowLl_zanGone(NewsBean newsBean) {
        return false;
    }

    /**
     * Returns this for chaining. Set it before the pager builds its pages, since each item
     * captures the listener when it is bound.
     */
    @Deprecated
    public NewsHorizontalViewPagerViewHolder setItemClickListener(OnItemClickListener<NewsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

}
