/*
 * Shows a photo-album article as a paging picture browser on top of the base news detail screen.
 * getNewsDetailSuccess takes the album list from the loaded article, gives each page its picture
 * and wires the page counter and captions. A tap on a picture toggles the bars through
 * disMissTitle, and a mainly vertical drag moves the pager and fades page and bars through
 * initTitleAndBottom. photos is shared by the adapter, the counter and the save path, and stays
 * null until the detail arrives.
 */
package com.pribevan.xsb_news.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.widget.PicNestedScrollLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.NewsPicSavedListener;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NewsPhoto;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.zjrb.core.common.glide.GlideApp;

import java.util.List;

/**
 * Detail screen of a photo-album article: the pictures in a pager with page count and caption,
 * the title and source in a bottom panel; a tap on a picture hides or shows the bars, a vertical
 * drag fades them and, far enough, closes the screen; the title's save button (3) saves the
 * picture shown.
 */
public class NewsDetailPhotoActivity<P> extends NewsDetailActivity<P> implements NewsPicSavedListener {
    @BindView(R2.id.mvp_photo)
    MyViewPager mvp_photo;
    @BindView(R2.id.v_viewDrag)
    public FrameLayout v_viewDrag;
    @BindView(R2.id.nsl_photoMsg)
    public NestedScrollView nsl_photoMsg;
    @BindView(R2.id.wsd_bottom)
    PicNestedScrollLayout wsd_bottom;
    @BindView(R2.id.rtv_curPage)
    RoundTextView rtv_curPage;
    @BindView(R2.id.rtv_allPage)
    RoundTextView rtv_allPage;
    @BindView(R2.id.rtv_title)
    RoundTextView rtv_title;
    @BindView(R2.id.rtv_content)
    RoundTextView rtv_content;
    @BindView(R2.id.rtv_channel)
    RoundTextView rtv_channel;
    @BindView(R2.id.tv_timeAndReadCount)
    TextView tv_timeAndReadCount;
    @BindView(R2.id.tv_newsSources)
    TextView tv_newsSources;
    @BindView(R2.id.tv_Author)
    TextView tv_Author;
    /**
     * Background of the page (dark style black), faded while dragging.
     */
    int color_2 = Color.BLACK;
    /**
     * Overwritten in initView by isNewsPhotoStatusDark() before super.initView runs, so an
     * override of that method decides the value.
     */
    boolean isNewsPhotoStatusDark = true;
    private List<NewsPhoto> photos;

    /**
     * Dark style (black page, light icons); the picture browser is light.
     */
    public boolean isNewsPhotoStatusDark() {
        return true;
    }

    @Override
    protected boolean useNewStyle() {
        return false;
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        isNewsPhotoStatusDark = isNewsPhotoStatusDark();
        super.initView(presenter);
        if (presenter != null) presenter.changeTitle(true, false);
        // The screen starts fully opaque: black page and visible bars.
        initTitleAndBottom(1f);
        setOnDragListener();
    }

    @MvpNetResult(netRequestCode = 1)
    @Override
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        super.getNewsDetailSuccess(response);
        // article is set by the base handler. If it is still null, nothing below runs: photos
        // stays null, the pager gets no adapter and saving finds no path.
        if (article == null) return;
        photos = article.album_image_list;
        Utils.setVisibility(rtv_title, View.VISIBLE);
        if (rtv_title != null) rtv_title.setText(article.doc_title);
        if (rtv_channel != null) rtv_channel.setText(article.channel_name);
        presenter.setTimeAnReadCount(tv_timeAndReadCount, tv_newsSources, tv_Author, article);
        mvp_photo.setAdapter(new BasePagerAdapter<NewsPhoto>(photos, R.layout.news_item_news_detail_photo) {
            @Override
            protected void initViewData(View v, NewsPhoto photo, int position) {
                initAdapterImageView(v, photo.image_url);
            }
        });
        // The size is taken once here and passed on for the "/n" text.
        addOnPageChangeListener(photos, Utils.sizeOf(photos));
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    @Override
    public void getNewsDetailFail(String errorMsg, int errorCode) {
        super.getNewsDetailFail(errorMsg, errorCode);
    }

    /**
     * Counts the pages (and shows photos' captions when given) as the pager turns; onPageSelected
     * is told of each page.
     */
    public void addOnPageChangeListener(List<NewsPhoto> photos, int size) {
        if (mvp_photo == null) return;
        mvp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(photos, size, position);
                NewsDetailPhotoActivity.this.onPageSelected(position);
            }
        });
        // ViewPager does not report its first page through onPageSelected, so the counter and
        // caption are filled once here for the current item. For example, 5 photos on page 0 show
        // "1" and "/5".
        showPage(photos, size, mvp_photo.getCurrentItem());
    }

    private void showPage(List<NewsPhoto> photos, int size, int position) {
        if (rtv_curPage != null) rtv_curPage.setText(String.valueOf(position + 1));
        if (rtv_allPage != null) rtv_allPage.setText("/" + size);
        // A caption is set only for an index inside the list; otherwise the previous caption
        // stays.
        if (rtv_content != null && photos != null && position < photos.size())
            rtv_content.setText(photos.get(position).description);
    }

    /**
     * Empty hook, called after each page change.
     */
    public void onPageSelected(int position) {
    }

    /**
     * Loads url into the page's picture; a tap on it shows or hides the bars.
     */
    public void initAdapterImageView(View v, String url) {
        ImageView image = v.findViewById(R.id.img_photo);
        GlideApp.with(image).load(url).placeholder(R.color.color_img_bg_line).into(image);
        // Tapping a picture on any page hides or shows the bars.
        image.setOnClickListener(view -> disMissTitle());
    }

    /**
     * The bars' alpha and the page background (color_2) at alpha.
     */
    public void initTitleAndBottom(float alpha) {
        // Only the alpha channel changes. For example, alpha 0.5 gives 127 with color_2's red,
        // green and blue, which is half-transparent black here.
        if (v_viewDrag != null)
            v_viewDrag.setBackgroundColor(Color.argb((int) (255 * alpha), Color.red(color_2), Color.green(color_2), Color.blue(color_2)));
        if (titleView != null) titleView.setAlpha(alpha);
        if (wsd_bottom != null) wsd_bottom.setAlpha(alpha);
    }

    /**
     * A vertical drag on the pictures moves them and fades the page; let go beyond a quarter of
     * the height it closes the screen, else they go back.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnDragListener() {
        if (mvp_photo == null) return;
        // The raw down point is held in an array so the lambda can update it between events.
        float[] down = new float[2];
        mvp_photo.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = event.getRawX();
                    down[1] = event.getRawY();
                    // The down event is not consumed, so the pager still gets the gesture and can
                    // page sideways.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - down[1];
                    // A move counts as a drag only when its vertical distance is greater than its
                    // horizontal one; otherwise it is left to the pager.
                    if (Math.abs(dy) <= Math.abs(event.getRawX() - down[0])) return false;
                    v.setTranslationY(dy);
                    // The fade reaches zero at half the height. On a 1000 px pager, a 250 px drag
                    // gives alpha 0.5, and 500 px or more gives 0.
                    initTitleAndBottom(1 - Math.min(1f, Math.abs(dy) / v.getHeight() * 2));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past a quarter of the height closes the screen (more than 250 px
                    // on a 1000 px pager). A shorter drag snaps back to full opacity, and a touch
                    // with no translation changes nothing.
                    if (Math.abs(v.getTranslationY()) > v.getHeight() / 4f) {
                        finish();
                    } else if (v.getTranslationY() != 0) {
                        v.setTranslationY(0);
                        initTitleAndBottom(1f);
                    }
                    return false;
                default:
                    return false;
            }
        });
    }

    @Override
    public void disMissTitle() {
        // The bars animate to fully shown or fully hidden, including the base layout's ll_bottom.
        isShow = !isShow;
        float alpha = isShow ? 1f : 0f;
        if (titleView != null) titleView.animate().alpha(alpha).start();
        if (wsd_bottom != null) wsd_bottom.animate().alpha(alpha).start();
        if (ll_bottom != null) ll_bottom.animate().alpha(alpha).start();
    }

    @Override
    public void onRightClick(View v, int from) {
        // from 3 means the save button; every other source keeps the base behaviour.
        if (from == 3) {
            String path = getCurrentSavePath();
            // Nothing is saved when no picture path is available; on success hasSaved shows the
            // toast.
            if (path != null) Utils.saveImageToGallery(this, path, this);
        } else {
            super.onRightClick(v, from);
        }
    }

    /**
     * The url of the picture shown.
     */
    public String getCurrentSavePath() {
        // Returns null when the pager is unbound, photos has not loaded, or the current index lies
        // beyond the list.
        if (mvp_photo == null || photos == null || mvp_photo.getCurrentItem() >= photos.size()) return null;
        return photos.get(mvp_photo.getCurrentItem()).image_url;
    }

    @Override
    public void hasSaved(String path) {
        ToastUtils.show(this, getString(R.string.news_photo_saved));
    }
}
