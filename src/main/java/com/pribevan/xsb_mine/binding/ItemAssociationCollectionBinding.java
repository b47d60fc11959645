/*
 * Wraps an inflated xsb_mine_item_association_collection tree with a LinearLayout root, exposing
 * imgHeader, rtvOriginal, rtvTime and rtvUserName as fixed typed fields. A caller gets an instance
 * from either inflate overload, which inflates, optionally attaches, then calls bind, or from bind
 * on an existing tree. bind checks the four IDs in that order and fails fast with a
 * NullPointerException naming the first one not found.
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

public final class ItemAssociationCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imgHeader;

    @NonNull
    public final RoundTextView rtvOriginal;

    @NonNull
    public final RoundTextView rtvTime;

    @NonNull
    public final RoundTextView rtvUserName;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private ItemAssociationCollectionBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView imgHeader, @NonNull RoundTextView rtvOriginal,
            @NonNull RoundTextView rtvTime, @NonNull RoundTextView rtvUserName) {
        this.rootView = rootView;
        this.imgHeader = imgHeader;
        this.rtvOriginal = rtvOriginal;
        this.rtvTime = rtvTime;
        this.rtvUserName = rtvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssociationCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes do not become LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssociationCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so root is the layout's own top view; a given
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.xsb_mine_item_association_collection, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssociationCollectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_header;
            // findViewById searches rootView and its descendants; a match of another class makes
            // this cast throw ClassCastException.
            CircleImageView imgHeader = (CircleImageView) rootView.findViewById(id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.rtv_original;
            RoundTextView rtvOriginal = (RoundTextView) rootView.findViewById(id);
            if (rtvOriginal == null) {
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

            // The root cast comes after every child is found, so a root that is not a LinearLayout
            // fails only here.
            return new ItemAssociationCollectionBinding((LinearLayout) rootView, imgHeader,
                    rtvOriginal, rtvTime, rtvUserName);
        }
        // Reached only through a break, so id is the first ID not found. For example, a missing
        // rtv_time yields a message ending in id/rtv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
