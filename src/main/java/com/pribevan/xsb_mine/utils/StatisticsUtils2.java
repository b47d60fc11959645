/*
 * Sends analytics events through SWBuilder and SWUtil from a flat string map: four reserved keys
 * become the event's identity and all other entries become parameters. Each method removes those
 * four keys from the caller's map, so they are gone from it after the call.
 */
package com.pribevan.xsb_mine.utils;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.Iterator;
import java.util.Map;

public class StatisticsUtils2 {

    public static final String seName="se_name";
    public static final String ceName="ce_name";
    public static final String eventCode="event_code";
    public static final String pageType="page_type";
    public static final String eventDuration="event_duration";
    /**
     * 公开事件用的
     * @param map 事件参数
     */
    public static void onEvent(Map<String ,String> map)

    {
        // A missing reserved key makes remove return null, which is passed to create as is; the
        // argument order is se_name, event_code, ce_name, page_type.
        SWBuilder builder=  SWBuilder.create(
                map.remove(seName),
                map.remove(eventCode),
                map.remove(ceName),
                map.remove(pageType)
               );
        Iterator iter = map.entrySet().iterator();
        String se_objectType="se_objectType";
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            // Only onEvent treats se_objectType specially, sending it as an object parameter with
            // a null first argument; the other two methods add it as a plain parameter.
            if(entry.getKey().equals(se_objectType)){
                builder.addObjectParam(null, (String) entry.getKey(), (String) entry.getValue());
            }else {
                builder.addParam((String) entry.getKey(), (String) entry.getValue());
            }
        }
        LogUtils.printMessage("SWUtil.onEvent");
        SWUtil.onEvent(builder);
    }
    /**
     * 带时长的事件
     * @param map 事件参数
     * @param startTime 开始时间（毫秒）
     */
    public static void onEventWithDuration(Map<String ,String> map,long startTime)

    {
        SWBuilder builder=  SWBuilder.create(
                map.remove(seName),
                map.remove(eventCode),
                map.remove(ceName),
                map.remove(pageType)
               );
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            builder.addParam((String) entry.getKey(), (String) entry.getValue());
        }
        // Elapsed time is truncated to whole seconds: startTime 1000 and now 4500 give 3500 / 1000
        // = 3, added as "3" under event_duration after the map's own entries.
        long secs = (System.currentTimeMillis() - startTime) / 1000;
        builder.addParam(eventDuration, String.valueOf(secs));

        SWUtil.onDurationEvent(builder);
    }

    /**
     * 事件结束
     * @param map 事件参数
     */
    public static void onEventEnd(Map<String ,String> map)

    {
        SWBuilder builder=  SWBuilder.create(
                map.remove(seName),
                map.remove(eventCode),
                map.remove(ceName),
                map.remove(pageType)
               );
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            builder.addParam((String) entry.getKey(), (String) entry.getValue());
        }
        SWUtil.onEventEnd(builder);

    }


}
