/*
 * Drives the city service page under Robolectric: openServices resolves the page's route, starts
 * ServiceActivity and returns its service grid once the server has answered with at least seven
 * items and the grid has been laid out. The tests read headings and labels from the grid's child
 * views, click services, and check the activity the app starts next. Stored use history changes
 * the grid's order, so the history test clears it first. Each test sets up its session, signed out
 * or by phone, before calling openServices.
 */
package com.pribevan.xsb_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.view.LaidOut;
import com.pribevan.xsb_news.activity.NewsDetailTest;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb.loginregister.activity.LoginMainActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_service.activities.ServiceActivity;
import com.pribevan.xsb_service.fragment.ServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;

/** The city services, from the service page's route. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    RecyclerView openServices() {
        Intent intent = JumpUtils.getIntent(app, app.getString(R.string.service_activity_path), null);
        // Fails early if the route string no longer resolves to ServiceActivity.
        assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, intent).setup().visible().get();
        // Runs posted main-thread work so the fragment and its view exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceFragment fragment = (ServiceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.serviceFragment);
        RecyclerView grid = fragment.getView().findViewById(R.id.rv_service);
        // Fewer than seven items means the server's answer has not reached the adapter yet.
        server.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 7);
        // measure(0, 0) passes UNSPECIFIED for both sides, and the fixed 1000 by 3000 layout then
        // creates child views; without it getChildAt and service would find no children.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        return grid;
    }

    /** The day's weather shows over the banner's lower edge, where it can be read. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void weatherShowsOverTheBannersLowerEdge() {
        server.initSession();
        // The weather row sits outside the grid, so the search starts from the root view.
        View page = ((View) openServices().getParent()).getRootView();
        TextView city = page.findViewById(R.id.tv_weather_city), weather = page.findViewById(R.id.tv_weather_name);
        assertEquals("阜阳", city.getText().toString());
        assertEquals("多云", weather.getText().toString());
        LaidOut.assertOnScreen(city, weather);
        View row = page.findViewById(R.id.weather_widget), banner = page.findViewById(R.id.cv_banner);
        // The row and banner overlap vertically: the row starts above the banner's bottom and ends
        // below its top.
        assertTrue(NewsDetailTest.top(row) < NewsDetailTest.bottom(banner) && NewsDetailTest.bottom(row) > NewsDetailTest.top(banner));
        // drawn: no view that its parent clips to its bounds cuts the row off
        for (View view = row; view.getParent() instanceof ViewGroup; view = (View) view.getParent()) {
            // Offset of the row inside each ancestor in turn. Example: row 40 px below this view's
            // top and 60 px tall in an 80 px view gives 40 + 60 > 80, so the check fails if the
            // parent clips its children.
            int top = NewsDetailTest.top(row) - NewsDetailTest.top(view);
            assertTrue(!((ViewGroup) view.getParent()).getClipChildren() || top >= 0 && top + row.getHeight() <= view.getHeight());
        }
    }

    /**
     * Scans laid-out cells for a tv_service_name label equal to name; cells without that label are
     * skipped, and a missing service fails the test.
     */
    static View service(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_service_name);
            if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(i);
        }
        throw new AssertionError("no service " + name);
    }

    @Test
    public void servicesListByCategoryLoginFirstAndRecentlyUsed() {
        // With no stored history, the grid starts with a category heading rather than a recently
        // used section.
        SPUtil.get().remove("service_use_history");
        server.initSession();
        RecyclerView grid = openServices();
        TextView firstTitle = grid.getChildAt(0).findViewById(R.id.tv_service_title);
        assertEquals("生活服务", firstTitle.getText().toString());

        // Signed out, a service that needs login opens LoginMainActivity instead of its own page.
        service(grid, "水电缴费").performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A service without the login rule opens the web activity with its URL as the intent data.
        service(grid, "公交查询").performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pribevan.web.BaseWebActivity", web.getComponent().getClassName());
        assertEquals("https://svc.example/bus", web.getDataString());
        // One second of main-looper time lets the recorded use reach the grid; it is laid out
        // again so its first child reflects the new order.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        // Ten items now, and the first heading is the recently used section.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("最近使用", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_service_title)).getText().toString());
    }

    @Test
    public void aLoginServiceGetsTheSessionInsideItsHashRoute() {
        // Signs in first so the service's URL can carry the session.
        SignIn.withPhone(server, "13800000001");
        service(openServices(), "水电缴费").performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        // The session id goes after the #, as part of the hash route's query, not into the URL's
        // own query.
        assertEquals("https://svc.example/#/pay?from=app&sessionid=" + XSBCoreApplication.getInstance().getSessionId().id, web.getDataString());
    }
}
