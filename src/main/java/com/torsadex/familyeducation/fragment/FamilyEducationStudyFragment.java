/*
 * Shows the family-education study list in an XRecyclerView with a loading view in front of it.
 * initView builds the request and adapter and starts the first load. Reload, pull-to-refresh and
 * load-more all pass through loadData, which sets the page offset and issues the request under
 * code 0. The annotations with code 0 send the result to onGetSuccess or onGetFail, along with the
 * LoadType. request.offset is shared state: it grows before a load-more and is rolled back when
 * that load fails.
 */
package com.torsadex.familyeducation.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.torsadex.familyeducation.FamilyEductionUtils;
import com.torsadex.familyeducation.R;
import com.torsadex.familyeducation.R2;
import com.torsadex.familyeducation.api.Api;
import com.torsadex.familyeducation.api.ApiUtils;
import com.torsadex.familyeducation.request.GetStudyListRequest;
import com.torsadex.familyeducation.response.GetStudyListResponse;
import com.torsadex.widgetadapter.TorsaDexBaseAdapter;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 家庭教育-学习列表
 */
public class FamilyEducationStudyFragment extends BaseFragment<IBasePresenter> implements XRecyclerView.XRecyclerViewListener {
    public static final int SPAN_COUNT = 2;
    @BindView(R2.id.xrl_content)
    XRecyclerView xrl_content;
    @BindView(R2.id.loadingView)
    LoadingView loadingView;
    /**
     * May be null; loadData sends no request then.
     */
    Api api = ApiUtils.Companion.getApi();
    public GetStudyListRequest request;
    TorsaDexBaseAdapter torsaDexBaseAdapter;

    @Override
    public void initView(View rootView, IBasePresenter presenter) {
        //初始化请求参数
        request = new GetStudyListRequest("published","list");
        xrl_content.setXRecyclerViewListener(this);
        torsaDexBaseAdapter = new TorsaDexBaseAdapter();
        xrl_content.setAdapter(torsaDexBaseAdapter);
        xrl_content.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingView.setListener(new LoadingView.ReloadListener() {
            @Override
            public boolean reLoad(View view) {
                // The reload button repeats the first load, which resets the offset to 0.
                loadData(LoadType.LOAD);
                return true;
            }
        });
        loadData(LoadType.LOAD);

    }

    public void loadData(LoadType loadType) {
        if (loadType == LoadType.LOAD) loadingView.startLoading(); //首次加载需要切换页面显示
        //加载更多 更换页码
        if (loadType == LoadType.MORE) {
            // Offset counts pages: after the first load it is 0, two load-mores make it 2, and a
            // failed second load-more returns it to 1.
            request.offset++;
        } else {
            //首次加载或刷新重置页码参数
            request.offset = 0;
        }
        if (api != null) {
            // The code 0 here must match the netRequestCode of the handlers below.
            getHttpData(api.fetchStudyList(request), loadType, 0);
        }
    }

    /**
     * @MethodName ：onGetFail
     * <p>
     * 主要作用：获取列表信息失败信息处理
     */
    @MvpNetResult(netRequestCode = 0, isSuccess = false)
    public void onGetFail(String msg, int code, LoadType loadType) {
        // A failed first load shows the failure on the loading view; a failed refresh or load-more
        // stops the list indicator with a load-more error text, and a failed load-more restores
        // the previous page offset. A toast with the message is shown in both cases.
        if (loadType == LoadType.LOAD) {
            FamilyEductionUtils.showLoadFail(loadingView, msg, code, true);
        } else {
            if (loadType == LoadType.MORE) request.offset--;
            xrl_content.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        }
        ToastUtils.show(getContext(), msg);
    }

    /**
     * @MethodName ：onGetSuccess
     * <p>
     * 主要作用：获取列表信息成功处理
     */
    @MvpNetResult(netRequestCode = 0, isSuccess = true)
    public void onGetSuccess(LinkedHashMap<String, GetStudyListResponse> data, LoadType loadType) {
        // Only a first load shows the loading view, so only it needs hiding.
        if (loadType == LoadType.LOAD) loadingView.stopLoading();
        List<GetStudyListResponse> studies = new ArrayList<>();
        // LinkedHashMap keeps insertion order, so the rows keep the order of the response.
        for (Map.Entry<String, GetStudyListResponse> entry : data.entrySet()) {
            studies.add(entry.getValue());
        }
        xrl_content.notifyComplete(loadType, studies, false);
    }

    @Override
    public void notifyFragmentFlash() {
        // Scrolls to the top before the refresh indicator starts.
        if (xrl_content.getLayoutManager() != null) {
            xrl_content.getLayoutManager().scrollToPosition(0);
            xrl_content.startFlashing(true);
        }
    }

    @Override
    public void onFlash() {
        loadData(LoadType.FLASH);
    }

    @Override
    public void loadMore() {
        loadData(LoadType.MORE);
    }
}
