/*
 * Relays a web view's load lifecycle to a weakly held view. Start shows the progress bar and
 * clears the error flag, progress ticks drive the bar, and an error shows a failure message with
 * its code. Finish dismisses the view's progress only if no error occurred. isError is the state
 * shared between these callbacks and is reset only by onLoadUrlStart.
 */
package com.pribevan.web.weblistener;

import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebViewLoadListener;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.IWebView;

import java.lang.ref.WeakReference;

public class NewsWebLoadListener<V extends IBaseView> extends OnWebViewLoadListener
{
	public final WeakReference<V> viewRef;
	public boolean isError;
	private boolean isHtml;

	public NewsWebLoadListener(WeakReference<V> viewRef)
	{
		// Defaults isHtml to true.
		this(viewRef, true);
	}

	public NewsWebLoadListener(WeakReference<V> viewRef,boolean isHtml)
	{
		this.viewRef = viewRef;
		this.isHtml = isHtml;
	}

	public NewsWebLoadListener(V view)
	{
		this(Utils.newWeakReference(view), true);
	}

	public static <V extends IBaseView> NewsWebLoadListener get(V view, boolean isHtml)
	{
		return new NewsWebLoadListener(Utils.newWeakReference(view), isHtml);
	}

	@Override
	public void onLoadUrlErrorCode(IBaseWebView webView, int errCode)
	{
		// Set before notifying, so later finish calls skip disMissProgress until the next load
		// starts.
		isError = true;
		if (viewRef.get() != null)
			viewRef.get().disMissProgressError("网页加载失败", errCode);
	}

	private ProgressBar getProgressBar()
	{
		IBaseView view = viewRef.get();
		if (view instanceof IProgressWebView)
		{
			return ((IProgressWebView) view).getProgressBar();
		}
		return null;
	}


	@Override
	public void onLoadUrlFinish(IBaseWebView webView, String url)
	{
		IBaseView view = viewRef.get();
		if (!isError && null != view)
		{
			view.disMissProgress();
		}
		// Below Android M, finish also forwards webView.getTitle() to the view; on M and later
		// this callback does not.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && view instanceof IWebView)
		{
			((IWebView) view).onLoadUrlTitle(webView, webView.getTitle());
		}

	}

	@Override
	public void onLoadUrlProgress(IBaseWebView webView, int newProgress)
	{
		ProgressBar progressBar = getProgressBar();
		if (null != progressBar)
		{
			// Above 10 percent, every tick calls onLoadUrlFinish, so progress is dismissed early.
			// This happens only when the view supplies a progress bar. Example: at 50 the finish
			// is called and 50 is set; at 95 the finish is called, 95 is set and the bar is
			// hidden.
			if (newProgress > 10)
			{
				onLoadUrlFinish(webView, webView.getUrl());
			}
			if (progressBar.getVisibility() == View.VISIBLE)
				progressBar.setProgress(newProgress);
			if (newProgress > 90)
			{
				Utils.setVisibility(progressBar, View.GONE);
			}
		}
	}

	@Override
	public void onLoadUrlStart(IBaseWebView webView, String url)
	{
		isError = false;
		ProgressBar progressBar = getProgressBar();
		if (null != progressBar)
		{
			Utils.setVisibility(progressBar, View.VISIBLE);
		}
	}

	@Override
	public void onLoadUrlTitle(IBaseWebView webView, String title)
	{
		IBaseView view = viewRef.get();
		if (view instanceof IWebView)
		{
			((IWebView) view).onLoadUrlTitle(webView, title);
		}
	}

}
