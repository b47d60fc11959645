/*
 * Holds one Slot per tab and position, upper and lower; each Slot pairs its close rule with the
 * list of pictures it shows.
 */
package com.pribevan.mvp.bean;

import java.util.List;

/**
 * The float widgets of the tabs: upper and lower pictures for the news home, the service tab and
 * the mine tab (a slot is null when not set).
 */
public class HomeFloatViewResponse {
    public Slot new_up, new_down, service_up, service_down, mine_up, mine_down;

    public static class Slot {
        /**
         * 0: the user may close it (a close button shows).
         */
        public int close_type;
        public List<HomeFloatViewItem> icon_list;
    }
}
