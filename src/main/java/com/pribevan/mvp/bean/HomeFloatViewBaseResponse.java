package com.pribevan.mvp.bean;

import com.pribevan.xsb_core_net.basebean.RT;

/**
 * The answer of the float widget path (R.string.getHomeFloatViewDataPath).
 */
public class HomeFloatViewBaseResponse extends RT<HomeFloatViewResponse> {
}
