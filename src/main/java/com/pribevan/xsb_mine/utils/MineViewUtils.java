/*
 * Gathers static helpers for the mine screen. One builds a grid item decoration that spreads
 * columns from a measured width. Another turns an error state into the image, message and reload
 * button of a LoadingView. A DiffUtil comparison flags a MineFragment for relayout when the second
 * group of its layout config changes, and a last helper checks collection size. The helpers keep
 * no state of their own; updateLayoutChanged reads and writes fields of the fragment it is given.
 */
package com.pribevan.xsb_mine.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.view.LoadingView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.response.MineFragmentResponse;

import java.util.Collection;

public class MineViewUtils {
    /**
     * 创建一个用于RecyclerView的 Grid布局 Item间距控制
     *
     * @param recyclerViewParentWidth 父控件宽度
     * @param itemWidth               Item宽度,相同,用于计算间隔
     * @param spanCount               列数
     * @param itemHeight              Item顶部间距
     * @param innerSpacingHeight      Item底部间距
     * @param innerIncludeEdge        当 includeEdge = true 是否处理Item左右与边缘的间隔
     */
    public static RecyclerView.ItemDecoration createGridItemDecoration(final int recyclerViewParentWidth, final int itemWidth, final int spanCount, final int itemHeight, final int innerSpacingHeight, final boolean innerIncludeEdge) {
        // Leftover width is split into spanCount + 1 gaps with integer division: parent 1000, item
        // 200 and 4 columns give (1000 - 800) / 5 = 40. A parent narrower than the items makes it
        // negative.
        final int spacing = (recyclerViewParentWidth - itemWidth * spanCount) / (spanCount + 1);//算出item间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The cast requires the RecyclerView to use a GridLayoutManager; the span index
                // picks which column's offsets apply.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                for (int i = 0; i < spanCount; i++) {
                    if (lp.getSpanIndex() == i) {
                        // Left and right shares move in steps of spacing / spanCount; with spacing
                        // 40 and 4 columns, include-edge mode gives column 0 left 40 right 10,
                        // column 1 left 30 right 20, column 2 left 20 right 30 and column 3 left
                        // 10 right 40, so neighbouring shares add to 40 and both edges get 40.
                        int itemSpacingWidth = spacing * (spanCount - i) / spanCount;//算出游标左边的间隔长度
                        int nextItemSpacingWidth = spacing * (i + 1) / spanCount;//算出游标右边的间隔长度
                        int left;
                        int right = nextItemSpacingWidth;
                        // Without edges, the first column's left and the last column's right are
                        // zero, and their inner sides take both shares together (50 each in the
                        // example above).
                        if (!innerIncludeEdge) {//不包含边界
                            if (i == 0) {//第一列的Item左边设置为0
                                left = 0;

                            } else if (i == spanCount - 1) {//最后一列
                                left = itemSpacingWidth + nextItemSpacingWidth;//设置左边有间距
                            } else {//其它的间距
                                left = itemSpacingWidth;
                            }

                        } else {//包含边界
                            left = itemSpacingWidth;
                        }
                        int top = itemHeight;
                        int bottom = innerSpacingHeight;
                        if (!innerIncludeEdge) {//不包含边界

                            if (i == 0) {//第一列的Item右边间距包含左边的
                                right = itemSpacingWidth + nextItemSpacingWidth;
                            } else if (i == spanCount - 1) {//最后一列右边不留间距
                                right = 0;
                            }
                        }
                        outRect.set(left, top, right, bottom);
                        // Only one span index can match, so the loop stops there; outRect is left
                        // untouched if none does.
                        break;
                    }
                }
            }
        };


        return itemDecoration;


    }


    /**
     * 加载动画显示网络错误内容,并监听重新加载
     *
     * @param loadingView     LoadingView loadingView, 展示加载中/出错信息
     * @param errorState      错误类型，0表示无错误
     * @param defaultErrorImg 默认错误图片
     * @param defaultErrorMsg 默认错误信息
     * @param reloadText      重新加载按钮文本,errorState不为0时固定为重新加载
     * @param reloadListen    重新加载 onStartReload
     */
    public static void showLoadingError(LoadingView loadingView, int errorState, int defaultErrorImg, String defaultErrorMsg, String reloadText, LoadingView.ReloadListener reloadListen) {
        if (loadingView == null) return;
        int errorImg = defaultErrorImg;
        String errorMsg = defaultErrorMsg;
        // With errorState 0 the default image, the default message and the caller's reload text
        // are used as given, and the button shows only if that text is non-empty.
        if (errorState != 0) {
            // No network takes priority over the code; otherwise 10300 or one of three core-net
            // string resource ids switches to the timeout message and load image, and any other
            // nonzero code keeps the defaults.
            if (!NetUtils.isNetworkAvailable(loadingView.getContext())) {//网络连接不可用
                errorMsg = XSBCoreApplication.getInstance().getString(R.string.xsb_core_net_noNet);
                errorImg = R.mipmap.defaultpage_network;
            } else if (errorState == 10300 || errorState == R.string.xsb_core_net_socket || errorState == R.string.xsb_core_net_timeOut || errorState == R.string.xsb_core_net_Unknown) {//服务器异常
                errorImg = R.mipmap.defaultpage_load;
                errorMsg = XSBCoreApplication.getInstance().getString(R.string.xsb_core_net_timeOut);

            }
            // Any nonzero state forces this reload text, so the reload button is always shown for
            // an error.
            reloadText = "重新加载";
        }

        boolean btnReloadVisible = !TextUtils.isEmpty(reloadText);
        ViewUtils.setVisibility(loadingView, View.VISIBLE);
        loadingView.setListener(reloadListen);
        loadingView.setReloadText(reloadText)
                .stopLoadingError(errorImg, errorMsg, btnReloadVisible);

    }


    /**
     * 更新布局界面是否有改变
     */
    public static void updateLayoutChanged(final MineFragment fragment, MineFragmentResponse newResponse) {

        // Without an old second group there is nothing to diff against, so a full relayout is
        // requested at once.
        if (fragment.response == null
                || fragment.response.config_json == null
                || fragment.response.config_json.size() <= 1
                || fragment.response.config_json.get(1) == null) {
            fragment.changeLayout = true;//直接重新绘制界面
            return;
        }
        final MineFragmentResponse finalNewResponse = newResponse;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {


            @Override
            public int getOldListSize() {
                return fragment.response.config_json.get(1).size();
            }

            @Override
            public int getNewListSize() {
                // A null new response, or one without a second group, counts as an empty list, so
                // every old item is reported removed.
                return finalNewResponse == null || finalNewResponse.config_json == null || finalNewResponse.config_json.size() <= 1 || finalNewResponse.config_json.get(1) == null ? 0 : finalNewResponse.config_json.get(1).size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // DiffUtil calls these only with positions valid in both lists, so a null or
                // missing new group (size 0) never reaches this lookup.
                MineFragmentLayoutBean oldItem = fragment.response.config_json.get(1).get(oldItemPosition);
                MineFragmentLayoutBean newItem = finalNewResponse.config_json.get(1).get(newItemPosition);
                // Items count as the same entry when their name fields are equal, two null names
                // included.
                return TextUtils.equals(oldItem.name, newItem.name);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                MineFragmentLayoutBean oldItem = fragment.response.config_json.get(1).get(oldItemPosition);
                MineFragmentLayoutBean newItem = finalNewResponse.config_json.get(1).get(newItemPosition);
                // Contents are compared with the bean's own equals, so whatever that equals checks
                // decides whether onChanged fires.
                return oldItem.equals(newItem);
            }
        }).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                LogUtils.printLog("----------onInserted----------->");
                // The diff is computed and dispatched on the calling thread; any insert, remove,
                // move or change sets changeLayout, while identical lists report nothing and the
                // flag keeps its previous value, since this method never sets it false.
                fragment.changeLayout = true;
            }

            @Override
            public void onRemoved(int position, int count) {
                LogUtils.printLog("----------onRemoved----------->");

                fragment.changeLayout = true;
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                LogUtils.printLog("----------onMoved----------->");

                fragment.changeLayout = true;
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                LogUtils.printLog("----------onChanged----------->");

                fragment.changeLayout = true;
            }
        });
    }

    /**
     * 判断集合元素个数是否不少于20
     */
    public static boolean isLargeCollection(Collection collection) {
        // Null counts as not large, and exactly 20 elements already counts as large.
        return collection != null && collection.size() >= 20;
    }
}
