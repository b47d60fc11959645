/*
 * Adds the bar that shows load progress; BaseWebActivity returns null when its layout lacks one.
 */
package com.pribevan.web;

import android.widget.ProgressBar;

/**
 * An IWebView with a loading progress bar (NewsWebLoadListener fills it).
 */
public interface IProgressWebView extends IWebView {
    ProgressBar getProgressBar();
}
