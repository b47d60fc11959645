/*
 * getService hands the page request to the base presenter's getHttpData. The response's categories
 * then feed handleServiceList for the grid and handleServiceCategoryList for the tabs; both skip
 * the same empty categories, so tab i matches the i-th title row. The history lives as one JSON
 * array in SPUtil, read by getSearchHistory and rewritten by putUserHistory.
 */
package com.pribevan.xsb_service.presenter;

import com.alibaba.fastjson.JSON;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.api.ServiceApi;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.bean.ServiceTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the service page (request code 1), turns its categories into the grid's list and the tab
 * strip, and keeps the "recently used" services (newest first, at most HISTORY_MAX, in SPUtil).
 */
public class ServicePresenter extends IBasePresenter<IBaseView> {
    private static final String HISTORY_KEY = "service_use_history";
    private static final int HISTORY_MAX = 8;

    public void getService() {
        getHttpData(CreateTaskFactory.createService(ServiceApi.class).getServiceList(), 1);
    }

    /**
     * The grid's rows: each category's title, then its services. The recently used row shows at
     * most one line (spanCount services).
     */
    public List<ServiceBean> handleServiceList(List<ServiceCategoryBean> categories, int spanCount) {
        List<ServiceBean> list = new ArrayList<>();
        if (categories == null) return list;
        for (ServiceCategoryBean category : categories) {
            // Skipped categories get neither a title nor a tab, keeping the two lists aligned.
            if (category == null || category.web_link_list == null || category.web_link_list.isEmpty()) continue;
            // The title is a ServiceBean with isHeader set, so titles and services share one flat
            // list.
            ServiceBean title = new ServiceBean();
            title.isHeader = true;
            title.name = category.category_name;
            list.add(title);
            for (ServiceBean service : category.web_link_list) {
                // Cuts the history row to one grid line: spanCount 4 with 8 stored keeps the
                // first, newest, 4. The bean is changed in place, and a new list is made because
                // subList only views the old one.
                if (service.useHistory != null && service.useHistory.size() > spanCount) {
                    service.useHistory = new ArrayList<>(service.useHistory.subList(0, spanCount));
                }
                list.add(service);
            }
        }
        return list;
    }

    /**
     * One tab for each category that has a title row in handleServiceList.
     */
    public List<ServiceTab> handleServiceCategoryList(List<ServiceCategoryBean> categories) {
        List<ServiceTab> tabs = new ArrayList<>();
        for (ServiceCategoryBean category : categories) {
            if (category == null || category.web_link_list == null || category.web_link_list.isEmpty()) continue;
            ServiceTab tab = new ServiceTab();
            tab.category_id = category.category_id;
            tab.category_name = category.category_name;
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * The recently used services as a category of their own (a new object each time).
     */
    public static ServiceCategoryBean getSearchHistory() {
        ServiceCategoryBean category = new ServiceCategoryBean();
        category.category_id = HISTORY_KEY;
        category.category_name = XSBCoreApplication.getInstance().getString(R.string.service_use_history);
        String json = SPUtil.get().getString(HISTORY_KEY);
        category.web_link_list = json == null ? new ArrayList<>() : JSON.parseArray(json, ServiceBean.class);
        return category;
    }

    /**
     * Puts item first among the recently used services.
     */
    public static void putUserHistory(ServiceBean item) {
        // Parsed anew from storage on each call, so this list is a fresh one to edit.
        List<ServiceBean> history = getSearchHistory().web_link_list;
        // remove uses ServiceBean.equals, so an older entry with the same id goes and each service
        // appears only once.
        history.remove(item);
        // Only the service fields are copied, so no useHistory list or header flag is stored.
        ServiceBean copy = new ServiceBean();
        copy.id = item.id;
        copy.name = item.name;
        copy.pic_url = item.pic_url;
        copy.service_url = item.service_url;
        copy.need_login = item.need_login;
        // Newest first, then the tail is cut: 8 stored plus this one make 9, and the last, oldest,
        // is dropped.
        history.add(0, copy);
        while (history.size() > HISTORY_MAX) history.remove(history.size() - 1);
        // Written back as a JSON array under the same key that getSearchHistory reads.
        SPUtil.get().put(HISTORY_KEY, JSON.toJSONString(history));
    }
}
