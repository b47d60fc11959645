/*
 * Reads a mini program's original id, page path and app id from the launching intent, URL-decodes
 * the path as UTF-8, asks the WeChat SDK to open that mini program's release build, then closes
 * the activity. If decoding throws, the launch is tried again without a path. jump falls back to
 * an app id from string resources and sends nothing when the original id or the resolved app id is
 * empty.
 */
package com.pribevan;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_news.R;

import java.net.URLDecoder;

public class NewsOpenMiniProgramActivity extends BaseActivity {
    @Override
    public void initView(IBasePresenter rootPresenter) {
        LogUtils.log("---------------NewsOpenMiniProgramActivity--打开小程序-------->");
        String originalId = JumpUtils.getString("originalId",getIntent());//原始id
        String path = JumpUtils.getString("path",getIntent());
        String appId = JumpUtils.getString("appId",getIntent());
        try {
            if (!TextUtils.isEmpty(path)) {
                path=URLDecoder.decode(path,"UTF-8");
            }
            jump(originalId,path,appId);
        } catch (Exception e) {
            e.printStackTrace();
            // A path that cannot be decoded is dropped, not passed on raw, so the mini program
            // opens at its default page.
            jump(originalId,null,appId);
        }
        // Reached after either branch, so the activity finishes whether or not a request was sent.
        finish();
    }

    public void jump(String originalId,String path,String appId){
        if (TextUtils.isEmpty(appId)){
            appId=getString(R.string.news_openMiniProgramAppId);
        }
        // appId can only be empty here if the string resource is empty too.
        if (TextUtils.isEmpty(originalId)||TextUtils.isEmpty(appId)){
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The SDK's userName field carries the original id.
        req.userName = originalId;
        if (!TextUtils.isEmpty(path)){
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
