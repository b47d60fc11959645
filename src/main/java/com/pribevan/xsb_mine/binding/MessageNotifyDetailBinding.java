/*
 * Holds the LinearLayout root of xsb_mine_activity_message_notify_detail and four of its children:
 * a comment container, a LoadingView, a comment button and an XRecyclerView. Both inflate methods
 * inflate the layout and pass it to bind. bind can also wrap a view inflated elsewhere. bind looks
 * up the ids in turn and throws at the first one missing, so a binding only exists with every
 * field set. Beyond holding these references the object keeps no state.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MessageNotifyDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout commentContainer;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RoundTextView commentButton;

    @NonNull
    public final XRecyclerView content;

    private MessageNotifyDetailBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout commentContainer,
            @NonNull LoadingView loading,
            @NonNull RoundTextView commentButton,
            @NonNull XRecyclerView content
    ) {
        this.root = root;
        this.commentContainer = commentContainer;
        this.loading = loading;
        this.commentButton = commentButton;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageNotifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the layout_
        // attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageNotifyDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False here means the inflater never attaches the view itself; a given parent only
        // supplies layout params, and attachToParent true requires a non-null parent because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.xsb_mine_activity_message_notify_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageNotifyDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // A failed lookup breaks out of this labeled block and goes straight to the error code
        // after it; only a full set of views reaches the return inside.
        missingId: {
            id = R.id.fl_comment;
            FrameLayout commentContainer = rootView.findViewById(id);
            if (commentContainer == null) {
                break missingId;
            }

            id = R.id.lv_loading;
            LoadingView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rtv_comment;
            RoundTextView commentButton = rootView.findViewById(id);
            if (commentButton == null) {
                break missingId;
            }

            id = R.id.xrv_content;
            XRecyclerView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MessageNotifyDetailBinding(
                    (LinearLayout) rootView,
                    commentContainer,
                    loading,
                    commentButton,
                    content
            );
        }
        // id still holds the lookup that failed: if fl_comment is found but lv_loading is not, id
        // is R.id.lv_loading here and that resource's name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
