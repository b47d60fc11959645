/*
 * Binds the xsb_mine_item_association_simple layout, whose root is a LinearLayout, to rtvContent,
 * rtvOriginal and rtvTime. Two of these are AlignCornerTextView from the news common module and
 * one is RoundTextView. Either inflate overload inflates the tree, optionally adds it to a parent,
 * and passes it to bind. bind resolves the IDs in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class ItemAssociationSimpleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlignCornerTextView rtvContent;

    @NonNull
    public final AlignCornerTextView rtvOriginal;

    @NonNull
    public final RoundTextView rtvTime;

    /**
     * Private, so instances exist only after bind's three lookups succeed.
     */
    private ItemAssociationSimpleBinding(@NonNull LinearLayout rootView,
            @NonNull AlignCornerTextView rtvContent, @NonNull AlignCornerTextView rtvOriginal,
            @NonNull RoundTextView rtvTime) {
        this.rootView = rootView;
        this.rtvContent = rtvContent;
        this.rtvOriginal = rtvOriginal;
        this.rtvTime = rtvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssociationSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssociationSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so root is the layout's own top view and not
        // the parent.
        View root = inflater.inflate(R.layout.xsb_mine_item_association_simple, parent, false);
        if (attachToParent) {
            // A null parent here with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssociationSimpleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rtv_content and rtv_original must be AlignCornerTextView instances, while rtv_time
            // must be a RoundTextView; a mismatch throws ClassCastException on the cast.
            id = R.id.rtv_content;
            AlignCornerTextView rtvContent = (AlignCornerTextView) rootView.findViewById(id);
            if (rtvContent == null) {
                break missingId;
            }

            id = R.id.rtv_original;
            AlignCornerTextView rtvOriginal = (AlignCornerTextView) rootView.findViewById(id);
            if (rtvOriginal == null) {
                break missingId;
            }

            id = R.id.rtv_time;
            RoundTextView rtvTime = (RoundTextView) rootView.findViewById(id);
            if (rtvTime == null) {
                break missingId;
            }

            return new ItemAssociationSimpleBinding((LinearLayout) rootView, rtvContent, rtvOriginal,
                    rtvTime);
        }
        // For example, if rtv_content is absent the first check breaks, and the message ends in
        // id/rtv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
