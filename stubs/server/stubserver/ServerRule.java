package stubserver;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Server stand-in for Robolectric tests: {@code @Rule public ServerRule server = new ServerRule();}
 * starts a fresh StubServer (seed state) on the app's own net_url_host_app port for each test and
 * stops it after. await() runs the main looper until the app's callbacks have arrived.
 */
public class ServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        String host = RuntimeEnvironment.getApplication().getString(R.string.net_url_host_app);
        // the double-tap guard keeps the last tap across tests, whose clocks start over
        ReflectionHelpers.setStaticField(ClickTracker.class, "lastClick", Long.MIN_VALUE / 2);
        // FileProvider keeps the roots it resolved, which lie in the previous test's own files dirs
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // the settings singletons hold the previous test's preferences: each test starts as a fresh install
        ReflectionHelpers.setStaticField(com.pribevan.mvp.utils.SPUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(com.pribevan.mvp.utils.SPUtil_MMKV.class, "instance", null);
        server = new StubServer();
        server.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
    }

    @Override
    protected void after() {
        // every window the test left open goes: a looping banner's timer or a scroll in one would
        // go on into the next test, whose clock each of its frames moves
        Object windows = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        for (View root : new ArrayList<View>(ReflectionHelpers.getField(windows, "mViews"))) {
            ReflectionHelpers.callInstanceMethod(windows, "removeView", ClassParameter.from(View.class, root), ClassParameter.from(boolean.class, true));
        }
        if (AppManager.getActivityStack() != null) AppManager.getActivityStack().clear();
        // a call still on its way would be answered by the next test's server, into that test's application
        okhttp3.Dispatcher calls = com.core.network.ApiManager.getClient().dispatcher();
        calls.cancelAll();
        try {
            for (long end = System.currentTimeMillis() + 5_000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) Thread.sleep(5);
            server.shutdown();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public StubServer server() {
        return server;
    }

    public JSONObject section(String name) {
        return server.section(name);
    }

    /**
     * Runs posted main-thread work until done is true (fails after 10 s).
     */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the server stand-in");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Gets the app a session the way it does itself (CreateTaskFactory.initSessionId).
     */
    public void initSession() {
        boolean[] done = {false};
        CreateTaskFactory.initSessionId(response -> done[0] = true);
        await(() -> done[0]);
    }
}
