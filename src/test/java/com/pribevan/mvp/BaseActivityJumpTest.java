/*
 * Checks the routing helper. A route given as a string resource, or as an http URL, becomes an
 * explicit intent to the screen that claims the path. Bundle entries or query values travel with
 * the intent and are read back through JumpUtils.getString. The first test also builds the routed
 * screen and checks that it got a base presenter bound to itself.
 */
package com.pribevan.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pribevan.NewsOpenMiniProgramActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A route string opens its screen through the manifest; the screen gets its presenter. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityJumpTest {

    @Test
    public void routeOpensItsScreenWhichGetsItsPresenter() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("appId", "wx-test");
        // Nothing really starts. Robolectric records the intent, and getNextStartedActivity takes
        // it off that queue.
        JumpUtils.activityJump(app, R.string.NewsOpenMiniProgramActivity, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsOpenMiniProgramActivity.class.getName(), intent.getComponent().getClassName());
        // The intent keeps the route's path as its data, next to the explicit component checked
        // above.
        assertEquals("/news/NewsOpenMiniProgramActivity", intent.getData().getPath());
        assertEquals("wx-test", JumpUtils.getString("appId", intent));

        NewsOpenMiniProgramActivity activity = Robolectric.buildActivity(NewsOpenMiniProgramActivity.class, intent).setup().get();
        // assertSame on the class means the presenter is exactly the base type, not a subclass.
        // Its v field must point back at this screen.
        assertSame(IBasePresenter.class, activity.presenter.getClass());
        assertSame(activity, activity.presenter.v);
        // no originalId: nothing to open, the screen closes itself
        assertTrue(activity.isFinishing());
    }

    @Test
    public void httpUrlOpensTheScreenClaimingItsPathElseTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The URL's path names a screen, so that screen is chosen. Its redirect query parameter
        // comes through as a value that getString reads.
        JumpUtils.activityJump(app, "https://m.example/web/ShoppingActivity?redirect=x");
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pribevan.web.ShoppingActivity", shop.getComponent().getClassName());
        assertEquals("x", JumpUtils.getString("redirect", shop));

        // No screen claims this path, so the generic web screen opens, with the full URL as its
        // data.
        JumpUtils.activityJump(app, "https://m.example/page/1.html");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pribevan.web.BaseWebActivity", web.getComponent().getClassName());
        assertEquals("https://m.example/page/1.html", web.getDataString());
    }
}
