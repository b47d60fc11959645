/*
 * The dialog fragment base. onCreate gets the presenter, onCreateView inflates and binds the
 * layout ClassUtils finds, and onViewCreated wires the title bar and then calls initView. The back
 * button dismisses the dialog rather than finishing the activity, and every right button goes to
 * onRightOneClick. Progress dialogs show on the host activity, and onDestroy closes the dialog and
 * releases the presenter.
 */
package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * BaseFragment's rules for a dialog fragment: presenter P, layout fragment_&lt;name&gt;, title bar
 * (back dismisses, right button: onRightOneClick), then initView(view, presenter).
 */
public abstract class BaseDialogFragment<P extends IBasePresenter> extends DialogFragment implements IBaseView {
    public P presenter;
    TitleView titleView;
    CustomProgressDialog progressDialog;

    public abstract void initView(View view, P presenter);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, so it exists before any view callback runs.
        presenter = (P) ClassUtils.getPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = ClassUtils.getLayoutId(this, BaseDialogFragment.class, "fragment");
        // Without a layout the fragment has no view, and onViewCreated is not called, so initView
        // never runs.
        if (layoutId == 0) return null;
        View view = inflater.inflate(layoutId, container, false);
        // Binds to the inflated view, not to the activity.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.xsb_view_title);
        if (titleView != null) {
            titleView.setOnLeftClickListener((v, which) -> dismiss());
            // The button index is ignored, so right buttons are not told apart here.
            titleView.setOnRightClickListener((v, which) -> onRightOneClick(v));
        }
        initView(view, presenter);
    }

    protected void onRightOneClick(View v) {
    }

    @Override
    public <T extends IBasePresenter> T initPresenter() {
        return ClassUtils.newPresenter(this);
    }

    @Override
    public Context getMyContext() {
        // Null while the fragment is not attached.
        return getContext();
    }

    @Override
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
        // getActivity() is null once the fragment is detached.
        progressDialog = ProgressDialogUtils.showProgressDialog(getActivity(), progressDialog, msg, cancelable);
    }

    @Override
    public void disMissProgress() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    @Override
    public void disMissProgressError(String msg, int code) {
        disMissProgress();
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onDestroy() {
        disMissProgress();
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
