/*
 * Page numbers start at 1: ForumVideoTabFragment sends its currentPage plus one, with a size of
 * 10.
 */
package com.tormenix.xsb_richEditText.request;

/**
 * 视频帖列表：按页取，id 为需排在首位的帖子
 */
public class GetPostVideoListRequest {
    public int current;
    public int size;
    public String id;

    public GetPostVideoListRequest(int current, int size, String id) {
        this.current = current;
        this.size = size;
        this.id = id;
    }
}
