/*
 * Lists the joined classes in data, which getData also returns unchanged; each Classes gives its
 * cover and its counts of courses and students.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * Answer of zj-female/me/classrooms: the family-education classes the user joined.
 */
public class MineMyClassesListResponse {
    public List<Classes> data;

    public List<Classes> getData() {
        return data;
    }

    public static class Classes {
        public String id;
        public String title;
        public String cover;
        public int course_count;
        public int student_count;
    }
}
