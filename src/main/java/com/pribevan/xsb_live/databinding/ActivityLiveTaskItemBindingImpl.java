/*
 * Fills a task row from its TaskBean in two steps: setTask records the change in a bit mask and
 * asks for a rebind, and executeBindings later copies the task's values into the views.
 * mDirtyFlags is the state the two share, and every access to it is guarded by synchronizing on
 * the instance. setTask and invalidateAll set bits, hasPendingBindings tests them, and
 * executeBindings takes and clears them in one step. The constructor ends by invalidating
 * everything, so the row is bound once even before any task is set.
 */
package com.pribevan.xsb_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.xsb_live.BR;
import com.pribevan.xsb_live.R;

public class ActivityLiveTaskItemBindingImpl extends ActivityLiveTaskItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expressions take slots 7 to 12; slots 0 to 6 hold the root
        // and the expression-driven views, which mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.textView13, 9);
        sViewsWithIds.put(R.id.watched, 10);
        sViewsWithIds.put(R.id.textView14, 11);
        sViewsWithIds.put(R.id.barrier_tv3, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLiveTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root, six bound views and the six id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLiveTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.pribevan.view.RoundTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Once the bound views sit in fields their binding tags are no longer needed, so each tag
        // is reset to null.
        this.keyword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView15.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);
        this.textView18.setTag(null);
        this.textView3.setTag(null);
        // setRootTag links the root view back to this binding, so a later lookup on that view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 by itself passes the 0x3 check in executeBindings, so every view is
                // written on the next pass, even while the task is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.f is accepted. Any other id returns false, telling the caller the variable does
        // not belong to this layout, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.f == variableId) {
            setTask((com.pribevan.xsb_live.mvvm.model.bean.TaskBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable com.pribevan.xsb_live.mvvm.model.bean.TaskBean Task) {
        this.mTask = Task;
        synchronized(this) {
            // OR keeps any bit a pending invalidateAll already set, so one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that BR.f changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.f);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable is registered and this
        // method always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setTask that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer taskTaskType = null;
        java.lang.String taskJoinTime = null;
        boolean taskIsFinish = false;
        java.lang.String taskTaskBtn = null;
        java.lang.String taskTaskTypeText = null;
        java.lang.String taskTaskContent = null;
        java.lang.String taskIsFinishText = null;
        java.lang.String taskTaskContentMinutes = null;
        int keywordVisibility = 0;

        com.pribevan.xsb_live.mvvm.model.bean.TaskBean task = mTask;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null task, every value keeps the default declared above and still gets
                // written to the views.
                if (task != null) {
                    // read task.taskType
                    taskTaskType = task.getTaskType();
                    // read task.joinTime()
                    taskJoinTime = task.joinTime();
                    // read task.isFinish
                    taskIsFinish = task.getTaskIsFinish();
                    // read task.taskBtn()
                    taskTaskBtn = task.taskBtn();
                    // read task.taskType()
                    taskTaskTypeText = task.taskType();
                    // read task.taskContent
                    taskTaskContent = task.getTaskContent();
                }

                // isFinish chooses which of two fixed labels textView18 shows; with no task it
                // stays false, so the second label is used.
                if((dirtyFlags & 0x3L) != 0) {
                    if(taskIsFinish) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read ViewDataBinding.safeUnbox(task.taskType)
                int taskTaskTypeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(taskTaskType);
                // read task.isFinish ? "已完成" : "未完成"
                taskIsFinishText = ((taskIsFinish) ? ("已完成") : ("未完成"));
                // read task.taskContent + "分钟"
                taskTaskContentMinutes = ((taskTaskContent) + ("分钟"));
                // read (ViewDataBinding.safeUnbox(task.taskType)) == (1)
                boolean taskTaskTypeInt1 = taskTaskTypeUnboxed == 1;

                // safeUnbox turns a null taskType into 0, so the keyword is VISIBLE only for type
                // 1 and GONE otherwise. A null taskContent is concatenated as the text null,
                // followed by the suffix.
                if((dirtyFlags & 0x3L) != 0) {
                    if(taskTaskTypeInt1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read task.taskType == 1 ? View.VISIBLE : View.GONE
                keywordVisibility = taskTaskTypeInt1 ? View.VISIBLE : View.GONE;
        }
        // For taskType 1 and taskContent "30", the keyword shows "30" and is visible, while
        // textView3 shows "30" plus the suffix. For taskType 2, textView3 is the same but the
        // keyword is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyword, taskTaskContent);
            this.keyword.setVisibility(keywordVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, taskTaskBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, taskJoinTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, taskTaskTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView18, taskIsFinishText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, taskTaskContentMinutes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
        flag 2 (0x4L): task.isFinish false
        flag 3 (0x8L): task.isFinish true
        flag 4 (0x10L): task.taskType != 1
        flag 5 (0x20L): task.taskType == 1
    flag mapping end*/
}
