/*
 * Holds the LinearLayout root of xsb_mine_activity_mine_broke_news together with a LoadingView,
 * the rtv_wantBrokeNews button and an XRecyclerView. The inflate methods inflate that layout and
 * hand it to bind. bind checks the three ids in order and throws at the first missing one, so
 * every binding it returns has all fields set.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;

public final class MineBrokeNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final RoundTextView wantBrokeNewsButton;

    @NonNull
    public final XRecyclerView content;

    private MineBrokeNewsBinding(
            @NonNull LinearLayout root,
            @NonNull LoadingView loading,
            @NonNull RoundTextView wantBrokeNewsButton,
            @NonNull XRecyclerView content
    ) {
        this.root = root;
        this.loading = loading;
        this.wantBrokeNewsButton = wantBrokeNewsButton;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MineBrokeNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout_ attributes on the XML root get no layout params to go
        // into, so they are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineBrokeNewsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater does not attach; a non-null parent still supplies layout params, and
        // attaching happens below only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.xsb_mine_activity_mine_broke_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineBrokeNewsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // Lookups run as loadingView, rtv_wantBrokeNews, xrv_content; the first null breaks out,
        // skips the constructor and lands on the error code below.
        missingId: {
            id = R.id.loadingView;
            LoadingView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rtv_wantBrokeNews;
            RoundTextView wantBrokeNewsButton = rootView.findViewById(id);
            if (wantBrokeNewsButton == null) {
                break missingId;
            }

            id = R.id.xrv_content;
            XRecyclerView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new MineBrokeNewsBinding(
                    (LinearLayout) rootView,
                    loading,
                    wantBrokeNewsButton,
                    content
            );
        }
        // If loadingView and rtv_wantBrokeNews are found but xrv_content is not, id is
        // R.id.xrv_content here. getResourceName turns it into the package:id/name form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
