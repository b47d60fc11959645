/*
 * Inflates the voice recorder's volume display and holds typed references to its two bar lists and
 * its time label. inflate finds the child views first and then passes them to the private
 * constructor, which only stores them.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

/**
 * Binds news_voice_volume_control_layout: the recording time between two rows of volume bars.
 */
public final class NewsVoiceVolumeControlLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The volume bars to the left of the time.
     */
    @NonNull
    public final RecyclerView rlvleft;
    /**
     * The volume bars to the right of the time.
     */
    @NonNull
    public final RecyclerView rlvRight;
    /**
     * The recording time text.
     */
    @NonNull
    public final TextView rtvTime;

    private NewsVoiceVolumeControlLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvleft,
                                                @NonNull RecyclerView rlvRight, @NonNull TextView rtvTime) {
        this.rootView = rootView;
        this.rlvleft = rlvleft;
        this.rlvRight = rlvRight;
        this.rtvTime = rtvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsVoiceVolumeControlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means the returned root is
        // the layout's own root.
        View root = inflater.inflate(R.layout.news_voice_volume_control_layout, parent, false);
        if (attachToParent) parent.addView(root);
        // The views are found before construction; any id missing from the layout gives null for
        // that field.
        return new NewsVoiceVolumeControlLayoutBinding((LinearLayout) root, root.findViewById(R.id.rlvleft),
                root.findViewById(R.id.rlvRight), root.findViewById(R.id.rtvTime));
    }
}
