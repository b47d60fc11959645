/*
 * Equality is by id alone; a bean with an empty id equals nothing, not even itself, while equal
 * beans share a hashCode.
 */
package com.pribevan.xsb_service.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * One city service of the grid (or, in the list the adapter shows, a category title when isHeader,
 * or the "recently used" row when useHistory is set). Two services are the same when their ids are.
 */
public class ServiceBean {
    public String id;
    public String name;
    /**
     * 图标
     */
    public String pic_url;
    /**
     * 服务地址（路由或网址）
     */
    public String service_url;
    public boolean need_login;
    /**
     * 分类标题
     */
    public boolean isHeader;
    /**
     * 最近使用的服务（只在最近使用那一行）
     */
    public List<ServiceBean> useHistory;

    @Override
    public boolean equals(Object o) {
        // So two beans with the same id but other names are equal, which lets List.remove find a
        // stored copy.
        return o instanceof ServiceBean && !TextUtils.isEmpty(id) && TextUtils.equals(id, ((ServiceBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
