/*
 * Plain request body filled in field by field. postType and isDraft are ints that read 0 when
 * unset, and every other field is a string that reads null.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 发帖/保存草稿：isDraft 1 为草稿；postType 1 图文，2 链接；labelIds 逗号分隔；
 * piecewiseContentArray 为分项标题内容的 JSON
 */
public class PublishForumRequest {
    public String id;
    public String subjectId;
    public String categoryId;
    public String labelIds;
    public String title;
    public String content;
    public String linkPic;
    public String location;
    public String longitude;
    public String latitude;
    public int postType;
    public int isDraft;
    public String piecewiseContentArray;
}
