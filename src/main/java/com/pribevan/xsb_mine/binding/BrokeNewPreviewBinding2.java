/*
 * Holds typed references to the views of the broke-news preview item layout: the FrameLayout root,
 * a PhotoView and a VideoPlayerView. Callers either call inflate, which inflates the layout and
 * then calls bind, or pass an already inflated root straight to bind. bind looks up each child by
 * id in a fixed order. It builds a binding only when both children are found, and otherwise throws
 * an exception that names the first missing id.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.photoview.PhotoView;
import com.pribevan.xsb_mine.R;

public final class BrokeNewPreviewBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final VideoPlayerView videoPlayer;

    private BrokeNewPreviewBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                                    @NonNull PhotoView photoView, @NonNull VideoPlayerView videoPlayer) {
        this.rootView = rootView;
        this.container = container;
        this.photoView = photoView;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrokeNewPreviewBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrokeNewPreviewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so root is the
        // layout's own root rather than the parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.xsb_mine_item_broke_new_preview, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this addView call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrokeNewPreviewBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the block can report which
        // view was missing.
        int id;
        // Each failed lookup breaks out of this labelled block and falls through to the error
        // path. Only a full set of views reaches the return.
        missingId: {
            // The container field is the root itself, not a child. A root that is not a
            // FrameLayout fails here with a ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.pv_img;
            PhotoView photoView = (PhotoView) rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.video_Player;
            VideoPlayerView videoPlayer = (VideoPlayerView) rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            return new BrokeNewPreviewBinding2((FrameLayout) rootView, container, photoView, videoPlayer);
        }
        // Turns the failing id into its resource name for the message, for example the name of
        // pv_img when the photo view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
