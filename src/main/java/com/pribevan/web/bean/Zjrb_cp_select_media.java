/*
 * Holds the string parameters of a media-selection request, and isEmpty decides whether the
 * required ones are missing.
 */
package com.pribevan.web.bean;

import android.text.TextUtils;

public class Zjrb_cp_select_media
{

	public String size;//配置类型
	public String count;//最大个数
	public String type;//视频还是图片
	public String isedit;//是否可裁剪
	public String maxDuration;//允许录制的最大时长
	public String minDuration;//允许录制的最小时长
	public String cameraSide;
	public String sourceType;

	/**
	 * A blank count always means empty. For type "video", isedit, minDuration and maxDuration must
	 * all be non-blank. Any other type, including null, needs only count; for example, count "3"
	 * with type "image" gives false.
	 */
	public boolean isEmpty()
	{
		if (TextUtils.isEmpty(count))
			return true;
		if ("video".equals(type))
			if (TextUtils.isEmpty(isedit)) return true;
			else return TextUtils.isEmpty(minDuration) || TextUtils.isEmpty(maxDuration);
		else return false;
	}

	@Override
	public String
	toString()
	{
		return "Zjrb_cp_select_media{" +
				"size='" + size + '\'' +
				", count=" + count +
				", type='" + type + '\'' +
				", isedit=" + isedit +
				", maxDuration=" + maxDuration +
				", minDuration=" + minDuration +
				'}';
	}
}
