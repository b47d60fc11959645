/*
 * Binds one association message to a row showing its message text, a formatted creation time and
 * the sender's portrait. The views are looked up once in the constructor and reused on every bind.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * description ：和用户信息相关的item
 */
public class AssociateScoreViewHolder extends BaseRecycleViewHolder {

    TextView nameView;
    TextView timeView;
    ImageView headerView;

    public AssociateScoreViewHolder(View itemView, int layoutId) {
        super(itemView, layoutId);
        nameView = itemView.findViewById(R.id.rtv_userName);
        timeView = itemView.findViewById(R.id.rtv_time);
        headerView = itemView.findViewById(R.id.img_header);
    }

    /**
     * MineAssociateAdapter uses this for message type 16. A null bean returns early and leaves
     * whatever the recycled row showed before.
     */
    public void bindItem(int position, AssociateBean bean) {
        if (bean == null) return;
        nameView.setText(bean.message_content);
        timeView.setText(NewsCommonUtils.displayTimeByMS(bean.created_at));
        GlideAppUtils.disCirclePlay(bean.from_account_portrait, headerView);
    }

}
