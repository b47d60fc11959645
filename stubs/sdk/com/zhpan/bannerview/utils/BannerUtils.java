package com.zhpan.bannerview.utils;

/**
 * Stand-in for zhpan BannerViewPager's helpers (the library is not served).
 */
public class BannerUtils {
    /**
     * The item index shown at an adapter position (pages don't loop here, so it is the position
     * within the list size).
     */
    public static int c(int position, int pageSize) {
        return pageSize == 0 ? 0 : position % pageSize;
    }
}
