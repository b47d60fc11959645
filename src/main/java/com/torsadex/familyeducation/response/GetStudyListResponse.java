/*
 * Plain fields, filled from one entry of the study-list response map.
 */
package com.torsadex.familyeducation.response;

/**
 * A study content of the study list.
 */
public class GetStudyListResponse {
    public String id;
    public String title;
    public String cover;
    /**
     * 时长（分钟）
     */
    public int duration;
    public int student_count;
}
