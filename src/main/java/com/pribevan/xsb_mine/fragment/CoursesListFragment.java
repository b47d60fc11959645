/*
 * Shows the user's courses in a two-column grid with per-item spacing, loaded through the
 * presenter as a single page. loadData stores the load type and asks the presenter for the list.
 * The request-code-0 callbacks then use that stored type to stop the right indicator. The success
 * callback also adjusts the presenter's public offset field: it resets it on refresh and increases
 * it for a MORE load. A failure with an empty adapter becomes a full-page error with a reload
 * action that restarts a LOAD. Otherwise the message appears as a toast over the existing items.
 * Tapping any course opens the course detail activity named by a string resource.
 */
package com.pribevan.xsb_mine.fragment;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsadex.widgetadapter.CourseGridAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.MineFragmentCoursesListBinding;
import com.pribevan.xsb_mine.presenter.CoursesListPresent;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.utils.MineViewUtils;
import com.pribevan.xsb_mine.utils.PageJumper;

public class CoursesListFragment extends BaseFragment<CoursesListPresent> {

    private MineFragmentCoursesListBinding mViewBinding;
    private final CourseGridAdapter mAdapter = new CourseGridAdapter();
    /**
     * Written by loadData before every request and read by both result callbacks, so they can tell
     * a first load, a refresh and a more-load apart.
     */
    private LoadType mLoadType;

    private void loadData(LoadType loadType) {
        mLoadType = loadType;
        // Only LOAD shows the full-page loader. A FLASH refresh uses the list's pull indicator
        // instead.
        if (loadType == LoadType.LOAD) mViewBinding.loadingView.startLoading("正在加载");
        presenter.getCoursesList();
    }

    public static CoursesListFragment newInstance() {
        return new CoursesListFragment();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 0)
    public void onGetCoursesListFail(String msg, int code) {
        LogUtils.log("---------onGetFail------->" + msg + "\n" + code);
        // Stops the indicator for the load that failed, so the list does not stay stuck
        // refreshing.
        mViewBinding.rvCoursesList.stopFlashOrLoad(mLoadType);
        // An empty adapter means nothing to fall back on, so the loading view turns into an error
        // page. With items already shown, only a toast appears.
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
    public void onGetCoursesListSuccess(MineMyCoursesListResponse data) {
        LogUtils.log("---------onGetSuccess------->");
        switch (mLoadType) {
            case LOAD:
                mViewBinding.loadingView.stopLoading();
                break;
            case FLASH:
                mViewBinding.rvCoursesList.flashComplete();
                // A refresh starts over, so the presenter's offset goes back to 0.
                presenter.offset = 0;
                break;
            case MORE:
                // A MORE result moves the presenter's offset forward by one.
                presenter.offset += 1;
                break;
        }
        // More-loading is always disabled, because each response replaces the whole list.
        mViewBinding.rvCoursesList.setHasMore(false);
        // setData replaces the adapter's items, so a refresh shows only the new list.
        mAdapter.setData(data.getData());
    }

    @Override
    public void initView(View view, CoursesListPresent present) {
        // Binds the subtree with id root inside the fragment view.
        mViewBinding = MineFragmentCoursesListBinding.bind(view.findViewById(R.id.root));
        mViewBinding.rvCoursesList.setAdapter(mAdapter);
        mViewBinding.rvCoursesList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mViewBinding.rvCoursesList.setXRecyclerViewListener(new XRecyclerView.XRecyclerViewListener() {
            @Override
            public void onFlash() {
                loadData(LoadType.FLASH);
            }

            @Override
            public void loadMore() {

            }
        });
        mViewBinding.rvCoursesList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Odd adapter positions, the right-hand column in this two-span grid (1, 3, 5
                // ...), get extra right padding. getChildAdapterPosition returns -1 for a view
                // with no position, and -1 % 2 is -1, so such a view gets no right offset.
                if (position % 2 > 0) {
                    // Converts 11 dp to pixels and adds 0.5 so that the int cast rounds to the
                    // nearest pixel. At density 1.5, 11 dp is 16.5 px, and 16.5 + 0.5 = 17 px.
                    outRect.right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, parent.getResources().getDisplayMetrics()) + 0.5);
                }
                // Every item gets a 15 dp bottom gap, rounded the same way. At density 3 that is
                // 45 px.
                outRect.bottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, parent.getResources().getDisplayMetrics()) + 0.5);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MineMyCoursesListResponse.Courses>() {
            @Override
            public void onItemClick(View view, MineMyCoursesListResponse.Courses data, int position) {
                // Opens the course detail activity without passing the tapped course or its
                // position.
                PageJumper.startActivity(view.getContext(), getString(R.string.FamilyEducationCourseDetailActivity));
            }
        });
        // Starts the first load only after the adapter, layout manager, decoration and listeners
        // are set up.
        loadData(LoadType.LOAD);
    }
}
