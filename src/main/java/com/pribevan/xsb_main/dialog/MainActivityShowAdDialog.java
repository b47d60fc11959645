/*
 * Shows a home-page popup as a full-screen transparent dialog fragment holding either one tappable
 * ad image or a titled list of articles. The caller hands the data to setAdData before the
 * fragment is shown. onCreateView then picks the layout by adResponse.type, sizes the content to
 * the screen width, and wires taps to dismiss the dialog and route through JumpUtils via the
 * hosting MainActivity. An image tap may first send the user to login when the ad requires it,
 * leaving the target url on the activity in adRouterUrl. Touches outside the content are ignored.
 */
package com.pribevan.xsb_main.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseTitleFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_main.R;
import com.pribevan.xsb_main.bean.MainHomeAdResponse;
import com.pribevan.xsb_main.bean.MainHomeArticleDetailBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.zjrb.core.common.glide.GlideApp;
import com.zjrb.core.common.glide.GlideRequest;

public class MainActivityShowAdDialog extends DialogFragment {

    ImageView adImageView;
    RecyclerView newsRecyclerView;
    TextView newsTitleView;
    /**
     * Set by setAdData and read once in onCreateView; if it is still null then, the layout is
     * shown with nothing bound.
     */
    MainHomeAdResponse adResponse;
    /**
     * Taken from getActivity() in onCreateView; every click handler uses it.
     */
    MainActivity mainActivity;
    /**
     * A preloaded ad picture; when it is null, the image view keeps whatever the layout gives it.
     */
    Drawable adDrawable;
    View newsContainer;

    /**
     * Must be called before the view is created, because onCreateView reads these fields only
     * once; calling it afterwards does not rebind the views.
     */
    public void setAdData(MainHomeAdResponse adResponse,Drawable adDrawable){
        this.adResponse = adResponse;
        this.adDrawable = adDrawable;
    }

    /**
     * Does nothing until onCreateView has found adImageView. The click handler reads
     * adResponse.detail, so detail must be non-null by the time the image is tapped.
     */
    public void bindAdPicture(MainHomeAdResponse adResponse,Drawable drawable){
        if (adImageView == null || adResponse == null){
            return;
        }
        if (drawable != null){
            adImageView.setImageDrawable(drawable);
        }
        adImageView.setOnClickListener(v -> {
            // Ads with no jump url or with jump_type 1 are display-only: the tap is ignored and
            // the dialog stays open.
            if (TextUtils.isEmpty(adResponse.detail.jump_url) || adResponse.detail.jump_type == 1) {
                return;
            }
            dismiss();
            // The url is stored on the activity before either branch runs, so it is set even when
            // the login route is taken instead of the ad link.
            mainActivity.adRouterUrl = adResponse.detail.jump_url;
            if (adResponse.detail.need_login && !XSBCoreApplication.getInstance().isLogin()) {
                // The ad needs login and the user is not logged in, so the login route opens with
                // request code 4031 instead of the ad url.
                JumpUtils.activityJump(mainActivity, com.pribevan.xsb_main.R.string.loginregister_login_path, 4031);
            } else {
                JumpUtils.activityJump(mainActivity, adResponse.detail.jump_url, BaseTitleFragment.getAdviseBundle());
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar; passing 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touches outside the content do not dismiss the dialog; the close button does.
            dialog.setCanceledOnTouchOutside(false);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background and MATCH_PARENT size make the window fill the screen with
            // no frame, so the inflated layout alone decides what is visible.
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER_VERTICAL;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        View view = inflater.inflate(R.layout.main_dialog_custom_ad_layout, container, false);
        // The hosting activity must be a MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        View imgClose = view.findViewById(R.id.img_close);
        newsContainer = view.findViewById(R.id.clNews);
        newsRecyclerView = view.findViewById(R.id.nrvNews);
        newsTitleView = view.findViewById(R.id.rtvNewsTitle);
        adImageView = view.findViewById(R.id.img_pic);
        imgClose.setOnClickListener(v -> dismiss());
        // With no data set, or a type other than 1 or 2, the layout is returned with nothing
        // bound.
        if (adResponse != null){
            if (adResponse.type == 1){
                newsContainer.setVisibility(View.GONE);
                adImageView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
                // The width is the screen width minus 43dp on each side; for example, a 1080px
                // screen at density 3 gives 1080 - 129*2 = 822px.
                layoutParams.width = DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) - DensityUtil.dip2px(XSBCoreApplication.getInstance(),43f)*2;
                adImageView.setLayoutParams(layoutParams);
                bindAdPicture(adResponse,adDrawable);
            }else if (adResponse.type == 2 && adResponse.article_detail != null){
                ViewGroup.LayoutParams layoutParams = newsContainer.getLayoutParams();
                layoutParams.width = DensityUtil.getScreenWidth(XSBCoreApplication.getInstance()) - DensityUtil.dip2px(XSBCoreApplication.getInstance(),43f)*2;
                newsContainer.setLayoutParams(layoutParams);
                newsContainer.setVisibility(View.VISIBLE);
                adImageView.setVisibility(View.GONE);

                newsTitleView.setText(adResponse.article_detail.bullet_frame_title);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
                newsRecyclerView.setLayoutManager(linearLayoutManager);
                // Rows come straight from article_list, and each one is bound in setViewData.
                BaseRecyclerAdapter articleAdapter = new BaseRecyclerAdapter<MainHomeArticleDetailBean, BaseRecycleViewHolder>(adResponse.article_detail.article_list, R.layout.main_home_item_ad_news) {
                    @Override
                    protected void setViewData(BaseRecycleViewHolder holder, MainHomeArticleDetailBean data, int position) {

                        LinearLayout ll_parent = holder.getView(R.id.ll_parent);
                        ImageView img = holder.getView(R.id.img);
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        tvTitle.setText(data.title);

                        // A picture shows only when the config enables article pictures and this
                        // row has an image url.
                        boolean isShowPic = adResponse.article_detail.display_article_pic && !TextUtils.isEmpty(data.img);
                        if (isShowPic) {
                            //小图：listType 为 2 时图片在左，否则图片在右
                            int listType  = getResources().getInteger(R.integer.news_listType_singlePicType);
                            // The picture side defaults to the resource integer, but an Integer
                            // stored under the global tag news_listType_singlePicType overrides
                            // it; 2 puts the picture on the left and any other value puts it on
                            // the right.
                            Object singlePicType_listType = XSBCoreApplication.getInstance().getTag(R.id.news_listType_singlePicType, false);
                            listType  = singlePicType_listType instanceof Integer?(int) singlePicType_listType:listType ;
                            boolean isLeftPic = listType == 2;

                            // Children are re-added in the chosen order on each bind, because a
                            // recycled row may still carry the other order; rows without a picture
                            // keep whatever order they had, with the image hidden.
                            ll_parent.removeAllViews();
                            if (isLeftPic){
                                ll_parent.addView(img);
                                ll_parent.addView(tvTitle);
                            }else {
                                ll_parent.addView(tvTitle);
                                ll_parent.addView(img);
                            }
                        }

                        NewsCommonUtils.setVisibility(img, isShowPic ? View.VISIBLE : View.GONE);

                        // The corner radius in px comes from the dimen; centre crop with rounded
                        // corners is applied only when it is above 0.
                        int radios = (int) img.getResources().getDimension(R.dimen.new_news_list_img_radios);

                        // The image loads even when it is hidden. An empty url gets a transparent
                        // placeholder and error, so no background block appears, while a real url
                        // shows the line colour during loading or on failure.
                        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(img)
                                .load(data.img)
                                .error(TextUtils.isEmpty(data.img) ? R.color.transparent : R.color.color_img_bg_line)
                                .placeholder(TextUtils.isEmpty(data.img) ? R.color.transparent : R.color.color_img_bg_line);
                        if (radios > 0){
                            drawableGlideRequest.apply(new RequestOptions()
                                    .transforms(new CenterCrop(),new RoundedCorners(radios)));
                        }
                        drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                        View viewLine = (holder.getView(R.id.viewLine));
                        // The divider is hidden only under the last row; for example, with 3
                        // articles, rows 0 and 1 show it.
                        NewsCommonUtils.setVisibility(viewLine,position == getItemCount()-1 ? View.GONE : View.VISIBLE);
                    }
                };
                // Tapping a row closes the dialog and jumps to its link with no login check,
                // unlike the image ad.
                articleAdapter.setOnItemClickListener(new OnItemClickListener<MainHomeArticleDetailBean>() {
                    @Override
                    public void onItemClick(View view, MainHomeArticleDetailBean mainHomeArticleDetailBean, int position) {
                        dismiss();
                        JumpUtils.activityJump(mainActivity,mainHomeArticleDetailBean.link);
                    }
                });
                newsRecyclerView.setAdapter(articleAdapter);
            }
        }
        return view;
    }

}
