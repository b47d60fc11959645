/*
 * Binds the VIP/mall layout, whose LinearLayout root contains three container rows (mall, VIP, VIP
 * grade), each holding its own MineVipAndMallView, plus a left image. inflate creates the tree
 * detached, attaches it on request, and delegates to bind. bind resolves the seven child ids in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException with that
 * id's resource name. The root view is exposed twice: privately through getRoot() and publicly as
 * vipMallRoot.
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

public final class VipMallLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView vipLeftImage;

    @NonNull
    public final LinearLayout mallLayout;

    @NonNull
    public final LinearLayout vipLayout;

    @NonNull
    public final LinearLayout vipGradeLayout;

    /**
     * The same object as the private rootView, made public so callers can reach the root
     * LinearLayout as a field.
     */
    @NonNull
    public final LinearLayout vipMallRoot;

    @NonNull
    public final MineVipAndMallView mallView;

    @NonNull
    public final MineVipAndMallView vipView;

    @NonNull
    public final MineVipAndMallView vipGradeView;

    private VipMallLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView vipLeftImage,
                                 @NonNull LinearLayout mallLayout, @NonNull LinearLayout vipLayout,
                                 @NonNull LinearLayout vipGradeLayout, @NonNull LinearLayout vipMallRoot,
                                 @NonNull MineVipAndMallView mallView, @NonNull MineVipAndMallView vipView,
                                 @NonNull MineVipAndMallView vipGradeView) {
        this.rootView = rootView;
        this.vipLeftImage = vipLeftImage;
        this.mallLayout = mallLayout;
        this.vipLayout = vipLayout;
        this.vipGradeLayout = vipGradeLayout;
        this.vipMallRoot = vipMallRoot;
        this.mallView = mallView;
        this.vipView = vipView;
        this.vipGradeView = vipGradeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent. The returned binding's root is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attachToRoot false so that root is this layout's LinearLayout, which bind
        // casts and stores as both rootView and vipMallRoot.
        View root = inflater.inflate(R.layout.xsb_mine_layout_vip_mall, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMallLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path can name it.
        int id;
        // Any null lookup breaks out here, so the return below runs only when all seven ids
        // resolve.
        missingId: {
            id = R.id.iv_VipLeftImg;
            ImageView vipLeftImage = (ImageView) rootView.findViewById(id);
            if (vipLeftImage == null) {
                break missingId;
            }

            // The container rows use the ll_-prefixed ids, while the views inside them use the
            // same ids without the prefix.
            id = R.id.ll_mvMv_mall;
            LinearLayout mallLayout = (LinearLayout) rootView.findViewById(id);
            if (mallLayout == null) {
                break missingId;
            }

            id = R.id.ll_mvMv_vip;
            LinearLayout vipLayout = (LinearLayout) rootView.findViewById(id);
            if (vipLayout == null) {
                break missingId;
            }

            id = R.id.ll_mvMv_vipGrade;
            LinearLayout vipGradeLayout = (LinearLayout) rootView.findViewById(id);
            if (vipGradeLayout == null) {
                break missingId;
            }

            // Needs no lookup or null check: it is the root itself, cast once here. A root that is
            // not a LinearLayout throws a ClassCastException at this point.
            LinearLayout vipMallRoot = (LinearLayout) rootView;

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

            id = R.id.mvMv_vipGrade;
            MineVipAndMallView vipGradeView = (MineVipAndMallView) rootView.findViewById(id);
            if (vipGradeView == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as vipMallRoot, so both references point
            // to the same view.
            return new VipMallLayoutBinding((LinearLayout) rootView, vipLeftImage, mallLayout, vipLayout, vipGradeLayout, vipMallRoot, mallView, vipView, vipGradeView);
        }
        // Builds the message from the last id assigned before the break, for example mvMv_vipGrade
        // when only the grade view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
