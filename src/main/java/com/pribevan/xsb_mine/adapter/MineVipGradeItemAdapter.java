/*
 * Lists VIP grade benefits, each with an image, a title, a message and a status button. The
 * button's text, colour and background follow the item's status, and tapping it opens the item's
 * url through JumpUtils.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineVipGradeItemBean;
import com.pribevan.xsb_mine.utils.ViewUtils;

public class MineVipGradeItemAdapter extends BaseRecyclerAdapter<MineVipGradeItemBean, BaseRecycleViewHolder> {

    public MineVipGradeItemAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, final MineVipGradeItemBean bean, int position) {
        // The top separator is made INVISIBLE rather than GONE on the first row, so it keeps its
        // space.
        ViewUtils.setVisibility(holder.getView(R.id.viewLine), position == 0 ? View.INVISIBLE : View.VISIBLE);
        ImageView imgImg = holder.getView(R.id.imgImg);
        Glide.with(imgImg).load(bean.img).into(imgImg);
        holder.setText(R.id.rtvTitle, bean.title);
        holder.setText(R.id.rtvMgs, bean.msg);
        TextView rtvStatus = holder.getView(R.id.rtvStatus);
        // These defaults match status 0, so any status other than 1 or 2 looks like the unused
        // state.
        String msg = "去使用";
        @ColorRes int color = R.color.white;
        @DrawableRes int bg = R.drawable.xsb_mine_vip_grade_item_status_go_use;
        // Status 0 is the go-to-use state, 1 is used and 2 is expired, each with its own
        // background drawable. Only the used state changes the text colour away from white.
        switch (bean.status) {
            case 0:
                msg = "去使用";
                bg = R.drawable.xsb_mine_vip_grade_item_status_go_use;
                color = R.color.white;
                break;
            case 1:
                msg = "已使用";
                bg = R.drawable.xsb_mine_vip_grade_item_status_has_use;
                color = R.color.mine_vip_grade_item_status_hasUse;
                break;
            case 2:
                msg = "已过期";
                bg = R.drawable.xsb_mine_vip_grade_item_status_timeout;
                color = R.color.white;
                break;
        }
        rtvStatus.setTextColor(rtvStatus.getResources().getColor(color));
        rtvStatus.setText(msg);
        rtvStatus.setBackgroundResource(bg);
        // The jump happens for every status, including used and expired items.
        rtvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.activityJump(v.getContext(), bean.url);
            }
        });
    }
}
