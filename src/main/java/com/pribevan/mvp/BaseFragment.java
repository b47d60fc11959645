/*
 * A fragment base with the same stages as BaseActivity: the presenter in onCreate, layout
 * inflation and binding in onCreateView, then the title bar and initView in onViewCreated.
 * Subclasses such as BaseVBFragment replace onCreateView and keep the rest. The hooks for sign-in,
 * tab re-taps and initial loading are empty or return true, and subclasses override them. Requests
 * go through the presenter via getHttpData, and onDestroy closes the progress dialog and releases
 * the presenter.
 */
package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the presenter named by P (made in onCreate), the layout
 * res/layout/fragment_&lt;name&gt;.xml (see ClassUtils.getLayoutId) bound by ButterKnife, then in
 * onViewCreated createTitleView and initView(view, presenter).
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {
    public P presenter;
    TitleView titleView;
    CustomProgressDialog progressDialog;

    public abstract void initView(View view, P presenter);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, not with the view, so the same presenter stays while the fragment's
        // view is destroyed and remade on the back stack.
        presenter = (P) ClassUtils.getPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = ClassUtils.getLayoutId(this, BaseFragment.class, "fragment");
        // A result of 0 gives a fragment without a view, and onViewCreated then never runs.
        if (layoutId == 0) return null;
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar is found before initView, so subclasses can use getTitleView there.
        createTitleView(view);
        initView(view, presenter);
    }

    /**
     * Finds the title bar (id xsb_view_title) in the fragment's view; its back button closes the
     * screen.
     */
    public void createTitleView(View convertView) {
        titleView = convertView.findViewById(R.id.xsb_view_title);
        if (titleView != null) {
            // Finishes the whole host activity, not just this fragment.
            titleView.setOnLeftClickListener((v, which) -> requireActivity().finish());
        }
    }

    /**
     * Null before onViewCreated, or when the layout has no title bar.
     */
    public TitleView getTitleView() {
        return titleView;
    }

    /**
     * Called by the host after the user signed in again (single sign-on).
     */
    public void afterSingleLogin() {
    }

    /**
     * Called when the user taps the tab of this already shown fragment.
     */
    public void notifyFragmentFlash() {
    }

    /**
     * Whether the fragment loads its data when its view is made.
     */
    public boolean isInitLoadData() {
        return true;
    }

    /**
     * Runs task through the presenter; the answer comes to this fragment's @MvpNetResult methods
     * with extra after their own arguments.
     */
    public void getHttpData(BaseTask task, Object extra, int code) {
        // Needs onCreate to have run, since presenter is set there.
        presenter.getHttpData(task, extra, code);
    }

    /**
     * The fragment whose view holds v, or null.
     */
    public static Fragment findAttachFragmentByView(View v) {
        // FragmentManager.findFragment throws IllegalStateException when no fragment owns the
        // view; that case becomes null here.
        try {
            return FragmentManager.findFragment(v);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @Override
    public <T extends IBasePresenter> T initPresenter() {
        return ClassUtils.newPresenter(this);
    }

    @Override
    public Context getMyContext() {
        return getContext();
    }

    @Override
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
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
        // The presenter is released only if ClassUtils gave one.
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }
}
