/*
 * Binds the xsb_mine_layout_fragment_header layout, whose root is a RelativeLayout, to fields for
 * two circular images, a LinearLayout and four text views. Both inflate overloads hand the new
 * view to bind, which resolves the children one after another and throws on the first missing ID,
 * so a returned binding has all fields set. The root view appears twice, once from getRoot and
 * once as the public containerLayout field, both holding the same object.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class FragmentHeaderBinding implements ViewBinding {
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final CircleImageView headerBgView;
    @NonNull
    public final RoundTextView headerVerifyTagView;
    @NonNull
    public final RoundTextView msgView;
    @NonNull
    public final RoundTextView nickNameStatusView;
    @NonNull
    public final RoundTextView nickNameView;
    /**
     * Same object as containerLayout. It is kept private and reached through getRoot, as
     * ViewBinding requires.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Argument order differs from field declaration order: the root comes first and
     * containerLayout fifth. bind passes the same instance in both places.
     */
    private FragmentHeaderBinding(@NonNull RelativeLayout rootLayout,
                                  @NonNull CircleImageView headerBgView,
                                  @NonNull CircleImageView avatarView,
                                  @NonNull LinearLayout headerLayout,
                                  @NonNull RelativeLayout containerLayout,
                                  @NonNull RoundTextView headerVerifyTagView,
                                  @NonNull RoundTextView msgView,
                                  @NonNull RoundTextView nickNameView,
                                  @NonNull RoundTextView nickNameStatusView) {
        this.rootLayout = rootLayout;
        this.headerBgView = headerBgView;
        this.avatarView = avatarView;
        this.headerLayout = headerLayout;
        this.containerLayout = containerLayout;
        this.headerVerifyTagView = headerVerifyTagView;
        this.msgView = msgView;
        this.nickNameView = nickNameView;
        this.nickNameStatusView = nickNameStatusView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent lets LayoutInflater derive layout params for the root. Setting
        // attachToRoot to false makes inflate return the layout's own root instead of parent,
        // which bind requires.
        View root = inflater.inflate(R.layout.xsb_mine_layout_fragment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeaderBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error path below can report whichever ID
        // failed first.
        int id = R.id.civ_headerBg;
        CircleImageView headerBgView = rootView.findViewById(id);
        if (headerBgView != null) {
            id = R.id.iv_avatar;
            CircleImageView avatarView = rootView.findViewById(id);
            if (avatarView != null) {
                id = R.id.ll_header;
                LinearLayout headerLayout = rootView.findViewById(id);
                if (headerLayout != null) {
                    // The root is used directly instead of through a findViewById lookup, so no ID
                    // is checked for it. A root that is not a RelativeLayout throws
                    // ClassCastException here, before the remaining text views are looked up.
                    RelativeLayout containerLayout = (RelativeLayout) rootView;

                    id = R.id.rtv_headerVerifyTag;
                    RoundTextView headerVerifyTagView = rootView.findViewById(id);
                    if (headerVerifyTagView != null) {
                        id = R.id.rtv_msg;
                        RoundTextView msgView = rootView.findViewById(id);
                        if (msgView != null) {
                            id = R.id.rtv_nickName;
                            RoundTextView nickNameView = rootView.findViewById(id);
                            if (nickNameView != null) {
                                id = R.id.rtv_nickNameStatus;
                                RoundTextView nickNameStatusView = rootView.findViewById(id);
                                if (nickNameStatusView != null) {
                                    return new FragmentHeaderBinding(containerLayout, headerBgView, avatarView, headerLayout, containerLayout, headerVerifyTagView, msgView, nickNameView, nickNameStatusView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through rtv_msg resolves but rtv_nickName does not, id holds
        // rtv_nickName and the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
