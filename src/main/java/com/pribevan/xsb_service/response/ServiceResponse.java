/*
 * Public fields with no defaults: any part the response lacks stays null, so each list and the
 * weather need a check before they are read.
 */
package com.pribevan.xsb_service.response;

import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.bean.Weather;

import java.util.List;

/**
 * The service page: banners, categories of services, the column (专栏) articles and the weather.
 */
public class ServiceResponse {
    public List<BannerBean> top_list;
    public List<ServiceCategoryBean> category_list;
    public List<NewsBean> custom_list;
    public Weather weather;
}
