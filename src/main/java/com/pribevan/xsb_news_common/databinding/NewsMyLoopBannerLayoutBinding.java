/*
 * Resolves every child of the loop-banner layout once, when bind is called, and keeps each in a
 * public field, so the banner reads its pager, title, dot row, page-index row and page texts
 * without searching the view tree again.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

/**
 * Binding of R.layout.news_my_loop_banner_layout (MyLoopBanner's pager, title and page index).
 */
public final class NewsMyLoopBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ViewPager2 viewPager2;
  @NonNull
  public final View viewZhezhao;
  @NonNull
  public final AlignCornerTextView tvBannerTitle;
  @NonNull
  public final LinearLayout llPoint;
  @NonNull
  public final LinearLayout llPageIndex;
  @NonNull
  public final TextView tvBannerPageOne;
  @NonNull
  public final TextView tvBannerPageTwo;

  private NewsMyLoopBannerLayoutBinding(@NonNull View rootView) {
    // getRoot hands back this same view, the one that was passed to bind.
    this.rootView = rootView;
    viewPager2 = rootView.findViewById(R.id.viewPager2);
    viewZhezhao = rootView.findViewById(R.id.viewZhezhao);
    tvBannerTitle = rootView.findViewById(R.id.tvBannerTitle);
    // The ids mix naming styles: the field llPoint comes from ll_point, while every other field
    // shares its id's spelling.
    llPoint = rootView.findViewById(R.id.ll_point);
    llPageIndex = rootView.findViewById(R.id.llPageIndex);
    tvBannerPageOne = rootView.findViewById(R.id.tvBannerPageOne);
    tvBannerPageTwo = rootView.findViewById(R.id.tvBannerPageTwo);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMyLoopBannerLayoutBinding bind(@NonNull View rootView) {
    return new NewsMyLoopBannerLayoutBinding(rootView);
  }
}
