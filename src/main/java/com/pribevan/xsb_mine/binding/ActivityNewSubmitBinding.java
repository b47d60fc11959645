/*
 * Holds direct references to the views of the xsb_mine_activity_new_submit layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes a tree that is already inflated straight to
 * bind. bind looks up eighteen child views by ID in a fixed order. It then hands them, with the
 * root cast to RelativeLayout, to the private constructor. The first lookup that finds nothing
 * stops the process with a NullPointerException that names that ID. Once built, the object keeps
 * the same views for its whole life.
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

import com.pribevan.mvp.widget.TitleView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.RecycleViewInScrollView;

/**
 * Implementing ViewBinding lets code written against that interface reach this layout's top view
 * through getRoot without knowing the concrete binding type.
 */
public final class ActivityNewSubmitBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers cannot swap the root once the
     * binding is built.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so bind does no cast for it, and a view of any class carrying this ID
     * is accepted.
     */
    @NonNull
    public final View categoryDivider;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundEditTextView etContact;

    @NonNull
    public final RoundEditTextView etContent;

    @NonNull
    public final RoundEditTextView etLocation;

    @NonNull
    public final RoundEditTextView etPhone;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final LinearLayout llFeedBackNum;

    @NonNull
    public final LinearLayout llFeedClick;

    @NonNull
    public final RelativeLayout rlCategory;

    @NonNull
    public final RoundTextView rtvFeedBackNum;

    @NonNull
    public final RecycleViewInScrollView rvPhotos;

    @NonNull
    public final CircleImageView tvArraw;

    @NonNull
    public final RoundTextView tvCategory;

    @NonNull
    public final RoundTextView tvDelete;

    @NonNull
    public final RoundTextView tvWordsLeft;

    @NonNull
    public final RoundTextView tvWordsTotal;

    @NonNull
    public final TitleView xsbViewTitle;

    private ActivityNewSubmitBinding(@NonNull RelativeLayout rootView, @NonNull View categoryDivider,
            @NonNull View divider, @NonNull RoundEditTextView etContact,
            @NonNull RoundEditTextView etContent, @NonNull RoundEditTextView etLocation,
            @NonNull RoundEditTextView etPhone, @NonNull LinearLayout llContact,
            @NonNull LinearLayout llFeedBackNum, @NonNull LinearLayout llFeedClick,
            @NonNull RelativeLayout rlCategory, @NonNull RoundTextView rtvFeedBackNum,
            @NonNull RecycleViewInScrollView rvPhotos, @NonNull CircleImageView tvArraw,
            @NonNull RoundTextView tvCategory, @NonNull RoundTextView tvDelete,
            @NonNull RoundTextView tvWordsLeft, @NonNull RoundTextView tvWordsTotal,
            @NonNull TitleView xsbViewTitle) {
        this.rootView = rootView;
        this.categoryDivider = categoryDivider;
        this.divider = divider;
        this.etContact = etContact;
        this.etContent = etContent;
        this.etLocation = etLocation;
        this.etPhone = etPhone;
        this.llContact = llContact;
        this.llFeedBackNum = llFeedBackNum;
        this.llFeedClick = llFeedClick;
        this.rlCategory = rlCategory;
        this.rtvFeedBackNum = rtvFeedBackNum;
        this.rvPhotos = rvPhotos;
        this.tvArraw = tvArraw;
        this.tvCategory = tvCategory;
        this.tvDelete = tvDelete;
        this.tvWordsLeft = tvWordsLeft;
        this.tvWordsTotal = tvWordsTotal;
        this.xsbViewTitle = xsbViewTitle;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
     * type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params against, so the root's
        // layout_ attributes are not turned into LayoutParams; use the three-argument overload
        // when they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the new root rather than the parent;
        // a non-null parent still supplies the layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.xsb_mine_activity_new_submit, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the root is attached, so if a lookup fails the new root is already
        // inside the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityNewSubmitBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, the code below can still read
        // the ID whose lookup just failed.
        int id;
        // Each failed lookup breaks out of this block, and the return at its end is the only
        // normal way out, so the lines after the block run only on failure.
        missingId: {
            // The checks run in this order, and the first absent ID decides the message. For
            // example, if et_phone and tv_delete are both missing, the break happens at et_phone
            // and only et_phone is named.
            id = R.id.category_divider;
            View categoryDivider = rootView.findViewById(id);
            if (categoryDivider == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_contact;
            // The cast throws ClassCastException if a view with this ID exists but is of another
            // class; that case does not take the missing-ID path.
            RoundEditTextView etContact = (RoundEditTextView) rootView.findViewById(id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_content;
            RoundEditTextView etContent = (RoundEditTextView) rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_location;
            RoundEditTextView etLocation = (RoundEditTextView) rootView.findViewById(id);
            if (etLocation == null) {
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

            id = R.id.ll_feedBackNum;
            LinearLayout llFeedBackNum = (LinearLayout) rootView.findViewById(id);
            if (llFeedBackNum == null) {
                break missingId;
            }

            id = R.id.ll_feedClick;
            LinearLayout llFeedClick = (LinearLayout) rootView.findViewById(id);
            if (llFeedClick == null) {
                break missingId;
            }

            id = R.id.rl_category;
            RelativeLayout rlCategory = (RelativeLayout) rootView.findViewById(id);
            if (rlCategory == null) {
                break missingId;
            }

            id = R.id.rtv_feedBackNum;
            RoundTextView rtvFeedBackNum = (RoundTextView) rootView.findViewById(id);
            if (rtvFeedBackNum == null) {
                break missingId;
            }

            id = R.id.rv_photos;
            RecycleViewInScrollView rvPhotos = (RecycleViewInScrollView) rootView.findViewById(id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.tv_arraw;
            CircleImageView tvArraw = (CircleImageView) rootView.findViewById(id);
            if (tvArraw == null) {
                break missingId;
            }

            id = R.id.tv_category;
            RoundTextView tvCategory = (RoundTextView) rootView.findViewById(id);
            if (tvCategory == null) {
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

            id = R.id.xsb_view_title;
            TitleView xsbViewTitle = (TitleView) rootView.findViewById(id);
            if (xsbViewTitle == null) {
                break missingId;
            }

            // The root is cast only after all eighteen children are found, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new ActivityNewSubmitBinding((RelativeLayout) rootView, categoryDivider, divider,
                    etContact, etContent, etLocation, etPhone, llContact, llFeedBackNum,
                    llFeedClick, rlCategory, rtvFeedBackNum, rvPhotos, tvArraw, tvCategory,
                    tvDelete, tvWordsLeft, tvWordsTotal, xsbViewTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so a missing
        // et_contact yields a message ending in id/et_contact.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with a null field, which keeps every public
        // field's @NonNull promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
