package com.torsadex.familyeducation.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.basebean.RT;
import com.torsadex.familyeducation.request.GetStudyListRequest;
import com.torsadex.familyeducation.response.GetStudyListResponse;

import java.util.LinkedHashMap;

/**
 * Requests of family education.
 */
public interface Api {

    /**
     * 学习列表：按 id 排好序的学习内容
     */
    @GET("zj-female/studies")
    BaseTask<RT<LinkedHashMap<String, GetStudyListResponse>>> fetchStudyList(GetStudyListRequest request);
}
