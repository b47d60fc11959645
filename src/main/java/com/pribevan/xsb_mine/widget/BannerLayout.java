/*
 * Wraps an inflated banner binding and fills it from one recommendation item: the title, whether
 * the "more" label shows, whether the banner cycles, its page margins and its adapter. Every
 * constructor inflates the binding first, so setData and the two listener setters work on any
 * constructed instance. setData also stores the item as the more label's tag, so a listener given
 * to setMoreClickListener can read the item back from the clicked view.
 */
package com.pribevan.xsb_mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.xsb_mine.adapter.MineBannerAdapter;
import com.pribevan.xsb_mine.binding.BannerLayoutBinding;
import com.pribevan.xsb_mine.bean.MineRecommendItemBean;
import com.pribevan.xsb_mine.widget.banner.listener.OnBannerItemClickListener;

public class BannerLayout extends FrameLayout {
    BannerLayoutBinding binding;

    public BannerLayout(@NonNull Context context) {
        super(context);
        initBinding();
    }


    private void initBinding() {
        // attachToRoot is true, so the inflated views become children of this layout, and every
        // other method relies on binding being non-null from here on.
        binding = BannerLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public void setData(MineRecommendItemBean bean) {
        binding.titleText.setText(bean.title);
        // has_more is a nullable Boolean, so null is checked first; a null value hides the label
        // instead of failing on unboxing.
        if (bean.has_more != null) {
            binding.moreText.setVisibility(bean.has_more?VISIBLE:GONE);
        } else {
            binding.moreText.setVisibility(GONE);
        }
        // Cycling first follows is_cycle == 1, but the single-item branch below overrides it to
        // false.
        binding.banner.setCycle(bean.is_cycle==1);
        if (bean.relation_vo_list != null) {
            binding.banner.setVisibility(VISIBLE);
            // Page margins depend on the item count: one item gets 0 on both first arguments, two
            // items get 0 and 28 plus 15 dp left padding, and any other count gets 28 and 28,
            // including an empty list, which falls into the last branch.
            if (bean.relation_vo_list.size() == 1) {//单个轮播，不循环
                binding.banner.setPageMargin(0, 0, 10, 1f);
                binding.banner.setCycle(false);
            } else if (bean.relation_vo_list.size() == 2) {
                //两个时，左侧留白
                binding.banner.setPageMargin(0, 28, 10, 1f);
                binding.banner.setPadding(MineBannerAdapter.dp2px(getContext(), 15f), 0, 0, 0);
            }else{
                //两个以上，两侧有边距
                binding.banner.setPageMargin(28, 28, 10, 1f);
            }
        } else {
            binding.banner.setVisibility(GONE);
        }
        // The adapter is replaced on every call, even when the list is null and the banner is
        // hidden; title_show == 1 becomes the adapter's boolean flag.
        binding.banner.setAdapter(new MineBannerAdapter(bean.relation_vo_list,bean.title_show==1));
        binding.moreText.setTag(bean);
    }

    public void setMoreClickListener(OnClickListener onClickListener) {
        binding.moreText.setOnClickListener(onClickListener);
    }

    /**
     * This takes an OnBannerItemClickListener rather than a View.OnClickListener, so it overloads
     * the inherited method and only forwards banner item clicks; clicks on this layout itself are
     * untouched.
     */
    public void setOnClickListener(OnBannerItemClickListener onClickListener) {
        binding.banner.setOnBannerItemClickListener(onClickListener);
    }
}
