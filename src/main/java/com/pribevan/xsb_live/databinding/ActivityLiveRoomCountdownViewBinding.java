/*
 * View binding for the live room countdown layout. It holds the root ConstraintLayout and two
 * RoundTextViews, one for the time and one for the title. The inflate methods create the tree and
 * pass it to bind(), which builds an instance only when both children are found by ID.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * Only bind() creates instances, so both public fields are never null.
 */
public final class ActivityLiveRoomCountdownViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView countdownTime;

    @NonNull
    public final RoundTextView countdownTitle;

    private ActivityLiveRoomCountdownViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundTextView countdownTime, @NonNull RoundTextView countdownTitle) {
        this.rootView = rootView;
        this.countdownTime = countdownTime;
        this.countdownTitle = countdownTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and then adds the root itself, so bind() gets the layout
        // root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_live_room_countdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomCountdownViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.countdownTime;
            RoundTextView countdownTime = rootView.findViewById(id);
            if (countdownTime == null) {
                break missingId;
            }
            id = R.id.countdownTitle;
            RoundTextView countdownTitle = rootView.findViewById(id);
            if (countdownTitle == null) {
                break missingId;
            }

            return new ActivityLiveRoomCountdownViewBinding((ConstraintLayout) rootView,
                    countdownTime, countdownTitle);
        }
        // The message names the resource entry of the first ID not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
