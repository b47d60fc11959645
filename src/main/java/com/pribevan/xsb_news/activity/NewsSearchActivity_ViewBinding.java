/*
 * Looks up the search screen's views in the given root view and stores each in a field of the
 * activity, then nulls those fields again in unbind. The constructor must run after the layout is
 * inflated, because every lookup is required and none may be missing. unbind works only once per
 * binding: it clears target first and throws on any later call.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_news.R;

/**
 * ButterKnife binding of NewsSearchActivity's views (NewsSearch_NewActivity_ViewBinding binds the
 * subclass's on top).
 */
public class NewsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a second call.
   */
  private NewsSearchActivity target;

  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if source has no view with that id
    // or the view is not of the given class.
    target.rev_search = Utils.findRequiredViewAsType(source, R.id.rev_search, "field 'rev_search'", EditText.class);
    target.ll_result = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result'");
    target.ll_searchCondition = Utils.findRequiredView(source, R.id.ll_searchCondition, "field 'll_searchCondition'");
    target.xrv_hotSearch = Utils.findRequiredViewAsType(source, R.id.xrv_hotSearch, "field 'xrv_hotSearch'", RecyclerView.class);
    target.xrv_keyWordSearch = Utils.findRequiredViewAsType(source, R.id.xrv_keyWordSearch, "field 'xrv_keyWordSearch'", XRecyclerView.class);
    target.xrv_result = Utils.findRequiredViewAsType(source, R.id.xrv_result, "field 'xrv_result'", XRecyclerView.class);
    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.lvConditionLoading = Utils.findRequiredViewAsType(source, R.id.lvConditionLoading, "field 'lvConditionLoading'", LoadingView.class);
    target.trv_empty = Utils.findRequiredViewAsType(source, R.id.trv_empty, "field 'trv_empty'", TextView.class);
    target.rtv_allChannel = Utils.findRequiredViewAsType(source, R.id.rtv_allChannel, "field 'rtv_allChannel'", TextView.class);
    target.rtv_allType = Utils.findRequiredViewAsType(source, R.id.rtv_allType, "field 'rtv_allType'", TextView.class);
    target.rtv_allHistory = Utils.findRequiredViewAsType(source, R.id.rtv_allHistory, "field 'rtv_allHistory'", TextView.class);
  }

  /**
   * Subclass bindings that override this must call super, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Keeps the activity in a local and clears the field before nulling the views, so a repeated
    // unbind throws instead of running again.
    NewsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rev_search = null;
    target.ll_result = null;
    target.ll_searchCondition = null;
    target.xrv_hotSearch = null;
    target.xrv_keyWordSearch = null;
    target.xrv_result = null;
    target.lv_loading = null;
    target.lvConditionLoading = null;
    target.trv_empty = null;
    target.rtv_allChannel = null;
    target.rtv_allType = null;
    target.rtv_allHistory = null;
  }
}
