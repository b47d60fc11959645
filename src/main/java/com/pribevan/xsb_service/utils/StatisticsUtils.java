/*
 * Thin pass-throughs: getBuilder creates an SWBuilder from its four names, and onEvent sends a
 * finished builder through SWUtil.
 */
package com.pribevan.xsb_service.utils;

import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

/**
 * Statistics events of the service page.
 */
public class StatisticsUtils {

    public static SWBuilder getBuilder(String seName, String eventCode, String ceName, String pageType) {
        return SWBuilder.create(seName, eventCode, ceName, pageType);
    }

    public static void onEvent(SWBuilder builder) {
        SWUtil.onEvent(builder);
    }
}
