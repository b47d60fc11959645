/*
 * Collects twenty-one child views of the xsb_mine_fragment_mine_3_4_0 layout together with its
 * LinearLayout root: ItemLayout menu rows, two FrameLayouts, avatar and settings images, several
 * LinearLayouts and RoundTextViews, and a plain View. The inflate methods create the layout and
 * feed it to bind. bind can also wrap a view that a fragment inflated itself. bind resolves the
 * ids one after another in a fixed order and throws at the first missing one, naming it. So a
 * binding either has all twenty-one fields set or is never built, and it holds nothing but these
 * references.
 */
package com.pribevan.xsb_mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;

public final class MineFragmentBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ItemLayout itemActivity;

    @NonNull
    public final ItemLayout itemAsk;

    @NonNull
    public final ItemLayout itemFeedback;

    @NonNull
    public final ItemLayout itemInvitation;

    /**
     * itemLine and itemLine2 are FrameLayouts bound from item_line and item_line2, not ItemLayout
     * rows like the fields around them.
     */
    @NonNull
    public final FrameLayout itemLine;

    @NonNull
    public final FrameLayout itemLine2;

    @NonNull
    public final ItemLayout itemReport;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircleImageView settings;

    @NonNull
    public final LinearLayout grade;

    /**
     * message comes from ll_message, a LinearLayout, while messageRow below comes from rl_message,
     * a RelativeLayout; they are two separate views.
     */
    @NonNull
    public final LinearLayout message;

    @NonNull
    public final LinearLayout state;

    /**
     * mall and member are ItemLayouts even though their ids carry the rl_ prefix. findViewById is
     * generic, so if the layout holds another type there, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ItemLayout mall;

    @NonNull
    public final ItemLayout member;

    @NonNull
    public final RelativeLayout messageRow;

    @NonNull
    public final RoundTextView comment;

    @NonNull
    public final RoundTextView favourite;

    /**
     * gradeText is the RoundTextView from tv_grade, separate from the grade LinearLayout bound
     * from ll_grade.
     */
    @NonNull
    public final RoundTextView gradeText;

    @NonNull
    public final RoundTextView integral;

    @NonNull
    public final RoundTextView nickname;

    /**
     * unreadDot is typed only as View, bound from v_message_unread, so only View methods are
     * available on it without a cast.
     */
    @NonNull
    public final View unreadDot;

    /**
     * The constructor only stores references. Being private, it is reached through bind, which
     * passes the views in field order.
     */
    private MineFragmentBinding3(
            @NonNull LinearLayout root,
            @NonNull ItemLayout itemActivity,
            @NonNull ItemLayout itemAsk,
            @NonNull ItemLayout itemFeedback,
            @NonNull ItemLayout itemInvitation,
            @NonNull FrameLayout itemLine,
            @NonNull FrameLayout itemLine2,
            @NonNull ItemLayout itemReport,
            @NonNull CircleImageView avatar,
            @NonNull CircleImageView settings,
            @NonNull LinearLayout grade,
            @NonNull LinearLayout message,
            @NonNull LinearLayout state,
            @NonNull ItemLayout mall,
            @NonNull ItemLayout member,
            @NonNull RelativeLayout messageRow,
            @NonNull RoundTextView comment,
            @NonNull RoundTextView favourite,
            @NonNull RoundTextView gradeText,
            @NonNull RoundTextView integral,
            @NonNull RoundTextView nickname,
            @NonNull View unreadDot
    ) {
        this.root = root;
        this.itemActivity = itemActivity;
        this.itemAsk = itemAsk;
        this.itemFeedback = itemFeedback;
        this.itemInvitation = itemInvitation;
        this.itemLine = itemLine;
        this.itemLine2 = itemLine2;
        this.itemReport = itemReport;
        this.avatar = avatar;
        this.settings = settings;
        this.grade = grade;
        this.message = message;
        this.state = state;
        this.mall = mall;
        this.member = member;
        this.messageRow = messageRow;
        this.comment = comment;
        this.favourite = favourite;
        this.gradeText = gradeText;
        this.integral = integral;
        this.nickname = nickname;
        this.unreadDot = unreadDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MineFragmentBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not turned into layout
        // params, so the root's own sizing attributes do not apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False keeps the inflater from attaching, while a non-null parent still supplies layout
        // params. Attaching happens below only on request, and then parent must be non-null
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.xsb_mine_fragment_mine_3_4_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding3 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view is reported by name.
        int id;
        // Lookups run in field order from item_activity to v_message_unread. The first null breaks
        // out of this block, so later ids are never searched and the constructor is skipped.
        missingId: {
            id = R.id.item_activity;
            ItemLayout itemActivity = rootView.findViewById(id);
            if (itemActivity == null) {
                break missingId;
            }

            id = R.id.item_ask;
            ItemLayout itemAsk = rootView.findViewById(id);
            if (itemAsk == null) {
                break missingId;
            }

            id = R.id.item_feedback;
            ItemLayout itemFeedback = rootView.findViewById(id);
            if (itemFeedback == null) {
                break missingId;
            }

            id = R.id.item_invitation;
            ItemLayout itemInvitation = rootView.findViewById(id);
            if (itemInvitation == null) {
                break missingId;
            }

            id = R.id.item_line;
            FrameLayout itemLine = rootView.findViewById(id);
            if (itemLine == null) {
                break missingId;
            }

            id = R.id.item_line2;
            FrameLayout itemLine2 = rootView.findViewById(id);
            if (itemLine2 == null) {
                break missingId;
            }

            id = R.id.item_report;
            ItemLayout itemReport = rootView.findViewById(id);
            if (itemReport == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            CircleImageView settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.ll_grade;
            LinearLayout grade = rootView.findViewById(id);
            if (grade == null) {
                break missingId;
            }

            id = R.id.ll_message;
            LinearLayout message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.ll_state;
            LinearLayout state = rootView.findViewById(id);
            if (state == null) {
                break missingId;
            }

            id = R.id.rl_mall;
            ItemLayout mall = rootView.findViewById(id);
            if (mall == null) {
                break missingId;
            }

            id = R.id.rl_member;
            ItemLayout member = rootView.findViewById(id);
            if (member == null) {
                break missingId;
            }

            // rl_message is checked after ll_message, and both must be present; a layout holding
            // only one of them fails bind.
            id = R.id.rl_message;
            RelativeLayout messageRow = rootView.findViewById(id);
            if (messageRow == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            RoundTextView comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.tv_favourite;
            RoundTextView favourite = rootView.findViewById(id);
            if (favourite == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            RoundTextView gradeText = rootView.findViewById(id);
            if (gradeText == null) {
                break missingId;
            }

            id = R.id.tv_integral;
            RoundTextView integral = rootView.findViewById(id);
            if (integral == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            RoundTextView nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            // This is the last lookup. If only v_message_unread is absent, id equals
            // R.id.v_message_unread when the block exits, and that is the name reported.
            id = R.id.v_message_unread;
            View unreadDot = rootView.findViewById(id);
            if (unreadDot == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws. The arguments must follow the
            // constructor's parameter order. Seven are ItemLayouts, five are RoundTextViews and
            // three are LinearLayouts, so swapping two of the same type would still compile but
            // bind the wrong views.
            return new MineFragmentBinding3(
                    (LinearLayout) rootView,
                    itemActivity,
                    itemAsk,
                    itemFeedback,
                    itemInvitation,
                    itemLine,
                    itemLine2,
                    itemReport,
                    avatar,
                    settings,
                    grade,
                    message,
                    state,
                    mall,
                    member,
                    messageRow,
                    comment,
                    favourite,
                    gradeText,
                    integral,
                    nickname,
                    unreadDot
            );
        }
        // id is the first lookup that came back null. Its resource name becomes part of the
        // NullPointerException message, so the error shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
