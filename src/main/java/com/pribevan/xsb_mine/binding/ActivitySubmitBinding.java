/*
 * Gives typed access to the eight named child views of the xsb_mine_activity_submit layout, whose
 * root is a RelativeLayout. inflate creates the tree without letting the inflater attach it, adds
 * it to the parent by hand when asked, and passes it to bind. bind can also be called directly on
 * a tree inflated elsewhere. bind resolves each ID in declaration order. It either builds the
 * binding with every reference non-null or throws a NullPointerException naming the first absent
 * ID.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.RecycleViewInScrollView;

public final class ActivitySubmitBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as RelativeLayout to match the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundEditTextView etContact;

    @NonNull
    public final RoundEditTextView etContent;

    @NonNull
    public final RoundEditTextView etPhone;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final RecycleViewInScrollView rvPhotos;

    @NonNull
    public final RoundTextView tvDelete;

    @NonNull
    public final RoundTextView tvWordsLeft;

    @NonNull
    public final RoundTextView tvWordsTotal;

    /**
     * Private so that the only way to get an instance is through bind, after all eight lookups
     * have succeeded.
     */
    private ActivitySubmitBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundEditTextView etContact, @NonNull RoundEditTextView etContent,
            @NonNull RoundEditTextView etPhone, @NonNull LinearLayout llContact,
            @NonNull RecycleViewInScrollView rvPhotos, @NonNull RoundTextView tvDelete,
            @NonNull RoundTextView tvWordsLeft, @NonNull RoundTextView tvWordsTotal) {
        this.rootView = rootView;
        this.etContact = etContact;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.llContact = llContact;
        this.rvPhotos = rvPhotos;
        this.tvDelete = tvDelete;
        this.tvWordsLeft = tvWordsLeft;
        this.tvWordsTotal = tvWordsTotal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no LayoutParams from its layout_ attributes; use the
        // three-argument overload when the root's size and margins matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the layout's own root
        // and not the parent.
        View root = inflater.inflate(R.layout.xsb_mine_activity_submit, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; a null one throws
            // NullPointerException on this call.
            parent.addView(root);
        }
        // Because attaching comes first, a failure inside bind leaves the root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySubmitBinding bind(@NonNull View rootView) {
        // Holds the last ID tried, so after a break it names exactly the view that was not found.
        int id;
        // Any failed lookup breaks here, and only the return at the end of the block exits
        // normally, so the lines after it run only for a missing view.
        missingId: {
            id = R.id.et_contact;
            // A view with this ID that is not a RoundEditTextView makes the cast throw
            // ClassCastException instead of reaching the missing-ID message.
            RoundEditTextView etContact = (RoundEditTextView) rootView.findViewById(id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_content;
            RoundEditTextView etContent = (RoundEditTextView) rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_phone;
            RoundEditTextView etPhone = (RoundEditTextView) rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ll_contact;
            LinearLayout llContact = (LinearLayout) rootView.findViewById(id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.rv_photos;
            RecycleViewInScrollView rvPhotos = (RecycleViewInScrollView) rootView.findViewById(id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            RoundTextView tvDelete = (RoundTextView) rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_words_left;
            RoundTextView tvWordsLeft = (RoundTextView) rootView.findViewById(id);
            if (tvWordsLeft == null) {
                break missingId;
            }

            id = R.id.tv_words_total;
            RoundTextView tvWordsTotal = (RoundTextView) rootView.findViewById(id);
            if (tvWordsTotal == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a RelativeLayout is reported only
            // after all children are found.
            return new ActivitySubmitBinding((RelativeLayout) rootView, etContact, etContent,
                    etPhone, llContact, rvPhotos, tvDelete, tvWordsLeft, tvWordsTotal);
        }
        // For example, if rv_photos is the first ID missing, id holds R.id.rv_photos and the
        // message ends in its id/rv_photos resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
