/*
 * Looks up each of the activity's extra views by id and assigns it to the matching field, after
 * the base binding has filled its own fields. unbind clears those fields and then lets the base
 * clear its own; a second unbind throws.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_news.R;

public class NewsSearch_NewActivity_ViewBinding extends NewsSearchActivity_ViewBinding {
    private NewsSearch_NewActivity target;

    @UiThread
    public NewsSearch_NewActivity_ViewBinding(NewsSearch_NewActivity target) {
        // Uses the window's decor view as the root to search, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsSearch_NewActivity_ViewBinding(NewsSearch_NewActivity target, View source) {
        // The base binding runs first so inherited fields are filled before this class's fields.
        super(target, source);

        this.target = target;

        // The required lookups throw with the given field description when a view id is absent or
        // has the wrong type.
        target.rcv_service = Utils.findRequiredViewAsType(source, R.id.rcv_service, "field 'rcv_service'", RecyclerView.class);
        target.ll_TopContent = Utils.findRequiredView(source, R.id.ll_TopContent, "field 'll_TopContent'");
        target.rcv_forum_topic = Utils.findRequiredViewAsType(source, R.id.rcv_forum_topic, "field 'rcv_forum_topic'", RecyclerView.class);
        target.vtl_vTab = Utils.findRequiredViewAsType(source, R.id.vtl_vTab, "field 'vtl_vTab'", ViewPagerTabLayout.class);
        target.rbCondition = Utils.findRequiredView(source, R.id.rbCondition, "field 'rbCondition'");
        target.rbConditionAll = Utils.findRequiredViewAsType(source, R.id.rbConditionAll, "field 'rbConditionAll'", RoundTextView.class);
        target.rbConditionRead = Utils.findRequiredViewAsType(source, R.id.rbConditionRead, "field 'rbConditionRead'", RoundTextView.class);
        target.rbConditionTime = Utils.findRequiredViewAsType(source, R.id.rbConditionTime, "field 'rbConditionTime'", RoundTextView.class);
        target.scrollTextSwitcher = Utils.findRequiredViewAsType(source, R.id.scrollTextSwitcher, "field 'scrollTextSwitcher'", ScrollTextSwitcher.class);
    }

    @Override
    public void unbind() {
        NewsSearch_NewActivity target = this.target;
        // The target reference doubles as a flag, so unbinding twice fails instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv_service = null;
        target.ll_TopContent = null;
        target.rcv_forum_topic = null;
        target.vtl_vTab = null;
        target.rbCondition = null;
        target.rbConditionAll = null;
        target.rbConditionRead = null;
        target.rbConditionTime = null;
        target.scrollTextSwitcher = null;

        // The base fields are released last, after this class's own fields.
        super.unbind();
    }
}
