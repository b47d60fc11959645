/*
 * Wraps the xsb_mine_item_association layout, exposing its header image, content layout, content
 * text and four RoundTextView fields on a LinearLayout root. Both inflate overloads pass the new
 * view to bind, which resolves seven children by ID with each check nested in the previous one. It
 * returns a binding only when all seven are present and otherwise throws naming the first missing
 * ID, so no instance ever holds a null field.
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
import com.pribevan.xsb_news_common.widget.AlignCornerTextView;

public final class AssociationItemBinding implements ViewBinding {
    @NonNull
    public final CircleImageView headerView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AlignCornerTextView contentTextView;
    @NonNull
    public final RoundTextView originalView;
    @NonNull
    public final RoundTextView timeView;
    @NonNull
    public final RoundTextView userNameView;
    @NonNull
    public final RoundTextView userNameDescView;
    @NonNull
    private final LinearLayout rootLayout;

    private AssociationItemBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull CircleImageView headerView,
                                   @NonNull LinearLayout contentLayout,
                                   @NonNull AlignCornerTextView contentTextView,
                                   @NonNull RoundTextView originalView,
                                   @NonNull RoundTextView timeView,
                                   @NonNull RoundTextView userNameView,
                                   @NonNull RoundTextView userNameDescView) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.contentTextView = contentTextView;
        this.originalView = originalView;
        this.timeView = timeView;
        this.userNameView = userNameView;
        this.userNameDescView = userNameDescView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AssociationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root has no parent layout params until something
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssociationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the layout's own root rather
        // than the parent. Attaching afterwards with addView gives the same tree, but parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.xsb_mine_item_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssociationItemBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and each one reassigns id before calling findViewById, so
        // after any failed check id names exactly the missing view.
        int id = R.id.civ_header;
        CircleImageView headerView = rootView.findViewById(id);
        if (headerView != null) {
            id = R.id.rlv_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout != null) {
                id = R.id.rtv_content;
                AlignCornerTextView contentTextView = rootView.findViewById(id);
                if (contentTextView != null) {
                    id = R.id.rtv_original;
                    RoundTextView originalView = rootView.findViewById(id);
                    if (originalView != null) {
                        id = R.id.rtv_time;
                        RoundTextView timeView = rootView.findViewById(id);
                        if (timeView != null) {
                            id = R.id.rtv_userName;
                            RoundTextView userNameView = rootView.findViewById(id);
                            if (userNameView != null) {
                                id = R.id.rtv_userName_desc;
                                RoundTextView userNameDescView = rootView.findViewById(id);
                                if (userNameDescView != null) {
                                    // The root is cast rather than looked up, so bind expects the
                                    // given view to be the LinearLayout at the top of this layout.
                                    // Any other view type makes the cast throw ClassCastException.
                                    return new AssociationItemBinding((LinearLayout) rootView,
                                            headerView, contentLayout, contentTextView,
                                            originalView, timeView, userNameView,
                                            userNameDescView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check above failed. For example, with civ_header, rlv_content and
        // rtv_content present but rtv_original absent, id is rtv_original and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
