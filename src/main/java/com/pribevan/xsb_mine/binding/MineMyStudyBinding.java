/*
 * Binds the xsb_mine_activity_mine_my_study layout, a ConstraintLayout holding a settings button,
 * a TabLayout and a ViewPager. Both inflate overloads feed bind, which checks the three children
 * in order and throws naming the first one absent. The root is exposed both through getRoot and as
 * containerLayout, one object in two fields. Nothing here connects the tabs to the pager.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MineMyStudyBinding implements ViewBinding {
    @NonNull
    public final RoundTextView subscribeSettingsButton;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    private MineMyStudyBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull RoundTextView subscribeSettingsButton,
                               @NonNull ConstraintLayout containerLayout,
                               @NonNull TabLayout tabLayout,
                               @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.subscribeSettingsButton = subscribeSettingsButton;
        this.containerLayout = containerLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MineMyStudyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineMyStudyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated unattached so bind gets the ConstraintLayout root. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.xsb_mine_activity_mine_my_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineMyStudyBinding bind(@NonNull View rootView) {
        int id = R.id.btn_subscribe_settings;
        RoundTextView subscribeSettingsButton = rootView.findViewById(id);
        if (subscribeSettingsButton != null) {
            // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException once the button is found, ahead of any missing-tab check.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager viewPager = rootView.findViewById(id);
                if (viewPager != null) {
                    return new MineMyStudyBinding((ConstraintLayout) rootView,
                            subscribeSettingsButton, containerLayout, tabLayout, viewPager);
                }
            }
        }
        // If btn_subscribe_settings and tab_layout resolve but view_pager does not, id holds
        // view_pager and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
