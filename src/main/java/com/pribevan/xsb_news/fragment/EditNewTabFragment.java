/*
 * Shows the channel editing dialog and reports its result back to whoever opened it. show records
 * the listener and the selected position, and initView builds a four-column grid, fetches the
 * channel lists with request code 1 and feeds the result to the adapter. Tapping a channel,
 * pressing the right button or dragging down fast dismisses the dialog. onDismiss then passes the
 * followed and unfollowed lists, the fetch failure flag and the position to select back through
 * the listener. Page stay time is timed from onPageStart to onPause.
 */
package com.pribevan.xsb_news.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseDialogFragment;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.widget.ViewDragHelperView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.editnewstab.EditFragmentDismissListener;
import com.pribevan.xsb_news.adapter.editnewstab.EditNewsTabAdapter;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_statistics.SWBuilder;

import java.util.List;

/**
 * 编辑频道
 */
public class EditNewTabFragment extends BaseDialogFragment<NewsFragmentPresenter> implements LoadingView.ReloadListener, EditNewsTabAdapter.OnMySubscribeClickListener {

    /**
     * Index of the selected channel within the followed list. It is set by show, overwritten by a
     * tap, and may be re-derived in onDismiss.
     */
    public int currentPos;
    /**
     * True only between a channel tap and the end of onDismiss. It tells onDismiss to keep the
     * tapped position instead of looking the previous tab up again.
     */
    public boolean isClickDiss = false;
    /**
     * Starts true so that a dialog closed before any successful fetch reports failure to the
     * listener.
     */
    public boolean isFail = true;
    long start;
    SWBuilder builder;
    /**
     * Title rows take all four columns and channel items take one each.
     */
    public static final int spanCount = 4;//编辑频道每排默认个数
    EditFragmentDismissListener listener;
    protected EditNewsTabAdapter mAdapter;
    public NewsTab currentTab;
    @BindView(R2.id.rlv_tabs)
    RecyclerView rlv_tabs;
    @BindView(R2.id.v_viewDrag)
    ViewDragHelperView v_viewDrag;
    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;

    public EditNewTabFragment() {
        builder = Utils.createSWBuilder("管理频道停留时长", "A0010", "PageStay", "管理频道页");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.APP_CUSTOM_ANIM_down_top);
    }

    /**
     * 获取新闻频道成功
     */
    public void getTabSuccess(NewsTabResponse newsTabResponse){
        isFail = false;
        disMissProgress();
        mAdapter.setTabs(newsTabResponse.focus,newsTabResponse.unFocus);
        mAdapter.notifyDataSetChanged();
        // The range check skips the lookup when the saved position is negative or past the end of
        // the new followed list, and currentTab then keeps its old value. With 6 followed tabs,
        // currentPos 6 leaves currentTab unchanged.
        if (currentPos>=0 && currentPos< Utils.sizeOf(newsTabResponse.focus) ){
            currentTab = newsTabResponse.focus.get(currentPos);
        }

    }
    /**
     * 获取新闻频道失败
     */
    public void newsTabFail(String msg,int code){
        isFail = true;
        disMissProgress();
        // 当前没有任何数据
        if (mAdapter.getFocusTabs() == null && mAdapter.getUnFocusTabs() == null) {
            // The error view is shown only when the adapter has neither list. Lists supplied
            // earlier through setNewsTabResponse stay on screen.
            Utils.showLoadingError(lv_loading, code);
        }
    }

    @Override
    public void onClick(int position, NewsTab tab) {
        currentPos = position;
        isClickDiss = true;
        dismiss();
    }

    @Override
    public void initView(View root, NewsFragmentPresenter newsFragmentPresenter) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            //全屏沉浸式布局
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int type = mAdapter.getItemViewType(position);
                // A title item gets the full span count and fills a row, while every other item
                // gets 1. With spanCount 4, that places four channels on each row.
                boolean fullManager = type == EditNewsTabAdapter.TYPE_FOCUS_TITLE || type == EditNewsTabAdapter.TYPE_UNFOCUS_TITLE;
                return fullManager ? layoutManager.getSpanCount() : 1;
            }
        });
        // The adapter may already exist, created by setNewsTabResponse before the view was built,
        // and reusing it keeps those preset lists.
        if (mAdapter == null) {
            mAdapter = new EditNewsTabAdapter(this);
        }
        // The request starts before the adapter is attached. Its result arrives through
        // getTabSuccess or newsTabFail, and both stop the loading view.
        getNewsTab();
        rlv_tabs.setAdapter(mAdapter.setRecyclerView(rlv_tabs).setCurrentPos(currentPos));
        rlv_tabs.setLayoutManager(layoutManager);
        v_viewDrag.setDragListener(new ViewDragHelperView.OnDragListener() {
            @Override
            public boolean onViewReleased(View releaseChild, float xvel, float yvel) {
                // A release moving downward faster than 2000 closes the dialog as a swipe down.
                if (yvel > 2000){
                    dismiss();
                    return false;
                }
                return true;
            }
        }).setViewGroup(rlv_tabs);
        StatusBarUtils.setAndroidNativeLightStatusBar(getDialog().getWindow(), true);
        lv_loading.setListener(this);
        onPageStart();
    }
    public void getNewsTab() {
        showProgressDialog("正在加载");
        // Request code 1 ties the two annotated methods to this task. The success method receives
        // the parsed response, and the failure method receives the message and code.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult(netRequestCode = 1)
            public void getTabSuccess(NewsTabResponse response) {
                EditNewTabFragment.this.getTabSuccess(response);
            }

            @MvpNetResult(isSuccess = false, netRequestCode = 1)
            public void newsTabFail(String msg, int code) {
                EditNewTabFragment.this.newsTabFail(msg, code);
            }
        },NewsApplication.getApi().fetchNavList(),1);
    }
    @Override
    protected void onRightOneClick(View v) {
        dismiss();
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // The followed list is taken once, so the same list serves both the position lookup
            // and the listener call.
            List<NewsTab> focusTabs = Utils.cloneList(mAdapter.getFocusTabs());
            // When the dialog was closed by any means other than a channel tap, the previously
            // selected tab is searched for in the edited followed list. This keeps the same tab
            // selected after channels are reordered. If the tab is gone, indexOf gives -1 and
            // currentPos stays as it was. For example, a selected tab moved from 2 to 0 makes
            // currentPos 0.
            if (currentTab!=null&&!isClickDiss){//不是点击频道关闭的
                try {
                    int pos = focusTabs.indexOf(currentTab);//根据我的频道寻找原有频道
                    if (pos!=-1){
                        currentPos = pos;
                    }
                }catch (Exception e){}

            }
            // The lists are delivered before the position, so the listener already has the new
            // tabs when it receives the index.
            listener.onEditFragmentDismiss(focusTabs, Utils.cloneList(mAdapter.getUnFocusTabs()), isFail);
            listener.onEditFragmentDismiss(currentPos);
        }
        // Reset so that a later dismissal by swipe or by the close button repeats the lookup.
        isClickDiss = false;
    }
    @Override
    public void showProgressDialog(String msg){
        lv_loading.startLoading(msg);
    }
    @Override
    public void disMissProgress(){
        lv_loading.stopLoading();
    }
    @Override
    public boolean reLoad(View view) {
        getNewsTab();
        return true;
    }
    /**
     * Lets the opener preset the lists before the dialog shows, creating the adapter if needed. It
     * does not notify the adapter, so lists set this way appear once initView attaches it.
     */
    public void setNewsTabResponse(List<NewsTab> focusNewsTab, List<NewsTab> unFocusTab) {
        if (mAdapter==null){
            mAdapter = new EditNewsTabAdapter(this);
        }
        mAdapter.setTabs(focusNewsTab,unFocusTab);
    }
    public void show(FragmentManager manager, EditFragmentDismissListener listener,int currentPos) {
        // An instance that is already added is dismissed first, so show can be called again on the
        // same fragment. The listener and position are stored after super.show, which only commits
        // the transaction, so they are set before the view is built.
        if (isAdded()){
            dismissAllowingStateLoss();
        }
        super.show(manager, "addTab");
        this.listener = listener;
        this.currentPos = currentPos;

    }

    /**
     * Records the start of the stay timer that onPause hands to reportEventWithDuration. It runs
     * from initView and again on every onResume.
     */
    public void onPageStart(){
        start = System.currentTimeMillis();
        Utils.reportEventEnd(builder);
    }
    @Override
    public void onResume() {
        super.onResume();
        onPageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.reportEventWithDuration(builder, start);
    }

}
