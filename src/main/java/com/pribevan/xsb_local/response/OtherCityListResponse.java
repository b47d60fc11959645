package com.pribevan.xsb_local.response;

/**
 * Answer of the area lists (area/nav, area/area_list, area/local, area/list).
 */
public class OtherCityListResponse {
}
