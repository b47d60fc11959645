/*
 * Holds typed references to the androidx ViewPager and the ViewPagerTabLayout inside the
 * xsb_mine_layout_parent_container layout, whose root is a LinearLayout. The inflate overloads
 * inflate without letting the inflater attach the root, attach it by hand if asked, and then call
 * bind. bind checks vp_container and then vtl_vTab, and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_mine.R;

public final class LayoutParentContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the androidx ViewPager, so a view under vp_container of an unrelated class fails
     * the cast in bind.
     */
    @NonNull
    public final ViewPager vpContainer;

    @NonNull
    public final ViewPagerTabLayout vtlVTab;

    private LayoutParentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager vpContainer, @NonNull ViewPagerTabLayout vtlVTab) {
        this.rootView = rootView;
        this.vpContainer = vpContainer;
        this.vtlVTab = vtlVTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutParentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutParentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root; attaching, if requested, happens by hand
        // below.
        View root = inflater.inflate(R.layout.xsb_mine_layout_parent_container, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutParentContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vp_container;
            ViewPager vpContainer = (ViewPager) rootView.findViewById(id);
            if (vpContainer == null) {
                break missingId;
            }

            id = R.id.vtl_vTab;
            ViewPagerTabLayout vtlVTab = (ViewPagerTabLayout) rootView.findViewById(id);
            if (vtlVTab == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children are found.
            return new LayoutParentContainerBinding((LinearLayout) rootView, vpContainer, vtlVTab);
        }
        // If vp_container is missing, its check breaks first and the message ends in
        // id/vp_container, even when vtl_vTab is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
