/*
 * Handles downloads a page starts by sending the URL to an external app through an ACTION_VIEW
 * intent, made explicit with the component resolved from the view's context. If nothing resolves,
 * a toast is shown. Nothing happens once the view is gone, and any exception during the hand-off
 * is swallowed.
 */
package com.pribevan.web.weblistener;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * description ：跳转至浏览器下载
 */

public class WebDownloadListener<V extends IBaseView> implements DownloadListener
{
	WeakReference<V> viewRef;

	public WebDownloadListener(WeakReference<V> viewRef)
	{
		this.viewRef = viewRef;
	}

	public static <V extends IBaseView> WebDownloadListener create(V view)
	{
		return new WebDownloadListener(Utils.newWeakReference(view));
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		LogUtils.log("-------------跳转到浏览器去下载--------->"+url);
		// The null check on viewRef covers construction with a null reference. A cleared view
		// skips the whole hand-off.
		if (viewRef != null && viewRef.get() != null)
			try
			{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// The activity is resolved a second time below, and that result becomes the
				// explicit class name for the intent.
				if (intent.resolveActivity(viewRef.get().getMyContext().getPackageManager()) != null)
				{  //可以响应外部浏览器
					ComponentName componentName = intent.resolveActivity(viewRef.get().getMyContext().getPackageManager());
					LogUtils.log("------>componentName = " + componentName.getClassName());
					intent.setClassName(componentName.getPackageName(), componentName.getClassName());
					// Starts the resolved activity from the view's context; failures are ignored
					// by the catch block.
					viewRef.get().getMyContext().startActivity(intent);
				} else
				{
					ToastUtils.show(viewRef.get().getMyContext(), "请使用载浏览器下载");
				}
			} catch (Exception ignored)
			{
			}
	}
}
