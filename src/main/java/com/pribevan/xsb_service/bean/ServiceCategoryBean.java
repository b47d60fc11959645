/*
 * One category's id and name, with the services listed under it.
 */
package com.pribevan.xsb_service.bean;

import java.util.List;

/**
 * A category of services.
 */
public class ServiceCategoryBean {
    public String category_id;
    public String category_name;
    public List<ServiceBean> web_link_list;
}
