/*
 * Feeds a ViewPagerTabLayout from a list of ServiceTab. Each tab inflates its own view and shows
 * the tab's category_name as its title.
 */
package com.pribevan.xsb_service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.view.RoundTextView;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.ServiceTab;

import java.util.ArrayList;
import java.util.List;

public class ServiceTabAdapter extends ViewPagerTabLayout.TabAdapter {

    private List<ServiceTab> tabs = new ArrayList<>();


    @Override
    public View createTabView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_list_item_tab_layout, parent, false);
        RoundTextView tab = view.findViewById(R.id.tv_tab);
        tab.setText(getPageTitle(position));
        return view;
    }

    public List<ServiceTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<ServiceTab> tabs) {
        this.tabs = tabs;
        // A null list is swapped for an empty one, so getTabs never returns null and getCount is
        // 0.
        if (tabs == null) {
            this.tabs = new ArrayList<>();
        }
        // Tells the tab layout to rebuild its tab views from the new list.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs != null) {
            // position must be below getCount, or List.get throws.
            return tabs.get(position).category_name;
        } else {
            return "";
        }
    }
}
