/*
 * Builds the mini-program screen from the intent that its route jump produced, carrying an id and
 * an already URL-encoded path. It checks that setup alone makes the screen finish and that the
 * screen starts no further activity.
 */
package com.pribevan;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini-program link hands its request to WeChat's SDK; without WeChat nothing opens and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class NewsOpenMiniProgramTest {

    @Test
    public void withoutWeChatNothingOpensAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("originalId", "gh_0123456789ab");
        bundle.putString("path", "pages%2Findex%3Fid%3D7");
        JumpUtils.activityJump(app, R.string.NewsOpenMiniProgramActivity, bundle);
        // The jump only records the intent; the screen is built from it so its extras arrive as
        // they would in the app.
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsOpenMiniProgramActivity activity = Robolectric.buildActivity(NewsOpenMiniProgramActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The earlier getNextStartedActivity call consumed the jump's own intent, so null here
        // means the screen started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
