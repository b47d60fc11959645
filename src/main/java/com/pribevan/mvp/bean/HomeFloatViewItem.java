/*
 * A data holder: img_url is the picture shown, and turn_to holds the url opened on a tap.
 */
package com.pribevan.mvp.bean;

/**
 * One picture of the home float widget and where a tap leads (turn_to.url; isNeedLogin=true in
 * it asks for a login first).
 */
public class HomeFloatViewItem {
    public String img_url;
    public TurnTo turn_to;

    public static class TurnTo {
        public String url;
    }
}
