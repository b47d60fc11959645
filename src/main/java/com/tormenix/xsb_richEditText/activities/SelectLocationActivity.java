/*
 * Lets the user pick a nearby place or no place. Setup adds a null row meaning no location, binds
 * the list and starts locating. The location callback starts an async POI search within 1000 m,
 * and its results are appended below the null row. The row matching the passed-in selection by POI
 * id is highlighted, or the null row when nothing was selected. Tapping a row returns that
 * PoiItem, or null, as the result.
 */
package com.tormenix.xsb_richEditText.activities;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.tormenix.xsb_richEditTex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置（route are_router_select_location，extra intent_selected_poi 为已选的地点）：列出当前定位附近的
 * 地点，首行“不显示位置”；点一行即带着所选的 PoiItem（不显示位置时为空）在同一 extra 里返回。
 */
public class SelectLocationActivity extends BaseActivity<IBasePresenter> implements PoiSearch.OnPoiSearchListener {
    public static final String INTENT_SELECTED_POI = "intent_selected_poi";
    /**
     * Index 0 is always the null row; search results follow it.
     */
    private final List<PoiItem> places = new ArrayList<>();
    private BaseRecyclerAdapter<PoiItem, BaseRecycleViewHolder> adapter;

    @Override
    public void initView(IBasePresenter presenter) {
        titleView.setTitle(getString(R.string.forum_select_location));
        PoiItem selected = getIntent().getParcelableExtra(INTENT_SELECTED_POI);
        places.add(null);
        adapter = new BaseRecyclerAdapter<PoiItem, BaseRecycleViewHolder>(places, R.layout.are_item_select_location) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, PoiItem poi, int position) {
                holder.setText(R.id.tv_title, poi == null ? getString(R.string.forum_location_none) : poi.getTitle());
                holder.setText(R.id.tv_address, poi == null ? "" : poi.getSnippet());
                // Matched by POI id rather than identity, because the item read from the intent is
                // a separate object.
                holder.getView(R.id.tv_title).setSelected(poi == null ? selected == null
                        : selected != null && TextUtils.equals(poi.getPoiId(), selected.getPoiId()));
            }
        };
        adapter.setOnItemClickListener((OnItemClickListener<PoiItem>) (v, poi, position) -> {
            setResult(RESULT_OK, new Intent().putExtra(INTENT_SELECTED_POI, poi));
            finish();
        });
        RecyclerView list = findViewById(R.id.rv_location);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        startLocation();
    }

    @Override
    protected boolean isOnCallBackLocation() {
        return true;
    }

    @Override
    public void onLocationCallBack(AMapLocation location, int code) {
        if (location == null) return;
        // Empty keyword and type with the location's city code; the bound limits results to a 1000
        // m radius around the fix.
        PoiSearch search = new PoiSearch(this, new PoiSearch.Query("", "", location.getCityCode()));
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Any other code, a null result or a closing page leaves the list unchanged.
        if (code != 1000 || result == null || result.getPois() == null || isFinishing()) return;
        // Results are appended, so a second location callback adds a second batch after the first.
        places.addAll(result.getPois());
        adapter.notifyDataSetChanged();
    }
}
