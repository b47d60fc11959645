package com.pribevan.xsb_mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.xsb.loginregister.SignIn;
import com.pribevan.xsb_mine.activity.EditInfoActivity;
import com.pribevan.xsb_mine.activity.MineInfoActivity;
import com.pribevan.xsb_mine.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/** J29 the mine tab, J36 editing the nickname, from the tab's own entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final ServerRule server = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    static ActivityController<AppCompatActivity> hostTab(MineFragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void tabShowsTheAccountAndAnEditedNickname() {
        SignIn.withPhone(server, "13800000001");
        MineFragment tab = new MineFragment();
        ActivityController<AppCompatActivity> host = hostTab(tab);
        TextView nickname = tab.getView().findViewById(R.id.rtv_nickName);
        server.await(() -> "阜阳读者".contentEquals(nickname.getText()) && tab.response != null);

        tab.getView().findViewById(R.id.mine_header).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(MineInfoActivity.class.getName(), info.getComponent().getClassName());
        MineInfoActivity infoActivity = Robolectric.buildActivity(MineInfoActivity.class, info).setup().get();
        infoActivity.mViewBinding.itemNickname.performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        EditInfoActivity editActivity = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        editActivity.mViewBinding.contentEdit.setText("颍河边的读者");
        editActivity.titleView.getTv_right_one().performClick();
        server.await(editActivity::isFinishing);

        host.pause().resume();
        server.await(() -> "颍河边的读者".contentEquals(nickname.getText()));
    }
}
