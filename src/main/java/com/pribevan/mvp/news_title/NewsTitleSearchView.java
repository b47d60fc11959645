/*
 * Shows hot words in a rolling text switcher and opens the search screen on the word in view.
 * onFinishInflate binds the child views and starts a hot-word request; the answer, delivered to an
 * @MvpNetResult method of a NetCallBack, fills textSearchSwitcher and reapplies the last colour
 * passed to setTextColor. hotWords stays null until then, so getCurrentIndex returns 0 and jump
 * sends no word. The shown word is found by comparing the switcher's text with each bean's
 * toString, its hot_word.
 */
package com.pribevan.mvp.news_title;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.R;
import com.pribevan.mvp.bean.HotWordBean;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.widget.ScrollTextSwitcher;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;

import java.util.List;

/**
 * The search box of the title bar: the hot words (hot_word/list) roll through it; a tap opens the
 * search screen on the word shown (extra NewsTitleSearchViewHotWordBeanKey), the QR button the
 * scanner.
 */
public class NewsTitleSearchView extends LinearLayout {
    /**
     * The extra under which jump puts the chosen HotWordBean as a Parcelable.
     */
    public static final String HOT_WORD_KEY = "NewsTitleSearchViewHotWordBeanKey";
    public ImageView imgSearchBar, tv_Qr;
    public ScrollTextSwitcher textSearchSwitcher;
    public View view_searchLine;
    List<HotWordBean> hotWords;
    /**
     * Kept so a colour set before the words arrive is applied once they come; 0 means no colour
     * was set.
     */
    int textColor;

    public NewsTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imgSearchBar = findViewById(R.id.imgSearchBar);
        tv_Qr = findViewById(R.id.tv_Qr);
        textSearchSwitcher = findViewById(R.id.textSearchSwitcher);
        view_searchLine = findViewById(R.id.view_searchLine);
        // Runs only once the children exist, since the answer writes into textSearchSwitcher.
        getData(0);
    }

    /**
     * Loads the hot words and rolls them from index (wrapping round).
     */
    public void getData(int index) {
        // Each call starts a new request, and its answer replaces hotWords.
        CreateTaskFactory.createTask(new NetCallBack() {
            @MvpNetResult
            public void success(NewsHotSearchResponse response) {
                hotWords = response.hot_article_list;
                if (hotWords == null || hotWords.isEmpty()) return;
                // The modulo keeps an index from an older list in range: with 5 words, index 7
                // starts at word 2.
                textSearchSwitcher.setData(hotWords, index % hotWords.size());
                setTextColor(textColor);
            }
        }, NewsApplication.getApi().fetchHotWordList(), 0);
    }

    /**
     * The index of the hot word shown now (0 when none).
     */
    public int getCurrentIndex() {
        // Gives 0 before the first answer or when the switcher's current child is not a TextView.
        if (hotWords == null || !(textSearchSwitcher.getCurrentView() instanceof TextView)) return 0;
        CharSequence shown = ((TextView) textSearchSwitcher.getCurrentView()).getText();
        for (int i = 0; i < hotWords.size(); i++) {
            // Matches by text, so for repeated words the first index wins, and a word missing from
            // the list gives 0.
            if (String.valueOf(hotWords.get(i)).contentEquals(shown)) return i;
        }
        return 0;
    }

    public void setTextColor(int color) {
        textColor = color;
        // Colour 0 only records the value; the children keep the colour they have.
        if (color == 0) return;
        for (int i = 0; i < textSearchSwitcher.getChildCount(); i++) {
            if (textSearchSwitcher.getChildAt(i) instanceof TextView)
                ((TextView) textSearchSwitcher.getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * Opens the search screen on the word shown now.
     */
    public void jump() {
        Bundle bundle = new Bundle();
        // With no words loaded the bundle goes out empty and the search screen opens without a
        // word.
        if (hotWords != null && !hotWords.isEmpty()) bundle.putParcelable(HOT_WORD_KEY, hotWords.get(getCurrentIndex()));
        JumpUtils.activityJump(getContext(), R.string.news_NewsSearchActivity, bundle);
    }
}
