package com.tormenix.xsb_richEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.SignIn;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.activities.PublishImageTextForumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/** J55 publishing an image+text post with the rich editor. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void boldPostIsPublishedOnlyWithTitleAndBody() {
        SignIn.withPhone(server, "13800000001");
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", "11");
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.are_router_post_ImageText_forum), bundle);
        PublishImageTextForumActivity activity = Robolectric.buildActivity(PublishImageTextForumActivity.class, intent).setup().get();
        TextView topic = activity.findViewById(R.id.tv_topic);
        server.await(() -> "身边事".contentEquals(topic.getText()));

        TextView next = activity.findViewById(R.id.rtv_next);
        EditText title = activity.findViewById(R.id.et_title);
        title.setText("西湖晨跑");
        assertFalse(next.isEnabled());
        LinearLayout tools = activity.findViewById(R.id.mContainer);
        tools.getChildAt(1).performClick();
        AREditText body = activity.findViewById(R.id.arEditText);
        body.getText().append("空气真好");
        assertTrue(next.isEnabled());

        next.performClick();
        JSONArray posts = server.section("forum").getJSONArray("posts");
        server.await(() -> posts.size() == 5 && activity.isFinishing());
        JSONObject post = posts.getJSONObject(4);
        assertEquals("西湖晨跑", post.getString("title"));
        assertTrue(post.getString("content"), post.getString("content").contains("<b>空气真好</b>"));
        assertEquals(1, post.getIntValue("auditStatus"));
    }
}
