/*
 * View contract for the settings page; its one method takes the cache size as ready-made display
 * text.
 */
package com.pribevan.xsb.settings.view;

import com.pribevan.mvp.view.IBaseView;

/**
 * 设置页
 */
public interface SettingsView extends IBaseView {
    void showCacheSize(String cacheSize);
}
