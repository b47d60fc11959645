/*
 * Binds the xsb_mine_activity_mine_invitation_me_list layout, a LinearLayout root around one
 * XRecyclerView that callers reach as listView. Inflation always goes through bind, which requires
 * the crv_list child and throws with its resource name if it is not found.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineInvitationMeListBinding implements ViewBinding {
    @NonNull
    public final XRecyclerView listView;
    @NonNull
    private final LinearLayout rootLayout;

    private MineInvitationMeListBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull XRecyclerView listView) {
        this.rootLayout = rootLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MineInvitationMeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineInvitationMeListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Not attached during inflate, so the value handed to bind is this layout's root, not
        // parent. The addView call below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.xsb_mine_activity_mine_invitation_me_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineInvitationMeListBinding bind(@NonNull View rootView) {
        int id = R.id.crv_list;
        XRecyclerView listView = rootView.findViewById(id);
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the list lookup succeeds, so a missing crv_list is reported
        // before a wrong root type would throw ClassCastException.
        return new MineInvitationMeListBinding((LinearLayout) rootView, listView);
    }
}
