/*
 * Shows a two-column grid of classes that the presenter fetches as one page. Each load, whether
 * the first load, a retry or a pull-to-refresh, goes through loadData. loadData records the load
 * type and then asks the presenter for the list. The presenter's result comes back through the two
 * methods annotated for request code 0. They read the recorded load type to decide which progress
 * indicator to stop. On failure, an empty list is replaced by an error page with a reload action,
 * while a list that already has items only shows a toast. Tapping any class opens the class detail
 * screen named by a string resource.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torsadex.widgetadapter.ClassGridAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.MineFragmentClassListBinding;
import com.pribevan.xsb_mine.presenter.ClassListPresent;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.utils.PageJumper;

public class ClassListFragment extends BaseFragment<ClassListPresent> {

    /**
     * Created together with the fragment, so its item count tells the failure handler whether any
     * data has already been shown.
     */
    private ClassGridAdapter mAdapter = new ClassGridAdapter();
    private MineFragmentClassListBinding mViewBinding;
    /**
     * Remembers which kind of load is in flight, so the shared result callbacks can stop the
     * matching indicator.
     */
    private LoadType mLoadType;

    private void loadData(LoadType loadType) {
        // Set before the request is sent, so the result callbacks always see the type of the
        // latest load.
        mLoadType = loadType;
        // Only the initial or retry load shows the full-page loader. A refresh relies on the
        // list's own pull indicator.
        if (loadType == LoadType.LOAD) mViewBinding.loadingView.startLoading("正在加载");
        presenter.getClassesList();
    }

    public static ClassListFragment newInstance() {
        return new ClassListFragment();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    public void onGetCoursesListFail(String msg, int code) {
        LogUtils.log("---------onGetFail------->" + msg);
        // Ends whichever refresh or load indicator mLoadType started, before the error is shown.
        mViewBinding.rvClassList.stopFlashOrLoad(mLoadType);
        // With nothing on screen, the error replaces the content and offers a reload. With items
        // present, they stay visible and the message is toasted.
        if (mAdapter.getItemCount() == 0) {
            MineViewUtils.showLoadingError(mViewBinding.loadingView, code, R.mipmap.defaultpage_broke_news, msg,
                    "重新加载", new LoadingView.ReloadListener() {
                        @Override
                        public boolean reLoad(View view) {
                            loadData(LoadType.LOAD);
                            return true;
                        }
                    });
        } else {
            ToastUtils.show(requireContext(), msg);
        }
    }

    @MvpNetResult(isSuccess = true, netRequestCode = 0)
    public void onGetCoursesListSuccess(MineMyClassesListResponse data) {
        LogUtils.log("---------onGetSuccess------->");
        // mLoadType has been set by loadData, which initView calls, so it is non-null by the time
        // a result arrives.
        switch (mLoadType) {
            case LOAD:
                mViewBinding.loadingView.stopLoading();
                break;
            case FLASH:
                mViewBinding.rvClassList.flashComplete();
                break;
            case MORE:
                break;
        }
        // Paging is always turned off, because the whole list arrives in one response and the
        // loadMore callback does nothing.
        mViewBinding.rvClassList.setHasMore(false);
        // Replaces the adapter contents with the response list instead of appending to them.
        mAdapter.setData(data.getData());
    }

    @Override
    public void initView(View view, ClassListPresent present) {
        // Binds the subtree under the view with id root, not the fragment's view itself.
        mViewBinding = MineFragmentClassListBinding.bind(view.findViewById(R.id.root));
        mViewBinding.rvClassList.setAdapter(mAdapter);
        // Two spans per row, so items alternate between a left column and a right column.
        mViewBinding.rvClassList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mViewBinding.rvClassList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(LoadType.FLASH);
            }

            @Override
            public void loadMore() {

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MineMyClassesListResponse.Classes>() {
            @Override
            public void onItemClick(View view, MineMyClassesListResponse.Classes data, int position) {
                // Opens the same detail activity whatever class is tapped. The clicked data and
                // position are not passed on.
                PageJumper.startActivity(view.getContext(), getString(R.string.FamilyEducationClassDetailActivity));
            }
        });
        // The first load runs only after the adapter, layout manager and listeners are in place,
        // so results have somewhere to go.
        loadData(LoadType.LOAD);
    }
}
