/*
 * Binds the xsb_mine_activity_photo_browser layout, whose root must be a LinearLayout, to typed
 * references for tvCurrent, tvTotal and vpMedia. Both inflate overloads inflate without letting
 * the inflater attach the root, optionally add it to the given parent, and then call bind. bind
 * looks the three IDs up in that order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundTextView tvCurrent;

    @NonNull
    public final RoundTextView tvTotal;

    @NonNull
    public final MyViewPager vpMedia;

    private ActivityPhotoBrowserBinding(@NonNull LinearLayout rootView,
            @NonNull RoundTextView tvCurrent, @NonNull RoundTextView tvTotal,
            @NonNull MyViewPager vpMedia) {
        this.rootView = rootView;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
        this.vpMedia = vpMedia;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root; a given parent only supplies layout
        // params until the addView below.
        View root = inflater.inflate(R.layout.xsb_mine_activity_photo_browser, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_current;
            RoundTextView tvCurrent = (RoundTextView) rootView.findViewById(id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_total;
            RoundTextView tvTotal = (RoundTextView) rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.vp_media;
            // The cast throws ClassCastException if the view found under vp_media is not a
            // MyViewPager.
            MyViewPager vpMedia = (MyViewPager) rootView.findViewById(id);
            if (vpMedia == null) {
                break missingId;
            }

            return new ActivityPhotoBrowserBinding((LinearLayout) rootView, tvCurrent, tvTotal,
                    vpMedia);
        }
        // Reached only through a break, so id still holds the ID whose lookup returned null; with
        // vp_media absent, the message ends in id/vp_media.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
