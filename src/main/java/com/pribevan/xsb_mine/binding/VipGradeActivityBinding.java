/*
 * Binds the VIP grade screen layout, whose root is a ConstraintLayout, to typed fields: two
 * loading views, a recycler list, a privilege title, a grade ViewPager2 and a title view. inflate
 * inflates the layout without attaching it, adds it to the parent only on request, and then hands
 * the root to bind. bind resolves the six children in a fixed order: loadingView,
 * parentLoadingView, rlContent, rtvPrivilegeTitle, vpGrade, then xsb_view_title. The first id that
 * is not found stops the lookup and is reported by resource name in a NullPointerException.
 * Callers therefore get either a fully populated binding or an exception, never a partly filled
 * one.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class VipGradeActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LoadingView parentLoadingView;

    /**
     * Found under the id rlContent, so the field name and the layout id differ.
     */
    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final RoundTextView privilegeTitle;

    @NonNull
    public final ViewPager2 gradePager;

    /**
     * Typed as a plain View, so any widget under xsb_view_title is accepted without a cast.
     */
    @NonNull
    public final View titleView;

    private VipGradeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView,
                                    @NonNull LoadingView parentLoadingView, @NonNull XRecyclerView recyclerView,
                                    @NonNull RoundTextView privilegeTitle, @NonNull ViewPager2 gradePager,
                                    @NonNull View titleView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.parentLoadingView = parentLoadingView;
        this.recyclerView = recyclerView;
        this.privilegeTitle = privilegeTitle;
        this.gradePager = gradePager;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipGradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with a null parent and attachToParent false. The caller must attach
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipGradeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false to the inflater keeps root as the layout's own ConstraintLayout. Passing
        // true would return the parent instead, and the cast in bind would fail.
        View root = inflater.inflate(R.layout.xsb_mine_activity_vip_grade, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipGradeActivityBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it holds exactly the id that was not
        // found.
        int id;
        // Each null lookup breaks out of this block to the shared error path, so the return is
        // reached only when all six views exist.
        missingId: {
            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.parentLoadingView;
            LoadingView parentLoadingView = (LoadingView) rootView.findViewById(id);
            if (parentLoadingView == null) {
                break missingId;
            }

            id = R.id.rlContent;
            XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rtvPrivilegeTitle;
            RoundTextView privilegeTitle = (RoundTextView) rootView.findViewById(id);
            if (privilegeTitle == null) {
                break missingId;
            }

            id = R.id.vpGrade;
            ViewPager2 gradePager = (ViewPager2) rootView.findViewById(id);
            if (gradePager == null) {
                break missingId;
            }

            id = R.id.xsb_view_title;
            // No cast here, unlike the other lookups, because the field type is View.
            View titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast assumes the inflated layout's top element is a ConstraintLayout. Any
            // other root type throws a ClassCastException even when every child was found.
            return new VipGradeActivityBinding((ConstraintLayout) rootView, loadingView, parentLoadingView, recyclerView, privilegeTitle, gradePager, titleView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message points
        // at the layout element to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
