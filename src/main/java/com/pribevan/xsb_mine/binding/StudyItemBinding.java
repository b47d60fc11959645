/*
 * Binds the xsb_mine_rv_item_my_study list item, a ConstraintLayout root with five looked-up
 * children, including an image and a plain line view. inflate ends in bind, which resolves each of
 * the five ids once and stops at the first missing one with a NullPointerException naming it. A
 * root that is not a ConstraintLayout fails with ClassCastException.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

/**
 * 我的学习item布局。
 * <br/>
 * 包括封面，课程时间，学员人数，标题
 */
public final class StudyItemBinding implements ViewBinding {
    /**
     * The same view that bind received, typed as ConstraintLayout so getRoot needs no cast.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * 封面图
     */
    @NonNull
    public final ImageFilterView cover;

    /**
     * 课程时间
     */
    @NonNull
    public final RoundTextView courseTime;

    /**
     * 学员人数
     */
    @NonNull
    public final RoundTextView studentNumber;

    /**
     * 课程名称
     */
    @NonNull
    public final RoundTextView title;

    /**
     * 线
     */
    @NonNull
    public final View view;

    /**
     * Private so instances only come from bind, after each view has been found. Arguments follow
     * the lookup order.
     */
    private StudyItemBinding(
                              @NonNull ConstraintLayout root,
                              @NonNull ImageFilterView cover,
                              @NonNull RoundTextView courseTime,
                              @NonNull RoundTextView studentNumber,
                              @NonNull RoundTextView title,
                              @NonNull View view) {
        this.root = root;
        this.cover = cover;
        this.courseTime = courseTime;
        this.studentNumber = studentNumber;
        this.title = title;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StudyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root stays detached and has no container layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
            // The inflater never attaches, so the returned view is the item root rather than
            // parent. parent only lends layout params.
            View root = inflater.inflate(R.layout.xsb_mine_rv_item_my_study, parent, false);
        if (attachToParent) {
                // attachToParent true requires a non-null parent.
                parent.addView(root);
            }
            return bind(root);
    }

    @NonNull
    public static StudyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cover;
            // ImageFilterView comes from the ConstraintLayout library, so iv_cover must be
            // declared with that type for this cast to pass.
            ImageFilterView cover = (ImageFilterView) rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tv_course_time;
            RoundTextView courseTime = (RoundTextView) rootView.findViewById(id);
            if (courseTime == null) {
                break missingId;
            }

            id = R.id.tv_student_number;
            RoundTextView studentNumber = (RoundTextView) rootView.findViewById(id);
            if (studentNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            RoundTextView title = (RoundTextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view;
            // The line view is kept as a plain View with no cast, so any view type under this id
            // is accepted.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new StudyItemBinding((ConstraintLayout) rootView, cover, courseTime, studentNumber, title, view);
        }
        // The failed numeric id is turned into its resource name so the exception says which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
