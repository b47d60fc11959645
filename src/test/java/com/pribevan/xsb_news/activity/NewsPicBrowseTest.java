/*
 * Opens the picture browser with two urls, the second marked as the tapped one. It checks that the
 * pager and page label start on that picture, moves to the first, and reads the result intent the
 * activity has set without finishing it.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pribevan.view.LaidOut;
import com.pribevan.mvp.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The picture browser (route /NewsPicBrowseActivity) opens on the tapped picture and reports the ones viewed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsPicBrowseTest {
    static final String A = "https://img.example/1003-1.jpg", B = "https://img.example/1003-2.jpg";

    @Test
    public void opensOnTheTappedPictureAndReportsTheViewedOnes() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The picture list travels as one string: a HEADER: prefix, then the urls in pager order
        // joined by @:@.
        bundle.putString("STRING_ARRAY_KEY", "HEADER:" + A + "@:@" + B);
        bundle.putString("STRING_KEY", B);
        JumpUtils.activityJump(app, "/NewsPicBrowseActivity", bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewsPicBrowseActivity activity = Robolectric.buildActivity(NewsPicBrowseActivity.class, intent).setup().get();
        // Item 1 is B, the second url. The page label counts from one, so it reads 2.
        assertEquals(1, activity.mvp_photo.getCurrentItem());
        assertEquals("2", activity.rtv_curPage.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LaidOut.assertOnScreen(activity.mvp_photo);
        LaidOut.assertOnScreen(activity.rtv_curPage);
        LaidOut.assertOnScreen(activity.img_save);

        activity.mvp_photo.setCurrentItem(0);
        Intent result = shadowOf(activity).getResultIntent();
        // The viewed list keeps the order of viewing: B, shown first, then A.
        assertEquals(Arrays.asList(B, A), result.getStringArrayListExtra(NewsPicBrowseActivity.checkedListKey));
        assertEquals("1", activity.rtv_curPage.getText().toString());
    }
}
