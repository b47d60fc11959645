/*
 * Inflates activity_live_task_item through DataBindingUtil with a null parent, sets a TaskBean of
 * type 1 with content on it, then checks that the keyword, action and status texts come out of the
 * binding.
 */
package com.pribevan.xsb_live.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live data-binding layout inflated through DataBindingUtil shows the task set on it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTaskItemBindingTest {

    @Test
    public void taskSetOnTheItemShowsAfterBinding() {
        ActivityLiveTaskItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_live_task_item, null, false, null);
        TaskBean task = new TaskBean();
        task.setTaskType(1);
        task.setTaskContent("加油");
        binding.setTask(task);
        // Without this call the bindings would run later on the next frame, and the views would
        // still show the layout's default texts.
        binding.executePendingBindings();
        assertEquals("加油", binding.keyword.getText().toString());
        assertEquals(View.VISIBLE, binding.keyword.getVisibility());
        assertEquals("一键评论", binding.textView15.getText().toString());
        assertEquals("未完成", binding.textView18.getText().toString());
    }
}
