/*
 * Plain holder of one grade as the server sends it; nothing is computed here.
 */
package com.pribevan.xsb_mine.bean;

/**
 * A membership grade: its name and badge, gradeValue (the experience it needs; on the current
 * grade the user's experience) and the grade to reach next with its experience; status 0
 * passed, 1 current, 2 not reached (needGrade more experience to go).
 */
public class MineVipGradeBean {
    public String id;
    public String gradeName;
    public String img;
    public int gradeValue;
    public String nextGradeName;
    public int nextGradeValue;
    /**
     * Not derived here from gradeValue and nextGradeValue; it is stored as received.
     */
    public int needGrade;
    public int status;
}
