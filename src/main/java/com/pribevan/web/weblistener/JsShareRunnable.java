/*
 * Runnable that handles a share request from page script. It parses the JSON into
 * Zjrb_cp_show_share, then either only updates the hosting BaseWebActivity's share data or opens a
 * share dialog. Results go back to the page through owner.loadJS: "set_share" for updates, and
 * "get_share_result" for dialog outcomes and for any exception thrown in the try block. Nothing
 * runs when the owner's activity is null, finishing or destroyed.
 */
package com.pribevan.web.weblistener;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.MapHelper;
import com.pribevan.web.bean.Zjrb_cp_show_share;

class JsShareRunnable implements Runnable
{
	/**
	 * Supplies the activity, the loadJS channel back into the page and the platform-to-name
	 * mapping used in results.
	 */
	final NewsJavaScriptObjectInterface owner;//外部类引用
	final String shareJson;
	/**
	 * When true, only the activity's share bean is refreshed and no dialog is shown.
	 */
	final boolean updateOnly;

	JsShareRunnable(NewsJavaScriptObjectInterface owner, String shareJson, boolean updateOnly)
	{
		this.owner = owner;
		this.shareJson = shareJson;
		this.updateOnly = updateOnly;
	}

	@Override
	public void run()
	{
		Activity activity = owner.getActivity();
		// The toast and the dialog both need a live activity, so the work is skipped once it is
		// gone.
		if (null == activity || activity.isFinishing() || activity.isDestroyed())
			return;
		try
		{
			// Malformed JSON throws here, and the catch block then reports "fail" with shareTo
			// "share".
			Zjrb_cp_show_share cp_show_share = JSON.parseObject(shareJson, Zjrb_cp_show_share.class);
			if (updateOnly)
			{
				if (activity instanceof BaseWebActivity)
				{
					BaseWebActivity baseWebActivity = (BaseWebActivity) activity;
					// shareBean is checked only after setShareBean(true) runs. If it is still
					// null, the page gets success "0" and no fields are copied.
					baseWebActivity.setShareBean(true);
					if (baseWebActivity.shareBean != null)
					{
						baseWebActivity.shareBean.title = cp_show_share.title;
						baseWebActivity.shareBean.message = cp_show_share.shareSummary;
						baseWebActivity.shareBean.link = cp_show_share.link;
						baseWebActivity.shareBean.imgUrl = cp_show_share.imgUrl;
						// When isShareCard is 1, the share image URL doubles as cardShareUrl.
						if (baseWebActivity.isShareCard == 1)
						{
							baseWebActivity.shareBean.cardShareUrl = cp_show_share.imgUrl;
						}
						owner.loadJS("set_share", MapHelper.create().put("success", "1").build());
					} else
					{
						owner.loadJS("set_share", MapHelper.create().put("success", "0").build());
					}
				}
				// The update path ends here in every case. If the activity is not a
				// BaseWebActivity, the page gets no set_share reply.
				return;
			}
			// A share without a link only shows a toast; the page receives no result.
			if (TextUtils.isEmpty(cp_show_share.getShareBean().link))
			{
				ToastUtils.show(activity, "参数错误");
				return;
			}
			ShareUtils.showShareDialogWithListener(activity, cp_show_share.getShareBean(),
					null, new ShareUtils.OnShareListener()
					{
						@Override
						public void onStart2(PlatformType platformType)
						{

							// WEIXIN and WEIXIN_CIRCLE already report success on start. For those
							// platforms the page can get "success" both here and again from
							// onResult2.
							if (!updateOnly && (platformType == PlatformType.WEIXIN||platformType == PlatformType.WEIXIN_CIRCLE))
							{

							owner.loadJS("get_share_result",
									MapHelper.create().put("result", "success").put("shareTo", owner.getShareTo(platformType)).put("allow_alert","0").build());
							}
						}

						@Override
						public void onResult2(PlatformType platformType)
						{
							if (!updateOnly)
							{
								owner.loadJS("get_share_result",
										MapHelper.create().put("result", "success").put("shareTo", owner.getShareTo(platformType)).put("allow_alert","0").build());
							}
						}

						@Override
						public void onError2(PlatformType platformType, String t)
						{
							// Error and cancel both report "fail" with the platform's shareTo
							// name.
							if (!updateOnly)
							{
								owner.loadJS("get_share_result",
										MapHelper.create().put("result", "fail").put("shareTo", owner.getShareTo(platformType)).put("allow_alert","0").build());
							}
						}

						@Override
						public void onCancel2(PlatformType platformType)
						{
							if (!updateOnly)
							{
								owner.loadJS("get_share_result",
										MapHelper.create().put("result", "fail").put("shareTo", owner.getShareTo(platformType)).put("allow_alert","0").build());
							}
						}

					});
		} catch (Exception e)
		{
			owner.loadJS("get_share_result", MapHelper.create().put("result", "fail").put("shareTo", "share").put("allow_alert","0").build());
		}
	}
}
