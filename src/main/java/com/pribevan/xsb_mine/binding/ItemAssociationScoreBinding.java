/*
 * Binds the xsb_mine_item_association_score layout, whose root is a LinearLayout, to three typed
 * child views: imgHeader, rtvTime and rtvUserName. The inflate overloads inflate without letting
 * the inflater attach the root, add it to the parent when asked, and then call bind. bind looks
 * each ID up in turn and throws a NullPointerException naming the first one absent, so a returned
 * binding never holds a null field.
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

public final class ItemAssociationScoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imgHeader;

    @NonNull
    public final RoundTextView rtvTime;

    @NonNull
    public final RoundTextView rtvUserName;

    private ItemAssociationScoreBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView imgHeader, @NonNull RoundTextView rtvTime,
            @NonNull RoundTextView rtvUserName) {
        this.rootView = rootView;
        this.imgHeader = imgHeader;
        this.rtvTime = rtvTime;
        this.rtvUserName = rtvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssociationScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssociationScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root; the parent, if any, only supplies layout
        // params until it is added below.
        View root = inflater.inflate(R.layout.xsb_mine_item_association_score, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; a null one throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssociationScoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_header;
            // The cast throws ClassCastException when the view under img_header is not a
            // CircleImageView.
            CircleImageView imgHeader = (CircleImageView) rootView.findViewById(id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.rtv_time;
            RoundTextView rtvTime = (RoundTextView) rootView.findViewById(id);
            if (rtvTime == null) {
                break missingId;
            }

            id = R.id.rtv_userName;
            RoundTextView rtvUserName = (RoundTextView) rootView.findViewById(id);
            if (rtvUserName == null) {
                break missingId;
            }

            // Only reached once all three lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ItemAssociationScoreBinding((LinearLayout) rootView, imgHeader, rtvTime,
                    rtvUserName);
        }
        // id still holds the ID that failed, so a missing rtv_userName yields a message ending in
        // id/rtv_userName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
