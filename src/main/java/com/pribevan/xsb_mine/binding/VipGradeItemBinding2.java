/*
 * Binds one item of xsb_mine_item_vip_grade_item_layout: an ImageView, three RoundTextViews and a
 * plain View under a ConstraintLayout root. The inflate methods inflate the layout, optionally
 * attach it, and pass it to bind. bind finds the five children in order and throws naming the
 * first missing id, so a returned binding always has every field set.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class VipGradeItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    /**
     * messageText is bound from the id rtvMgs; statusText and titleText come from rtvStatus and
     * rtvTitle.
     */
    @NonNull
    public final RoundTextView messageText;

    @NonNull
    public final RoundTextView statusText;

    @NonNull
    public final RoundTextView titleText;

    /**
     * line comes from viewLine and is typed only as View, so nothing beyond View methods is
     * available without a cast.
     */
    @NonNull
    public final View line;

    private VipGradeItemBinding2(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image,
            @NonNull RoundTextView messageText,
            @NonNull RoundTextView statusText,
            @NonNull RoundTextView titleText,
            @NonNull View line
    ) {
        this.root = root;
        this.image = image;
        this.messageText = messageText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipGradeItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout_ attributes on the XML root are not applied, since there
        // is no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipGradeItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches the view here, and a given parent only supplies layout
        // params. With attachToParent true, parent must be non-null, because addView is called on
        // it directly.
        View root = inflater.inflate(R.layout.xsb_mine_item_vip_grade_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipGradeItemBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // Lookups run as imgImg, rtvMgs, rtvStatus, rtvTitle, viewLine; the first null leaves this
        // block and skips the constructor.
        missingId: {
            id = R.id.imgImg;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.rtvMgs;
            RoundTextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.rtvStatus;
            RoundTextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.rtvTitle;
            RoundTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new VipGradeItemBinding2(
                    (ConstraintLayout) rootView,
                    image,
                    messageText,
                    statusText,
                    titleText,
                    line
            );
        }
        // If imgImg and rtvMgs are found but rtvStatus is not, id is R.id.rtvStatus here. Its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
