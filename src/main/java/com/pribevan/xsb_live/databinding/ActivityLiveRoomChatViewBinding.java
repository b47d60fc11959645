/*
 * View binding for the live room chat layout. It keeps typed references to the root
 * ConstraintLayout and eight children: an ImageFilterView, four ImageViews, a RecyclerView and two
 * RoundTextViews. The inflate methods create the view tree and pass it to bind(). bind() looks up
 * each child by ID and builds the instance only once all of them are found, so every public field
 * is non-null on any instance.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;

/**
 * Instances come only from bind() through the private constructor. The final fields tie each
 * binding to the single view tree it was built from.
 */
public final class ActivityLiveRoomChatViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView imageFilterView;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RoundTextView textView4;

    @NonNull
    public final RoundTextView textView5;

    private ActivityLiveRoomChatViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8,
            @NonNull ImageView imageView9, @NonNull RecyclerView recyclerView,
            @NonNull RoundTextView textView4, @NonNull RoundTextView textView5) {
        this.rootView = rootView;
        this.imageFilterView = imageFilterView;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.recyclerView = recyclerView;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomChatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomChatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply LayoutParams. The root is then
        // added by hand, so bind() always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_live_room_chat_view, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomChatViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labelled block skips the constructor and leaves id holding the ID
        // that was not found.
        missingId: {
            id = R.id.imageFilterView;
            ImageFilterView imageFilterView = rootView.findViewById(id);
            if (imageFilterView == null) {
                break missingId;
            }
            id = R.id.imageView6;
            ImageView imageView6 = rootView.findViewById(id);
            if (imageView6 == null) {
                break missingId;
            }
            id = R.id.imageView7;
            ImageView imageView7 = rootView.findViewById(id);
            if (imageView7 == null) {
                break missingId;
            }
            id = R.id.imageView8;
            ImageView imageView8 = rootView.findViewById(id);
            if (imageView8 == null) {
                break missingId;
            }
            id = R.id.imageView9;
            ImageView imageView9 = rootView.findViewById(id);
            if (imageView9 == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textView4;
            RoundTextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.textView5;
            RoundTextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root, or this cast throws
            // ClassCastException.
            return new ActivityLiveRoomChatViewBinding((ConstraintLayout) rootView,
                    imageFilterView, imageView6, imageView7, imageView8, imageView9, recyclerView,
                    textView4, textView5);
        }
        // getResourceName turns the missing ID into its resource name, so the exception names the
        // view, for example textView5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
