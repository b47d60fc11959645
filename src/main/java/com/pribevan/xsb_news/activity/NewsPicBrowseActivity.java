/*
 * Full-screen image browser built on NewsDetailPhotoActivity, opened with a string of image URLs
 * and the URL to show first. initView splits the string into a list, gives it to a pager adapter,
 * scrolls to the starting image and sets the activity result straight away with two lists. One
 * list holds the images viewed, filled by onPageSelected, and the other the images saved, filled
 * by hasSaved. The save button goes through the parent's onRightClick, and dismissing the title
 * closes the screen.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pribevan.adapter.BasePagerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述: 图片浏览器 可以保存图片到本地 拖动可以干掉
 */
public class NewsPicBrowseActivity extends NewsDetailPhotoActivity<NewsDetailPresenter> {
    public static final String checkedListKey = "checkedList";
    public static final String savedListKey = "savedList";
    private String allImg;
    /**
     * 浏览过的图片记录
     */
    ArrayList<String> checkedList;
    ArrayList<String> savedList;


    /**
     * Holds the URL of the first image to show, not a numeric index; initView finds its position
     * with indexOf.
     */
    private String pos;
    List<String> data;

    @BindView(R2.id.img_save)
    ImageView img_save;

    @Override
    protected boolean useNewStyle() {
        return false;
    }

    private void initIntent() {
        allImg = JumpUtils.getString("STRING_ARRAY_KEY", getIntent());
        pos = JumpUtils.getString("STRING_KEY", getIntent());
        color_2 = getResources().getColor(R.color.white);
        initTitleAndBottom(1f);
    }

    @Override
    public boolean isNewsPhotoStatusDark() {
        return false;
    }

    @Override
    public boolean needUploadReadTime() {
        return false;
    }

    @Override
    public void disMissTitle() {
        NewsPicBrowseActivity.this.finish();
    }

    @Override
    public String getCurrentSavePath() {
        if (mvp_photo == null) return null;
        // Reads the current page's URL back from the pager adapter's data, the same list as data.
        return (String) ((BasePagerAdapter) mvp_photo.getAdapter()).getData().get(mvp_photo.getCurrentItem());
    }

    @Override
    public void hasSaved(String path) {
        savedList.add(path);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_save) {// 保存图片
            onRightClick(v, 3);
        }
    }


    @Override
    public boolean isUploadReadTime() {
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        // Each selection appends, so returning to an image records its URL again; the bounds check
        // skips positions outside the list.
        if (position >= 0 && position < Utils.sizeOf(data))
            checkedList.add(data.get(position));
    }

    @Override
    public void initView(NewsDetailPresenter presenter) {
        checkedList = new ArrayList<>();
        savedList = new ArrayList<>();
        isNewsPhotoStatusDark = isNewsPhotoStatusDark();
        StatusBarUtils.setScreenFull(this, true);
        initIntent();

        //得到总的大图集合
        if (allImg == null) return;
        // When the string is missing, initView has already returned with nothing shown and no
        // result set. Every "HEADER:" marker is stripped, then the rest is split on "@:@", so
        // "a.jpg@:@HEADER:b.jpg" gives [a.jpg, b.jpg].
        allImg = allImg.replaceAll("HEADER:", "");
        // Arrays.asList gives a fixed-size list backed by the split array.
        data = Arrays.asList(allImg.split("@:@"));
        //适配图片

        if (mvp_photo != null) {
            //设置适配器
            mvp_photo.setAdapter(new BasePagerAdapter<String>(data, R.layout.news_item_news_detail_photo) {
                @Override
                protected void initViewData(View v, String url, int position) {
                    if (!isNewsPhotoStatusDark()) {
                        v.setBackgroundColor(getResources().getColor(R.color.color_img_bg_line));
                    }
                    initAdapterImageView(v, url);
                }

            });
        }
        addOnPageChangeListener(null, data.size());
        setOnDragListener();

        //滚动到对应的图片
        if (mvp_photo != null)
            mvp_photo.setCurrentItem(data.indexOf(pos));

        // The result is set once, here, with the same list objects that onPageSelected and
        // hasSaved add to later.
        final Intent intent = new Intent();
        intent.putStringArrayListExtra(checkedListKey, checkedList);
        intent.putStringArrayListExtra(savedListKey, savedList);
        setResult(Activity.RESULT_OK, intent);

        if (img_save != null) {
            // isNewsPhotoStatusDark was set from the override above, which returns false, so the
            // dark save icon is chosen.
            img_save.setImageResource(isNewsPhotoStatusDark ? R.drawable.app_navigation_icon_save_white : R.drawable.app_navigation_icon_save_dark);
            img_save.setOnClickListener(this);
        }
    }
}
