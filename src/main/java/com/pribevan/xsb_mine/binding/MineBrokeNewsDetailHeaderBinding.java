/*
 * Binds the xsb_mine_header_mine_broke_news_detail layout, a LinearLayout holding six
 * RoundTextView fields for address, content, name, phone, time and type. Both inflate overloads
 * inflate without attaching and pass the view to bind, which finds each child by ID in a nested
 * chain and returns only when all six exist. A missing child ends in a NullPointerException naming
 * its resource, so holders of a binding can use every field without null checks.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_mine.R;

public final class MineBrokeNewsDetailHeaderBinding implements ViewBinding {
    @NonNull
    public final RoundTextView addressView;
    @NonNull
    public final RoundTextView contentView;
    @NonNull
    public final RoundTextView nameView;
    @NonNull
    public final RoundTextView phoneView;
    @NonNull
    public final RoundTextView timeView;
    @NonNull
    public final RoundTextView typeView;
    @NonNull
    private final LinearLayout rootLayout;

    private MineBrokeNewsDetailHeaderBinding(@NonNull LinearLayout rootLayout,
                                             @NonNull RoundTextView addressView,
                                             @NonNull RoundTextView contentView,
                                             @NonNull RoundTextView nameView,
                                             @NonNull RoundTextView phoneView,
                                             @NonNull RoundTextView timeView,
                                             @NonNull RoundTextView typeView) {
        this.rootLayout = rootLayout;
        this.addressView = addressView;
        this.contentView = contentView;
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.timeView = timeView;
        this.typeView = typeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MineBrokeNewsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, so the root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineBrokeNewsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // parent only supplies layout params here. The addView call below performs the attach,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.xsb_mine_header_mine_broke_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineBrokeNewsDetailHeaderBinding bind(@NonNull View rootView) {
        // Lookup order is address, content, name, phone, time, type. id always holds the ID being
        // checked, so a failure reports the first absent view in that order.
        int id = R.id.rtv_address;
        RoundTextView addressView = rootView.findViewById(id);
        if (addressView != null) {
            id = R.id.rtv_content;
            RoundTextView contentView = rootView.findViewById(id);
            if (contentView != null) {
                id = R.id.rtv_name;
                RoundTextView nameView = rootView.findViewById(id);
                if (nameView != null) {
                    id = R.id.rtv_phone;
                    RoundTextView phoneView = rootView.findViewById(id);
                    if (phoneView != null) {
                        // The time and type IDs are spelled with a capital letter, rtv_Time and
                        // rtv_Type, and must match the layout exactly.
                        id = R.id.rtv_Time;
                        RoundTextView timeView = rootView.findViewById(id);
                        if (timeView != null) {
                            id = R.id.rtv_Type;
                            RoundTextView typeView = rootView.findViewById(id);
                            if (typeView != null) {
                                return new MineBrokeNewsDetailHeaderBinding((LinearLayout) rootView,
                                        addressView, contentView, nameView, phoneView, timeView,
                                        typeView);
                            }
                        }
                    }
                }
            }
        }
        // If rtv_name is absent, for example, the chain stops after rtv_content and the message
        // names rtv_name; later IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
