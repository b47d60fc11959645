/*
 * Decides, for each URL a web view is about to load, whether the app handles it by opening an
 * activity (returns true) or lets the web view load it (returns false). handleUrlOverride works
 * through an ordered chain: shopping-page redirect, main-activity path, payopen opt-out, links
 * differing from the first loaded URL, gaze_open or openInternally, share-host rewriting, then a
 * final lookup. buildActionIntent and findOwnActivityIntent answer whether an activity of this
 * app, other than a given class, accepts the URL under the app's custom action. The view is held
 * weakly and read through viewRef.get() at each use.
 */
package com.pribevan.web.weblistener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.webview.OnWebOperationListener;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.IWebView;
import com.pribevan.web.ShoppingActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * description ：业务模块WebView操作监听
 */
public class NewsOnWebOperationListener<V extends IBaseView> extends OnWebOperationListener
{
	//持有View引用
	private final WeakReference<V> viewRef;
	//是否通过内部方法跳转
	private final boolean openInternally;


	/**
	 * Private; instances come from create.
	 */
	private NewsOnWebOperationListener(WeakReference<V> viewRef, boolean openInternally)
	{
		this.viewRef = viewRef;
		this.openInternally = openInternally;
	}

	public static <V extends IBaseView> NewsOnWebOperationListener create(V view, boolean openInternally)
	{
		return new NewsOnWebOperationListener(Utils.newWeakReference(view), openInternally);
	}

	/**
	 * 查询自己的app是否可以响应跳转
	 *
	 * @param context 上下文
	 * @param intent  intent
	 * @param curr    当前路径
	 */
	private Intent findOwnActivityIntent(Context context, Intent intent, String curr)
	{

		// Lists every activity that accepts the intent, so the loop below can pick one from this
		// app's own package.
		List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
		try
		{
			// No match at all gives null, which callers treat as "let the web view load it".
			if (resolves.size() == 0) return null;
			ActivityInfo ais = resolves.get(0).activityInfo;
			boolean isFind = false;
			// Picks the first entry in this app's package whose class name differs from curr.
			// Entries from other packages are ignored, and an entry equal to curr is skipped while
			// the search continues. Example: [other/X, own/BaseWebActivity, own/NewsActivity] with
			// curr BaseWebActivity yields NewsActivity.
			for (int i = 0; i < resolves.size(); i++)
			{
				if (resolves.get(i).activityInfo.packageName.equals(context.getPackageName()))
				{
					ais = resolves.get(i).activityInfo;
					if (TextUtils.equals(curr, ais.name))
					{
						isFind = false;
					} else
					{
						isFind = true;
						break;
					}
				}
			}
			// ais may still point at the skipped curr entry, but isFind is false then, so null is
			// returned.
			if (isFind)
			{
				// Setting the class name makes the intent explicit to the chosen activity.
				intent.setClassName(ais.packageName, ais.name);
				return intent;
			} else
			{
				return null;
			}

		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 构建自定义action的链接
	 *
	 * @param shouldOverrideUrlLoading
	 */
	private Intent buildActionIntent(String shouldOverrideUrlLoading, String curr)
	{
		Intent intent_action;
		intent_action = new Intent();
		// The action comes from the xsb_action string resource and the data is the URL. Passing
		// BaseWebActivity as curr means a URL that only that activity accepts does not count as an
		// own target.
		intent_action.setAction(XSBCoreApplication.getInstance().getResources().getString(R.string.xsb_action));
		intent_action.setData(Uri.parse(shouldOverrideUrlLoading));
		return findOwnActivityIntent(XSBCoreApplication.getInstance(), intent_action, curr);

	}


	@Override
	public Activity findActivity(IBaseWebView webView, int visibility)
	{
		IBaseView baseView = viewRef.get();
		Activity activity = null;
		// An activity is returned only when the view's context is one. The parent view's
		// visibility is applied whenever the view is an IWebView, even if no activity was found.
		if (baseView != null && baseView.getMyContext() instanceof Activity)
		{
			activity = (Activity) baseView.getMyContext();
		}
		if (baseView instanceof IWebView)
		{
			Utils.setVisibility(((IWebView) baseView).getWebViewParentView(), visibility);
		}
		return activity;
	}

	@Override
	public boolean handleUrlOverride(IBaseWebView webView, WebResourceRequest request, String shouldOverrideUrlLoading)
	{
		LogUtils.log("-----------NewsOnWebOperationListener--shouldOverrideUrlLoading---------->" + shouldOverrideUrlLoading);
		// The flag is cleared on every intercepted URL while the host is a BaseWebActivity.
		if (viewRef.get() instanceof BaseWebActivity){
			((BaseWebActivity) viewRef.get()).has_exec_sport_js = false;
		}
		//商城的跳转处理
		if (viewRef.get() instanceof ShoppingActivity && ((ShoppingActivity) viewRef.get()).openNewActivity)
		{
			// Once openNewActivity is set, every URL opens a new screen on the ShoppingActivity
			// route, carrying the from-shopping flag and the redirect URL with request code 4322.
			// The current page never loads it.
			LogUtils.log("----------NewsOnWebOperationListener---ShoppingActivity---------->" + shouldOverrideUrlLoading);
			Bundle bundle = new Bundle();
			bundle.putInt(ShoppingActivity.SHOPPING_isFromShoppingKEY, 1);
			bundle.putString(ShoppingActivity.SHOPPING_redirectKEY, shouldOverrideUrlLoading);
			JumpUtils.activityJump(webView.getContext(), R.string.xsb_mine_activity_ShoppingActivity, bundle, 4322);
			return true;
		}

		// The first override only flips openNewActivity on. That URL loads in place, and later
		// ones go through the branch above.
		if (viewRef.get() instanceof ShoppingActivity && !((ShoppingActivity) viewRef.get()).openNewActivity)
		{
			((ShoppingActivity) viewRef.get()).openNewActivity = true;
		}
		String gaze_open = null;
		//判断链接是否为App自身拥有的(直接跳转)
		if (!TextUtils.isEmpty(shouldOverrideUrlLoading))
		{
			Uri uri = Uri.parse(shouldOverrideUrlLoading);
			String path = uri.getPath();
			// The main-activity path is opened directly as the path plus "?query" when a query
			// exists, otherwise as the path alone.
			if (TextUtils.equals(webView.getContext().getString(R.string.main_activity_path), path))
			{
				String query = uri.getQuery();
				JumpUtils.activityJump(webView.getContext(), path + (TextUtils.isEmpty(query) ? "" : ("?" + query)));
				return true;
			}
			// gaze_open from the new URL is kept for the check further down. payopen "0" returns
			// false at once, skipping every later branch.
			gaze_open = uri.getQueryParameter("gaze_open");
			String payopen = uri.getQueryParameter("payopen");
			if ("0".equals(payopen))
				return false;
		}
		// When interception is on and the URL differs from the first one loaded, the method jumps
		// only if an own activity accepts the URL. Otherwise it returns false without trying the
		// gaze_open or share-host steps.
		String firstUrl = webView.getFirstUrl();//请求访问链接是否跟第一次访问的头不一致
		//不允许重定向 且 头部为非重定向的链接
		if (!TextUtils.isEmpty(firstUrl) && !TextUtils.isEmpty(shouldOverrideUrlLoading) && webView.isShouldOverrideUrlLoading() && !TextUtils.equals(shouldOverrideUrlLoading, firstUrl))
		{
			Intent nIntent = buildActionIntent(shouldOverrideUrlLoading, BaseWebActivity.class.getCanonicalName());
			if (nIntent != null)
			{
				JumpUtils.activityJump(webView.getContext(), shouldOverrideUrlLoading, 4322);
				// This gaze_open is read from firstUrl, not the new URL. A value of "1" finishes
				// the current activity after the jump.
				String gaze_open2 = Uri.parse(firstUrl).getQueryParameter("gaze_open");
				//在当前activity打开第三方跳转 如果为1 退出
				if (viewRef.get() instanceof Activity && TextUtils.equals("1", gaze_open2))
				{
					((Activity) viewRef.get()).finish();
				}
				return true;
			}
			return false;
		}

		//在当前activity打开第三方跳转
		if (TextUtils.equals("1", gaze_open) || openInternally)
		{
			// gaze_open "1" on the new URL, or openInternally, sends the URL to JumpUtils without
			// checking for an accepting activity.
			JumpUtils.activityJump(webView.getContext(), shouldOverrideUrlLoading, 4322);
			return true;
		}
		 /*替换host的分享链接*/
		if (!TextUtils.isEmpty(shouldOverrideUrlLoading))
		{
			// When the host equals router_default_shareUrl_host, its first occurrence is replaced
			// by the base URL's host. The rewritten URL is used only if an own activity accepts
			// it; otherwise control falls through to the lookup on the original URL.
			String url = Uri.parse(shouldOverrideUrlLoading).getHost();
			if (TextUtils.equals(XSBCoreApplication.getInstance().getResources().getString(R.string.router_default_shareUrl_host), url))
			{
				Uri uri = Uri.parse(XSBCoreApplication.getInstance().getBaseUrl());
				String shareUrl = shouldOverrideUrlLoading.replaceFirst(url, uri.getHost());
				Intent shareIntent = buildActionIntent(shareUrl, BaseWebActivity.class.getCanonicalName());
				if (null != shareIntent)
				{
					JumpUtils.activityJump(webView.getContext(), shareUrl, 4322);
					return true;
				}
			}
		}
		// Final lookup on the unchanged URL decides between an in-app jump and loading in the web
		// view.
		Intent intent = buildActionIntent(shouldOverrideUrlLoading, BaseWebActivity.class.getCanonicalName());
		LogUtils.log("---------NewsOnWebOperationListener----shouldOverrideUrlLoading---------->" + intent + "--->" + shouldOverrideUrlLoading);
		if (intent != null)
		{
			JumpUtils.activityJump(webView.getContext(), shouldOverrideUrlLoading, 4322);
			return true;
		} else
		{
			// With no accepting activity, a Boolean webView_shouldOverrideUrlLoading tag is
			// cleared before returning false.
			Object tag = webView.getTag(R.id.webView_shouldOverrideUrlLoading);
			if (tag instanceof Boolean)
			{

				webView.setTag(R.id.webView_shouldOverrideUrlLoading, null);
				LogUtils.log("-------------webView_shouldOverrideUrlLoading---------->false");
			}
			return false;
		}
	}


}
