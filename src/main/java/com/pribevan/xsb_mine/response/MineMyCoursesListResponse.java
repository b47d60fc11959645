/*
 * Holds one page of courses in data, sized by the request's limit; getData returns the same list,
 * and each Courses gives its cover, length and student count.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * Answer of zj-female/me/courses: a page of the family-education courses the user studies.
 */
public class MineMyCoursesListResponse {
    public List<Courses> data;

    public List<Courses> getData() {
        return data;
    }

    public static class Courses {
        public String id;
        public String title;
        public String cover;
        /**
         * 课时（分钟）
         */
        public int duration;
        public int student_count;
    }
}
