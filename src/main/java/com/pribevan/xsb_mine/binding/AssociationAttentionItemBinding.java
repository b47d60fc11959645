/*
 * Binds the inflated xsb_mine_item_association_attention layout to typed fields: a header image
 * and two text views inside a LinearLayout root. Callers either use one of the inflate overloads,
 * both of which end in bind, or call bind on a view they already hold. bind looks up each child by
 * ID in a fixed order and fails on the first one that is absent, so a constructed binding always
 * has every field non-null.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class AssociationAttentionItemBinding implements ViewBinding {
    @NonNull
    public final CircleImageView headerImageView;
    @NonNull
    public final RoundTextView timeView;
    @NonNull
    public final RoundTextView userNameView;
    @NonNull
    private final LinearLayout rootLayout;

    private AssociationAttentionItemBinding(@NonNull LinearLayout rootLayout,
                                            @NonNull CircleImageView headerImageView,
                                            @NonNull RoundTextView timeView,
                                            @NonNull RoundTextView userNameView) {
        this.rootLayout = rootLayout;
        this.headerImageView = headerImageView;
        this.timeView = timeView;
        this.userNameView = userNameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AssociationAttentionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssociationAttentionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build matching layout params. Attaching
        // is done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.xsb_mine_item_association_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssociationAttentionItemBinding bind(@NonNull View rootView) {
        int id = R.id.img_header;
        CircleImageView headerImageView = rootView.findViewById(id);
        if (headerImageView != null) {
            id = R.id.rtv_time;
            RoundTextView timeView = rootView.findViewById(id);
            if (timeView != null) {
                id = R.id.rtv_userName;
                RoundTextView userNameView = rootView.findViewById(id);
                if (userNameView != null) {
                    return new AssociationAttentionItemBinding((LinearLayout) rootView,
                            headerImageView, timeView, userNameView);
                }
            }
        }
        // id still holds the last ID looked up, which is the first one not found. For example, if
        // img_header resolves but rtv_time does not, the message names rtv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
