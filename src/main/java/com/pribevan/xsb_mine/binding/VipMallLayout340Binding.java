/*
 * Binds a LinearLayout layout holding a mall image, a divider-style image and two
 * MineVipAndMallView entries, one for the mall and one for VIP. inflate creates the view tree from
 * the 3_4_0 mall layout, optionally attaches it, and then relies on bind to look up the children.
 * bind checks four ids in order: iv_MallImg, iv_MallLine, mvMv_mall, mvMv_vip. It throws a
 * NullPointerException naming the first id it cannot find. Because of this, every public field is
 * non-null once construction succeeds.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.MineVipAndMallView;

public final class VipMallLayout340Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mallImage;

    @NonNull
    public final ImageView mallLine;

    /**
     * Uses the same mvMv_mall id as VipMallLayoutBinding, so code written against either binding
     * finds the mall view under one id.
     */
    @NonNull
    public final MineVipAndMallView mallView;

    @NonNull
    public final MineVipAndMallView vipView;

    private VipMallLayout340Binding(@NonNull LinearLayout rootView, @NonNull ImageView mallImage,
                                    @NonNull ImageView mallLine, @NonNull MineVipAndMallView mallView,
                                    @NonNull MineVipAndMallView vipView) {
        this.rootView = rootView;
        this.mallImage = mallImage;
        this.mallLine = mallLine;
        this.mallView = mallView;
        this.vipView = vipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMallLayout340Binding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree. The caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMallLayout340Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The layout is inflated without attaching, so root is always this layout's root and never
        // the parent. Attachment is done separately afterwards.
        View root = inflater.inflate(R.layout.xsb_mine_layout_vip_mall_3_4_0, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMallLayout340Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order. If both images are missing, only iv_MallImg is reported,
            // because the first failure ends the search.
            id = R.id.iv_MallImg;
            ImageView mallImage = (ImageView) rootView.findViewById(id);
            if (mallImage == null) {
                break missingId;
            }

            id = R.id.iv_MallLine;
            ImageView mallLine = (ImageView) rootView.findViewById(id);
            if (mallLine == null) {
                break missingId;
            }

            id = R.id.mvMv_mall;
            MineVipAndMallView mallView = (MineVipAndMallView) rootView.findViewById(id);
            if (mallView == null) {
                break missingId;
            }

            id = R.id.mvMv_vip;
            MineVipAndMallView vipView = (MineVipAndMallView) rootView.findViewById(id);
            if (vipView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all children are found, so a wrong root
            // type surfaces as a ClassCastException, not as a missing id.
            return new VipMallLayout340Binding((LinearLayout) rootView, mallImage, mallLine, mallView, vipView);
        }
        // Reached only through a break, when id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
