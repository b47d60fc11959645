/*
 * Drives the publishing screens in Robolectric against a stub backend held by the ServerRule
 * field, and checks what reaches the server's forum section and what the screens show. Each test
 * signs in or opens a session, opens a screen through its route intent, and waits with
 * server.await until the asynchronous loads settle. Screens that hand off to others are chained by
 * hand: a started intent is taken from the shadow and built into the next activity, or its result
 * is fed back with receiveResult. Static location state is set for one test and reset in a finally
 * block.
 */
package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.pribevan.imagepicker.ImagePickerActivity;
import com.pribevan.mvp.location.LocationUtils;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.view.LaidOut;
import com.pribevan.xsb.loginregister.SignIn;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishCompleteActivity;
import com.tormenix.xsb_richEditText.activities.PublishImageTextForumActivity;
import com.tormenix.xsb_richEditText.activities.PublishLinkActivity;
import com.tormenix.xsb_richEditText.activities.SelectLocationActivity;
import com.tormenix.xsb_richEditText.activities.SelectTopicActivity;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ServerRule;

/** Publishing an image+text post with the rich editor (a place from the picker) and reading it back, a link post, picking a topic and tags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumPublishTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own rule and server state,
     * and posts added by one test are not counted by the next.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void boldPostWithAPlaceIsPublishedOnlyWithTitleAndBody() {
        SignIn.withPhone(server, "13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", "11");
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.are_router_post_ImageText_forum), bundle);
        PublishImageTextForumActivity activity = Robolectric.buildActivity(PublishImageTextForumActivity.class, intent).setup().get();
        TextView topic = activity.findViewById(R.id.tv_topic);
        // The topic label is filled in asynchronously for subjectId 11, so the checks below wait
        // until it reads 身边事.
        server.await(() -> "身边事".contentEquals(topic.getText()));

        TextView next = activity.findViewById(R.id.rtv_next);
        EditText title = activity.findViewById(R.id.et_title);
        TextView draft = activity.findViewById(R.id.rtv_save_draft);
        LaidOut.assertOnScreen(activity.findViewById(R.id.img_back), draft, next, title, activity.findViewById(R.id.arEditText), topic);
        assertNotNull(((ImageView) activity.findViewById(R.id.img_back)).getDrawable());
        assertEquals("存草稿", draft.getText().toString());
        assertEquals("发布", next.getText().toString());
        title.setText("西湖晨跑");
        // A title alone does not enable publishing; the button turns on only after body text is
        // added below.
        assertFalse(next.isEnabled());
        LinearLayout tools = activity.findViewById(R.id.mContainer);
        // Tool 1 is switched on before any body text exists, so the text appended next is typed in
        // bold, which is why the published HTML holds <b>空气真好</b>.
        tools.getChildAt(1).performClick();
        tools.getChildAt(tools.getChildCount() - 2).performClick(); // the video tool asks for a video
        assertEquals("video/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());
        // Text is appended straight to the editable, with no key events, and the enabled state of
        // the publish button still follows it.
        AREditText body = activity.findViewById(R.id.arEditText);
        body.getText().append("空气真好");
        assertTrue(next.isEnabled());

        // the place picker lists the places of the device's fix; the chosen one goes with the post
        AMapLocation here = new AMapLocation("gps");
        here.setCity("阜阳市");
        here.setDistrict("颍州区");
        here.setStreet("清河路");
        here.setNumber("1号");
        here.setPoiName("颍州西湖");
        here.setLatitude(32.89);
        here.setLongitude(115.81);
        AMapLocationClient.setLocation(here);
        // The location tool reads the device's fix, which is set just above, and the permissions
        // are granted before it is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            activity.findViewById(R.id.rtv_location).performClick();
            ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
            SelectLocationActivity places = Robolectric.buildActivity(SelectLocationActivity.class, open.intent).setup().visible().get();
            RecyclerView list = places.findViewById(R.id.rv_location);
            // The list holds one more item than the three places of the fix, 1 + 3 = 4. The child
            // count is awaited as well so that getChildAt below finds bound views.
            server.await(() -> list.getAdapter().getItemCount() == 1 + 3 && list.getChildCount() == 4);
            assertEquals("清河路1号", ((TextView) list.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
            // Child 1 is picked, and its title 颍州西湖 is what the location button shows once the
            // result comes back.
            list.getChildAt(1).performClick();
            // The picker's result code and intent are handed back to the editor by hand, because
            // the two activities are built separately and are not linked by the framework.
            shadowOf(activity).receiveResult(open.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        } finally {
            // the device's fix, and the copies the app keeps of it, are not left to later tests
            AMapLocationClient.setLocation(null);
            LocationUtils.newLocation = null;
            SPUtil.get().remove(LocationUtils.CITY_CACHE_KEY);
        }
        assertEquals("颍州西湖", ((TextView) activity.findViewById(R.id.rtv_location)).getText().toString());

        next.performClick();
        JSONArray posts = server.section("forum").getJSONArray("posts");
        // The posts array is read once and then polled. The new post is expected as the sixth, at
        // index 5, and the editor must be finishing.
        server.await(() -> posts.size() == 6 && activity.isFinishing());
        assertEquals("颍州西湖", posts.getJSONObject(5).getString("location"));
        // The completion screen is built from the intent the editor started on success.
        PublishCompleteActivity complete = Robolectric.buildActivity(PublishCompleteActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        complete.findViewById(R.id.rtv_back).performClick();
        assertTrue(complete.isFinishing());
        ForumDetailContentView detail = ForumDetailTest.open(server, R.string.are_router_video_forum_detail_video, posts.getJSONObject(5).getString("id"));
        assertEquals("西湖晨跑", detail.getContentLayoutBinding().tvTitle.getText().toString());
        assertTrue(shadowOf((WebView) detail.getContentLayoutBinding().webView.getView()).getLastLoadDataWithBaseURL().data.contains("<b>空气真好</b>"));
    }

    @Test
    public void alignedParagraphsKeepTheirAlignmentWhenTheBodyIsLoadedAgain() {
        PublishImageTextForumActivity activity = openEditor();
        AREditText body = activity.findViewById(R.id.arEditText);
        LinearLayout tools = activity.findViewById(R.id.mContainer);
        // as a user types: a paragraph is aligned, the next typed after it and aligned in turn
        body.getText().insert(body.getSelectionEnd(), "居中一段");
        // Each alignment tool is clicked right after its paragraph is typed, with the cursor at
        // the end. Tool 3 gives center, tool 4 gives opposite or right, and tool 2 gives normal.
        // The fourth paragraph is typed after a left-aligned one and gets no tool.
        tools.getChildAt(3).performClick();
        body.getText().insert(body.getSelectionEnd(), "\n靠右一段");
        tools.getChildAt(4).performClick();
        body.getText().insert(body.getSelectionEnd(), "\n左边一段");
        tools.getChildAt(2).performClick();
        body.getText().insert(body.getSelectionEnd(), "\n第四段");
        String html = body.getHtml();

        body.fromHtml(html); // as a draft or a post is opened again for editing
        Editable text = body.getText();
        assertEquals("居中一段\n靠右一段\n左边一段\n第四段", text.toString());
        assertEquals(Layout.Alignment.ALIGN_CENTER, alignmentOf(text, "居中"));
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, alignmentOf(text, "靠右"));
        // 左边一段 is left unchecked. Only the unaligned fourth paragraph is checked for ALIGN_NORMAL
        // after reloading.
        assertEquals(Layout.Alignment.ALIGN_NORMAL, alignmentOf(text, "第四"));
        String again = body.getHtml(); // what is published or saved next
        // The HTML is passed as the assertion message so a failure shows the full markup. The two
        // spaces inside the div tags are matched literally.
        assertTrue(again, again.contains("<div align=\"center\"  ><p dir=\"ltr\">居中一段") && again.contains("<div align=\"right\"  ><p dir=\"ltr\">靠右一段"));
    }

    @Test
    public void boldTakenOffPartOfABoldRunLeavesTheRestBold() {
        PublishImageTextForumActivity activity = openEditor();
        AREditText body = activity.findViewById(R.id.arEditText);
        LinearLayout tools = activity.findViewById(R.id.mContainer);
        tools.getChildAt(1).performClick();
        body.getText().insert(body.getSelectionEnd(), "空气真好");
        // Selection 2 to 4 covers the last two characters 真好, so toggling bold there must leave
        // only 空气 wrapped in <b>.
        body.setSelection(2, 4);
        tools.getChildAt(1).performClick();
        String html = body.getHtml();
        assertTrue(html, html.contains("<b>空气</b>真好"));
    }

    /** The image+text editor, opened by its route by a signed-in user. */
    private PublishImageTextForumActivity openEditor() {
        SignIn.withPhone(server, "13800000001");
        return Robolectric.buildActivity(PublishImageTextForumActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_post_ImageText_forum), new Bundle())).setup().get();
    }

    /**
     * Returns the alignment of the first span over the first character of words, or null when none
     * covers it. Callers pass words that occur in the text.
     */
    private static Layout.Alignment alignmentOf(Editable text, String words) {
        int at = text.toString().indexOf(words);
        AlignmentSpan[] spans = text.getSpans(at, at + 1, AlignmentSpan.class);
        return spans.length == 0 ? null : spans[0].getAlignment();
    }

    @Test
    public void topicAndTagOpenTheEditorWithThem() {
        server.initSession();
        Bundle bundle = new Bundle();
        // Select type 1 makes a topic click open the tag dialog instead of returning at once.
        bundle.putInt(SelectTopicActivity.INTENT_SELECT_TYPE, 1);
        SelectTopicActivity activity = Robolectric.buildActivity(SelectTopicActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_select_topic), bundle)).setup().get();
        // The adapter is filled from the server, and its first of four items must be 城事.
        server.await(() -> activity.getAdapter().getItemCount() == 4);
        assertEquals("城事", activity.getAdapter().getItems().get(0));
        server.await(() -> activity.mBinding.rvList.getChildCount() == 4);
        ((ViewGroup) activity.mBinding.rvList.getChildAt(1)).getChildAt(0).performClick();

        // The dialog is added by tag after the click, so its presence is awaited before its view
        // is read.
        server.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TagSelectDialog") != null);
        View tags = activity.getSupportFragmentManager().findFragmentByTag("TagSelectDialog").getView();
        // Tags load into ll_tags asynchronously. Child 1 of the two is picked, and 爆料 is expected
        // as the tag handed to the editor.
        server.await(() -> ((ViewGroup) tags.findViewById(R.id.ll_tags)).getChildCount() == 2);
        ((ViewGroup) tags.findViewById(R.id.ll_tags)).getChildAt(1).performClick();
        tags.findViewById(R.id.tv_tag_confirm).performClick();

        // Confirming starts the image and text editor with the chosen subject and tag list, then
        // finishes the topic screen.
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishImageTextForumActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("11", editor.getStringExtra("subjectId"));
        assertEquals("爆料", ((List<ForumTagData>) editor.getSerializableExtra(SelectTopicActivity.INTENT_SELECT_TAG)).get(0).getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkPostTakesThePageTitleAndAnUploadedPicture() throws Exception {
        SignIn.withPhone(server, "13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", "13");
        PublishLinkActivity activity = Robolectric.buildActivity(PublishLinkActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_post_link_forum), bundle)).setup().get();
        // the topic the screen was opened for, as the user sees it before posting
        server.await(() -> "好文分享".contentEquals(activity.mBinding.includeSelectedTags.tvTopic.getText()));
        String url = "http://" + app.getString(R.string.net_url_host_app) + "/forum-link/bus";
        activity.mBinding.etLinkUrl.setText(url);
        activity.mBinding.tvGetTitle.performClick();
        // The fetched page title is written back into etLinkUrl itself, replacing the URL text.
        server.await(() -> "阜阳公交线路调整公告".contentEquals(activity.mBinding.etLinkUrl.getText()));
        // A title without a picture still leaves publishing disabled.
        assertFalse(activity.mBinding.rtvNext.isEnabled());

        File picture = new File(app.getCacheDir(), "cover.jpg");
        // A three-byte file is enough to give the picker a real path to upload.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        activity.mBinding.ivImg.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_choose).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), album.intent.getComponent().getClassName());
        // The picker's answer is given as a path list under extra_result_selection_path, the key
        // the screen reads.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // Publishing turns on only once the picture has been uploaded, which happens
        // asynchronously.
        server.await(() -> activity.mBinding.rtvNext.isEnabled());

        activity.mBinding.rtvNext.performClick();
        JSONArray posts = server.section("forum").getJSONArray("posts");
        server.await(() -> posts.size() == 6 && activity.isFinishing());
        JSONObject post = posts.getJSONObject(5);
        // A link post is stored with postType 2. Its title, URL and uploaded picture address are
        // kept as separate fields.
        assertEquals(2, post.getIntValue("postType"));
        assertEquals("阜阳公交线路调整公告", post.getString("title"));
        assertEquals(url, post.getString("linkUrl"));
        // The stored linkPic is an http address from the upload, not the local file path.
        assertTrue(post.getString("linkPic"), post.getString("linkPic").startsWith("http"));
    }

    @Test
    public void aPageTitleLongerThanTheLimitIsCutToIt() {
        SignIn.withPhone(server, "13800000001");
        PublishLinkActivity activity = Robolectric.buildActivity(PublishLinkActivity.class,
                JumpUtils.getIntent(app, app.getString(R.string.are_router_post_link_forum), new Bundle())).setup().get();
        activity.mBinding.etLinkUrl.setText("http://" + app.getString(R.string.net_url_host_app) + "/forum-link/long");
        activity.mBinding.tvGetTitle.performClick();
        // The count label becomes visible once the long title has been placed, so it marks when to
        // check.
        server.await(() -> activity.mBinding.linkTitleCount.getVisibility() == View.VISIBLE);
        // The overlong title is cut to exactly getTitleCount() characters, and the cursor sits at
        // its end.
        assertEquals(activity.getTitleCount(), activity.mBinding.etLinkUrl.length());
        assertEquals(activity.getTitleCount(), activity.mBinding.etLinkUrl.getSelectionEnd());
    }
}
