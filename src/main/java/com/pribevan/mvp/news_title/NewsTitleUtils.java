/*
 * Keeps one process-wide map from tab id to that tab's BaseTitleFragment, in insertion order;
 * getInstance creates the holder on first use and getFragmentMap returns the live map, so callers
 * change it in place.
 */
package com.pribevan.mvp.news_title;

import com.pribevan.mvp.BaseTitleFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pages that carry a title bar, by the id of their tab (NewsTitleView.inflateView adds them), so
 * app-wide changes (disaster weather icons) reach every title bar.
 */
public class NewsTitleUtils {
    private static NewsTitleUtils instance;
    private final Map<String, BaseTitleFragment> fragmentMap = new LinkedHashMap<>();

    public static NewsTitleUtils getInstance() {
        if (instance == null) instance = new NewsTitleUtils();
        return instance;
    }

    public Map<String, BaseTitleFragment> getFragmentMap() {
        return fragmentMap;
    }
}
