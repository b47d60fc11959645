/*
 * Two requests drive the screen: initView asks for the grades (code 1), and each benefits load
 * (code 2) follows from a grade being shown, a pull to refresh or a scroll past the end.
 * onGetGrades fills the pager and turns it to the current grade; that page selection, or a direct
 * call when the pager is already there, runs loadItems. loadType, page and itemsRequest always
 * describe the newest benefits request, so each answer checks overtaken before touching the list.
 * loadItems does nothing until grades have arrived.
 */
package com.pribevan.xsb_mine.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.adapter.MineVipGradeItemAdapter;
import com.pribevan.xsb_mine.adapter.VipGradeAdapter;
import com.pribevan.xsb_mine.api.MineApi;
import com.pribevan.xsb_mine.bean.MineVipGradeBean;
import com.pribevan.xsb_mine.binding.VipGradeActivityBinding;
import com.pribevan.xsb_mine.response.MineVipGradeItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;

import java.util.List;

/**
 * 会员等级: a page per grade (the user's current one first shown) and, under it, the benefits of
 * the grade shown, a page at a time. Request codes: 1 grades, 2 benefits.
 */
public class VipGradeActivity extends BaseVBActivity<VipGradeActivityBinding> {
    private final MineApi api = CreateTaskFactory.createService(MineApi.class);
    private final MineVipGradeItemAdapter itemAdapter = new MineVipGradeItemAdapter(R.layout.xsb_mine_item_vip_grade_item_layout);
    private List<MineVipGradeBean> grades;
    private LoadType loadType;
    private int page;
    /**
     * Number of the newest benefits request; answers to older ones are dropped.
     */
    private int itemsRequest;

    @Override
    public void initView(VipGradeActivityBinding binding) {
        if (titleView != null) titleView.setTitle(getString(R.string.mine_vip_grade_title));
        binding.privilegeTitle.setText(R.string.mine_vip_grade_privilege);
        binding.recyclerView.setAdapter(itemAdapter);
        // A pull to refresh reloads page 1 of the shown grade; reaching the end asks for the next
        // page.
        binding.recyclerView.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadItems(LoadType.FLASH);
            }

            @Override
            public void loadMore() {
                loadItems(LoadType.MORE);
            }
        });
        // Swiping to another grade restarts its benefits at page 1 under the full loading view.
        binding.gradePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                loadItems(LoadType.LOAD);
            }
        });
        binding.parentLoadingView.startLoading(getString(R.string.xsb_mine_loading));
        presenter.getHttpData(api.getVipGrade(), 1);
    }

    private void loadItems(LoadType type) {
        // Before grades arrive, or when the list is empty, a refresh or swipe sends nothing.
        if (grades == null || grades.isEmpty()) return;
        loadType = type;
        // For example, page 2 with MORE asks for page 3; FLASH or LOAD go back to 1.
        page = type == LoadType.MORE ? page + 1 : 1;
        if (type == LoadType.LOAD) mViewBinding.loadingView.startLoading(getString(R.string.xsb_mine_loading));
        MineVipGradeBean grade = grades.get(mViewBinding.gradePager.getCurrentItem());
        // ++itemsRequest numbers this request, and the number comes back with its answer; a swipe
        // while request 4 is pending starts request 5 and makes answer 4 stale.
        presenter.getHttpData(api.getVipGradeItem(grade.id, String.valueOf(page)), ++itemsRequest, 2);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onGetGrades(MineVipGradeResponse response) {
        mViewBinding.parentLoadingView.stopLoading();
        grades = response.grades;
        mViewBinding.gradePager.setAdapter(new VipGradeAdapter(grades));
        int current = 0;
        // The last grade with status 1 is shown first, else grade 0: statuses 2, 1, 0 give 1.
        for (int i = 0; grades != null && i < grades.size(); i++) {
            if (grades.get(i).status == 1) current = i;
        }
        // a page change loads its items itself (a second load could answer after the next page's)
        boolean turns = current != mViewBinding.gradePager.getCurrentItem();
        mViewBinding.gradePager.setCurrentItem(current, false);
        if (!turns) loadItems(LoadType.LOAD);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onGetGradesFail(String msg, int code) {
        MineViewUtils.showLoadingError(mViewBinding.parentLoadingView, code, R.mipmap.defaultpage_load, msg, null, v -> {
            mViewBinding.parentLoadingView.startLoading(getString(R.string.xsb_mine_loading));
            presenter.getHttpData(api.getVipGrade(), 1);
            return true;
        });
    }

    @MvpNetResult(netRequestCode = 2)
    public void onGetItems(MineVipGradeItemResponse response, int request) {
        if (overtaken(request)) return;
        mViewBinding.loadingView.stopLoading();
        // loadType here is this request's own, since no newer one has started.
        mViewBinding.recyclerView.notifyComplete(loadType, response.items, response.has_more);
    }

    @MvpNetResult(netRequestCode = 2, isSuccess = false)
    public void onGetItemsFail(String msg, int code, int request) {
        if (overtaken(request)) return;
        // A failed next page steps back, so page 3 failing leaves 2 and the next scroll asks for 3
        // again.
        if (loadType == LoadType.MORE) page--;
        mViewBinding.recyclerView.stopFlashOrLoad(loadType);
        // Only a first load shows an error with retry; a refresh or next page just stops its
        // header or footer.
        if (loadType == LoadType.LOAD) {
            MineViewUtils.showLoadingError(mViewBinding.loadingView, code, R.mipmap.defaultpage_load, msg, null, v -> {
                loadItems(LoadType.LOAD);
                return true;
            });
        }
    }

    /**
     * Whether a later benefits request (another grade, a refresh, the next page) has started
     * since request. A refresh that a grade's load overtook folds its header here, as no answer
     * of its own comes.
     */
    private boolean overtaken(int request) {
        if (request == itemsRequest) return false;
        // When the newest request is itself a refresh, its header stays open for its own answer.
        if (loadType != LoadType.FLASH) mViewBinding.recyclerView.flashComplete();
        return true;
    }
}
