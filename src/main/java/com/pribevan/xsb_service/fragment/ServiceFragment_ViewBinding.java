/*
 * Assigns the fragment's views from the source view in the constructor and nulls them all in
 * unbind. Each required lookup checks both presence and class, while the weather header uses a
 * plain lookup that may leave its field null.
 */
package com.pribevan.xsb_service.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.widget.BannerIndicatorLayout;
import com.pribevan.xsb_service.widget.ServiceTabLayout;
import com.pribevan.xsb_service.widget.WeatherWidget;

import mandy.com.refreshlib.coreview.RefreshLayout;

/**
 * ButterKnife binding of ServiceFragment's @BindView fields (top_widget is optional).
 */
public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findViewById returns null when this layout has no such view, so service_weather_layout must
    // be checked before use.
    target.service_weather_layout = source.findViewById(R.id.top_widget);
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another class.
    target.weather_widget = Utils.findRequiredViewAsType(source, R.id.weather_widget, "field 'weather_widget'", WeatherWidget.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.cv_banner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
    target.rlv_column = Utils.findRequiredViewAsType(source, R.id.rlv_column, "field 'rlv_column'", RecyclerView.class);
    target.appBarContainer = Utils.findRequiredViewAsType(source, R.id.appbar_container, "field 'appBarContainer'", LinearLayout.class);
    target.tabsContainer = Utils.findRequiredViewAsType(source, R.id.tabsContainer, "field 'tabsContainer'", LinearLayout.class);
    target.stl_service_tab = Utils.findRequiredViewAsType(source, R.id.stl_service_tab, "field 'stl_service_tab'", ServiceTabLayout.class);
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.bannerIndicator, "field 'bannerIndicator'", BannerIndicatorLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // refreshLayout is bound to the id view, not to an id named after the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.view, "field 'refreshLayout'", RefreshLayout.class);
    // tab_divider is taken as a plain View, so no class check is made.
    target.tab_divider = Utils.findRequiredView(source, R.id.tab_divider, "field 'tab_divider'");
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after
    // unbind; a field added above needs a line here too.
    target.service_weather_layout = null;
    target.weather_widget = null;
    target.appBar = null;
    target.cv_banner = null;
    target.rlv_column = null;
    target.appBarContainer = null;
    target.tabsContainer = null;
    target.stl_service_tab = null;
    target.rv_service = null;
    target.bannerContainer = null;
    target.bannerIndicator = null;
    target.loadingView = null;
    target.refreshLayout = null;
    target.tab_divider = null;
    target.vpBanner = null;
  }
}
