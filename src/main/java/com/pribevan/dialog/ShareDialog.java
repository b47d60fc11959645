/*
 * Shows a bottom sheet with two icon grids whose clicks go to caller-set listeners along with the
 * dialog itself, plus an optional share card when a card image URL is set. Callers set the card
 * through showCardLink or bindCard, the source text and the listeners before initView builds the
 * view, and fill the grids with setTopData and setBottomData after it, since the adapters are
 * created there. Two toggles switch the bottom grid between the caller's items and a single save
 * item, and isShareCard reports which one is active. Tapping the card opens PreviewImgDialog, and
 * saving goes through Utils.saveImageToGallery, dismissing on success.
 */
package com.pribevan.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.Utils;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.dialog.XSBBottomGridDialog.GridItem;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.zjrb.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗,可配置topRecyclerView
 *
 */
public class ShareDialog extends XSBBottomDialog<XSBBottomGridDialog.GridItem> {
    /**
     * Created in initView; its items come only from setTopData.
     */
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> topAdapter;
    /**
     * The four-argument listener that also receives this dialog; adapter clicks are wrapped and
     * forwarded to it.
     */
    OnItemClickListener<XSBBottomGridDialog.GridItem> topItemClickListener;
    RecyclerView topRecyclerView;
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> bottomAdapter;
    /**
     * Holds the single save item; created only when a card URL is present in initView, and swapped
     * into bottomRecyclerView when card mode is chosen.
     */
    BaseRecyclerAdapter<XSBBottomGridDialog.GridItem, BaseRecycleViewHolder> saveAdapter;
    OnItemClickListener<XSBBottomGridDialog.GridItem> bottomItemClickListener;
    RecyclerView bottomRecyclerView;
    TextView cancelView;
    View cardRightView;
    View cardLeftView;
    View shareCardFrame;
    ImageView cardImageView;
    ImageView rightChooseView;
    ImageView leftChooseView;
    TextView linkTypeFromView;
    TextView linkTypeTitleView;
    /**
     * Starts false, becomes true after the left toggle is tapped and false again after the right
     * one.
     */
    boolean shareCard;
    /**
     * Stored already cut at the first comma by showCardLink and bindCard.
     */
    String cardImgUrl;
    String cardLinkTitle;
    View shareCardLayout;
    NewsDetailBean newsDetail;

    /**
     * Returns the text before the first comma, e.g. "a.jpg,b.jpg" gives "a.jpg"; a null or
     * comma-free value is returned as is.
     */
    public String getCardImgUrl() {
        if (cardImgUrl != null && cardImgUrl.contains(",")) {
            return cardImgUrl.split(",")[0];
        }
        return cardImgUrl;
    }

    /**
     * Read once in initView; when empty, a string resource supplies the text instead.
     */
    private String shareLinkTypeFrom; //一键分享出去的 网页来源文字

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.share_dialog_bottom);
    }

    public ShareDialog(@NonNull Context context, @StyleRes int resId) {
        super(context, resId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_dialog_share_layout;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);
        //top
        topRecyclerView = findViewById(R.id.topRecyclerView);
        linkTypeTitleView = findViewById(R.id.tv_shareLinkTypeTitle);
        // Both grids use the same cell layout and share initViewHolderItem for binding.
        topAdapter = new BaseRecyclerAdapter<GridItem,BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical){
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem bean, int position) {
                initViewHolderItem(holder, bean);
            }
        };

        topRecyclerView.setAdapter(topAdapter);
        // Forwards only when a top listener is set, passing the dialog so the listener can dismiss
        // it.
        topAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
            @Override
            public void onItemClick(View view, GridItem item, int position) {
                if (topItemClickListener != null) {
                    topItemClickListener.onItemClick(view, item, position,ShareDialog.this);
                }
            }
        });
        //bottom
        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        bottomAdapter = new BaseRecyclerAdapter<GridItem,BaseRecycleViewHolder>(R.layout.news_share_itemlayout_vertical){
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem bean, int position) {
                initViewHolderItem(holder, bean);
            }
        };
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
            @Override
            public void onItemClick(View view, GridItem item, int position) {
                if (bottomItemClickListener != null) {
                    bottomItemClickListener.onItemClick(view, item, position,ShareDialog.this);
                }
            }
        });
        //关闭
        cancelView = findViewById(R.id.tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        cardRightView = findViewById(R.id.ll_cardRight);
        cardLeftView = findViewById(R.id.ll_cardLeft);
        shareCardFrame = findViewById(R.id.fl_shareCard);
        cardImageView = findViewById(R.id.img_shareCard);
        rightChooseView = findViewById(R.id.img_rightChoose);
        if (rightChooseView != null) {
            rightChooseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects link mode: restores the caller's bottom items and clears shareCard.
                    rightChooseView.setImageResource(R.drawable.news_share_card_select_btn);
                    leftChooseView.setImageResource(R.drawable.news_share_card_unselect_btn);
                    cardRightView.setBackgroundResource(R.drawable.news_share_dialog_card_right_selector);
                    cardLeftView.setBackgroundResource(R.drawable.news_share_dialog_card_left_normal);
                    bottomRecyclerView.setAdapter(bottomAdapter);
                    shareCard = false;
                }
            });
        }
        leftChooseView = findViewById(R.id.img_leftChoose);
        if (leftChooseView != null) {
            leftChooseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects card mode; saveAdapter exists only if a card URL was present when
                    // initView ran.
                    leftChooseView.setImageResource(R.drawable.news_share_card_select_btn);
                    rightChooseView.setImageResource(R.drawable.news_share_card_unselect_btn);
                    cardLeftView.setBackgroundResource(R.drawable.news_share_dialog_card_left_selector);
                    cardRightView.setBackgroundResource(R.drawable.news_share_dialog_card_right_normal);
                    //保存到本地
                    bottomRecyclerView.setAdapter(saveAdapter);
                    shareCard = true;
                }
            });
        }
        linkTypeFromView = findViewById(R.id.tv_shareLinkTypeFrom);
        if (linkTypeFromView != null) {
            // Uses the caller's text first, then the shareFrom_all string, and only when that is
            // empty the shareFrom format filled with the app name.
            if (!TextUtils.isEmpty( shareLinkTypeFrom )) {
                linkTypeFromView.setText(shareLinkTypeFrom);
            } else {
                String tempFrom = linkTypeFromView.getResources().getString(R.string.news_share_dialog_shareFrom_all);
                if (TextUtils.isEmpty(tempFrom)) {
                    linkTypeFromView.setText(linkTypeFromView.getResources().getString(R.string.news_share_dialog_shareFrom,
                            linkTypeFromView.getResources().getString(R.string.app_name)));
                } else {
                    linkTypeFromView.setText(tempFrom);
                }
            }
        }
        shareCardLayout = findViewById(R.id.ll_shareCard);
        // The card section appears only when a card URL was supplied before initView; bindCard
        // runs again with the stored values so the title view, now bound, receives the news title.
        if (TextUtils.isEmpty(cardImgUrl)) {
            Utils.setVisibilityIfChanged(shareCardLayout, View.GONE);
        } else {
            Utils.setVisibilityIfChanged(shareCardLayout, View.VISIBLE);
            //分享卡片
            bindCard(cardImgUrl,newsDetail);
            // Applies a title stored by showCardLink before the view existed; the news title set
            // at the end of initView replaces it when newsDetail is present.
            if(!TextUtils.isEmpty(cardLinkTitle) && linkTypeTitleView != null &&!TextUtils.isEmpty(cardLinkTitle) ) {
                linkTypeTitleView.setText(cardLinkTitle);
            }
            loadCardUrl();
        }

        // Uses the same emptiness test as the card section, so the image and its section are shown
        // or hidden together.
        Utils.setVisibilityIfChanged(cardImageView, TextUtils.isEmpty(cardImgUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(cardImgUrl) && cardImageView != null) {
            // Exactly one item; tapping it saves the card image whatever the position.
            List<XSBBottomGridDialog.GridItem> itemList = new ArrayList<>();
            itemList.add(XSBBottomGridDialog.createItem(R.mipmap.app_share_save_icon, "保存到本地"));
            saveAdapter = new BaseRecyclerAdapter<GridItem, BaseRecycleViewHolder>(itemList, R.layout.news_share_itemlayout_vertical) {
                @Override
                protected void setViewData(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem bean, int position) {
                    initViewHolderItem(holder, bean);
                }
            };
            saveAdapter.setOnItemClickListener(new com.pribevan.listener.OnItemClickListener<GridItem>() {
                @Override
                public void onItemClick(View view, GridItem item, int position) {
                    saveImg(cardImageView);
                }
            });
            String imageUrl;
            if (cardImgUrl != null && cardImgUrl.contains(",")) {
                imageUrl = cardImgUrl.split(",")[0];
            } else {
                imageUrl = cardImgUrl;
            }
            // Loads the first URL at original size, fitted without cropping.
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideApp.with(cardImageView).load(imageUrl).override(Target.SIZE_ORIGINAL).centerInside().into(cardImageView);
            }
        }
        //点击卡片弹出弹窗做预览
        shareCardFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl;
                if (cardImgUrl != null && cardImgUrl.contains(",")) {
                    imageUrl = cardImgUrl.split(",")[0];
                } else {
                    imageUrl = cardImgUrl;
                }
                if(!TextUtils.isEmpty(imageUrl)) {
                    PreviewImgDialog previewImgDialog = new PreviewImgDialog(getActivityContext(v));
                    previewImgDialog.showCard(imageUrl);
                    previewImgDialog.show();
                }
            }
        });
        // Runs last, so a news title wins over any card link title set earlier in this method.
        if(linkTypeTitleView != null && newsDetail!= null){
            linkTypeTitleView.setText(newsDetail.doc_title);
        }
        initWindow(getWindow());
    }

    public RecyclerView getTopRecyclerView() {
        return topRecyclerView;
    }

    public RecyclerView getBottomRecyclerView() {
        return bottomRecyclerView;
    }

    public void initViewHolderItem(BaseRecycleViewHolder holder, XSBBottomGridDialog.GridItem item) {
        View parent = holder.getView(R.id.ll_parent);
        // Each cell is a fifth of the screen width minus 10, e.g. a width of 1080 gives 1080 / 5 -
        // 10 = 206; integer division drops any remainder.
        int width = (DensityUtil.getScreenWidth(parent.getContext())) / 5 - 10;
        ViewGroup.LayoutParams parentlayoutParams = parent.getLayoutParams();
        parentlayoutParams.width = width;
        parent.setLayoutParams(parentlayoutParams);
        ImageView leftView = holder.getView(R.id.civ_itemLayout_left);
        TextView titleView = holder.getView(R.id.rtv_itemLayout_title);

        leftView.setImageResource(item.iconRes);
        titleView.setText(item.title);
    }

    /**
     * dialog宽高和位置调整
     */
    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width but only as tall as the content, anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Requires initView to have run, since topAdapter is created there; replaces the list and
     * redraws the whole grid.
     */
    public void setTopData(List<XSBBottomGridDialog.GridItem> list) {
        topAdapter.setData(list);
        topAdapter.notifyDataSetChanged();
    }

    /**
     * Same precondition; these items stay in bottomAdapter while card mode shows saveAdapter and
     * reappear when link mode is chosen again.
     */
    public void setBottomData(List<XSBBottomGridDialog.GridItem> list) {
        bottomAdapter.setData(list);
        bottomAdapter.notifyDataSetChanged();
    }

    public void setTopOnItemClickListener(OnItemClickListener<XSBBottomGridDialog.GridItem> itemClickListener) {
        topItemClickListener = itemClickListener;
    }

    public void setBottomOnItemClickListener(OnItemClickListener<XSBBottomGridDialog.GridItem> itemClickListener) {
        bottomItemClickListener = itemClickListener;
    }

    /**
     * Unwraps one level: a ContextThemeWrapper yields its base context, any other context is
     * returned unchanged.
     */
    public Context getActivityContext(View v) {
        return v.getContext() instanceof ContextThemeWrapper ? ((ContextThemeWrapper) v.getContext()).getBaseContext() : v.getContext();
    }

    public boolean isShareCard() {
        return shareCard;
    }

    /**
     * Stores the URL cut at the first comma; the title is kept only when both the raw URL and the
     * title are non-empty, and written at once if the title view is already bound.
     */
    public void showCardLink(String cardLinkUrl,String cardLinkTitle) {
            if (cardLinkUrl != null && cardLinkUrl.contains(",")) {
                cardImgUrl = cardLinkUrl.split(",")[0];
            } else {
                cardImgUrl = cardLinkUrl;
            }
            if (!TextUtils.isEmpty(cardLinkUrl) && !TextUtils.isEmpty(cardLinkTitle)) {
                this.cardLinkTitle = cardLinkTitle;
                if(linkTypeTitleView != null&&!TextUtils.isEmpty(cardLinkTitle) ) {
                    linkTypeTitleView.setText(cardLinkTitle);
                }
            }
    }

    /**
     * Stores the cut URL and the news details; a non-null newsDetail puts its doc_title in the
     * title view when bound, and initView applies it again after building the view.
     */
    public void bindCard(String cardLinkUrl, NewsDetailBean newsDetail) {
        if (cardLinkUrl != null && cardLinkUrl.contains(",")) {
            cardImgUrl = cardLinkUrl.split(",")[0];
        } else {
            cardImgUrl = cardLinkUrl;
        }
        this.newsDetail = newsDetail;
        if(linkTypeTitleView != null && newsDetail != null){
            linkTypeTitleView.setText(newsDetail.doc_title);
        }
    }


    /**
     * If the view is already built, a non-empty value replaces the text immediately, while an
     * empty one leaves the current text.
     */
    public void setShareLinkTypeFrom(String shareLinkTypeFrom) {
        this.shareLinkTypeFrom = shareLinkTypeFrom;
        if (linkTypeFromView != null && !TextUtils.isEmpty(shareLinkTypeFrom)) {
            linkTypeFromView.setText(shareLinkTypeFrom);
        }
    }

    /**
     * Saves the card only when a card URL and image view exist, requestCode is 700 and the first
     * grant result is granted; an empty result array saves nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!TextUtils.isEmpty(cardImgUrl) && cardImageView != null) {
            if (requestCode == 700 ) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImg(cardImageView);
                }
            }
        }
    }

    /**
     * 保存图片到手机
     */
    public void saveImg(ImageView v) {
        // The argument only supplies the context; the dialog closes only when the save listener
        // reports a path.
        String imageUrl;
        if (cardImgUrl != null && cardImgUrl.contains(",")) {
            imageUrl = cardImgUrl.split(",")[0];
        } else {
            imageUrl = cardImgUrl;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            Utils.saveImageToGallery(getActivityContext(v), imageUrl, new NewsPicSavedListener() {
                @Override
                public void hasSaved(String path) {
                    dismiss();
                }
            });
        }
    }

    public void loadCardUrl(){

    }

}
