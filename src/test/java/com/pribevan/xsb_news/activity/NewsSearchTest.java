/*
 * Opens the search screen as the title bar does. open inflates the search title view, calls its
 * jump, and builds NewsSearch_NewActivity from the recorded intent. Typing fills the suggestion
 * list, and the editor's search action runs the query, whose answer fills three adapters for
 * articles, services and topics. The sort button reloads the results, going back records the word
 * in the history, and a query with no match shows the empty notice.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.news_title.NewsTitleSearchView;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsHomeTest;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

/** Search from the title bar's search box: suggestions, results with services and topics, sort, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsSearchTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    NewsSearch_NewActivity<?> open() {
        server.initSession();
        // The view is inflated with no parent, since only its jump is needed to produce the route
        // intent.
        NewsTitleSearchView searchView = (NewsTitleSearchView) LayoutInflater.from(app).inflate(R.layout.news_title_view_search_frame, null);
        searchView.jump();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(NewsSearch_NewActivity.class, intent).setup().get();
    }

    @Test
    public void searchShowsSuggestionsThenMatchingArticlesServicesAndTopics() {
        NewsSearch_NewActivity<?> activity = open();
        activity.rev_search.setText("城市");
        // Suggestions load as the text changes. The list must be visible and its data set before
        // the count is checked.
        server.await(() -> activity.xrv_keyWordSearch.getVisibility() == View.VISIBLE && activity.keyWordAdapter.getData() != null);
        assertEquals(3, activity.keyWordAdapter.getData().size());

        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        activity.onEditorAction(activity.rev_search, EditorInfo.IME_ACTION_SEARCH, null);
        server.await(() -> activity.resultAdapter.getData().size() == 3);
        assertEquals("1001", activity.resultAdapter.getData().get(0).id);
        assertEquals(2, activity.searchResultServiceAdapter.getData().size());
        assertEquals("服务", activity.searchResultServiceAdapter.getData().get(0).name);
        assertEquals("城市绿道", activity.searchResultForumAdapter.getData().get(1).name);
        // the service and topic hits draw their rows above the results
        shadowOf(Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(activity.rcv_service);
        assertEquals(activity.searchResultServiceAdapter.getItemCount(), activity.rcv_service.getChildCount());
        assertEquals(activity.searchResultForumAdapter.getItemCount(), activity.rcv_forum_topic.getChildCount());
        assertTrue(NewsDetailTest.top(activity.rcv_forum_topic) >= NewsDetailTest.bottom(activity.rcv_service));
        // a hit opens its article as the news list does (row 0 is the refresh header)
        NewsHomeTest.forgetLastClick();
        // Adapter position 1 is the first article, 1001, because position 0 is the refresh header.
        activity.xrv_result.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals("/news/NewsDetailActivity", article.getData().getPath());
        assertEquals("1001", ((NewsBean) article.getParcelableExtra(NewsJumpUtils.NEWS_BEAN_KEY)).id);

        // publication time, pressed twice: oldest first
        activity.rbConditionTime.performClick();
        // Waiting for the loading view to hide between presses keeps the second press from landing
        // while the first reload is still running.
        server.await(() -> activity.lv_loading.getVisibility() == View.GONE);
        activity.rbConditionTime.performClick();
        server.await(() -> "1008".equals(activity.resultAdapter.getData().get(0).id));

        // back to the start page: the word is in the history
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.xrv_hotSearch.getVisibility());
        assertEquals("城市", activity.hotSearchAdapter.getHistoryList().get(0).content);
    }

    @Test
    public void noMatchShowsTheEmptyNotice() {
        NewsSearch_NewActivity<?> activity = open();
        activity.rev_search.setText("火星");
        activity.onEditorAction(activity.rev_search, EditorInfo.IME_ACTION_SEARCH, null);
        // The empty notice becomes visible only after the answer arrives. The results adapter then
        // holds an empty list, not null.
        server.await(() -> activity.trv_empty.getVisibility() == View.VISIBLE);
        assertTrue(activity.resultAdapter.getData().isEmpty());
    }
}
