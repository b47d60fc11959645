/*
 * Fills the entries of the mine page from MineFragmentLayoutBean items, using one of two row
 * layouts chosen at construction. It flags the fragment when any bound item's url contains the
 * invite-friends resource string.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.utils.ImageLoadUtils;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.zjrb.core.common.glide.GlideApp;

public class MineLayoutAdapter extends BaseRecyclerAdapter<MineFragmentLayoutBean, BaseRecycleViewHolder> {

    private MineFragment fragment;

    public MineLayoutAdapter(MineFragment fragment,int type) {
        // Type 1 selects xsb_mine_item_mine_item; any other value selects
        // xsb_mine_item_mine_item2.
        super(type==1 ? R.layout.xsb_mine_item_mine_item:R.layout.xsb_mine_item_mine_item2);
        this.fragment = fragment;
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineFragmentLayoutBean item, int position) {
        // The flag is only ever set to true here, and only for rows that have actually been bound.
        if(!TextUtils.isEmpty(item.url) && item.url.contains(holder.itemView.getResources().getString(R.string.member_InviteFriendsActivity))){
            fragment.hasYaoQingHaoyou = true;
        }
        if (getLayout()== R.layout.xsb_mine_item_mine_item2){
            ImageView iv_top = holder.getView(R.id.mine_iv_top);
            RoundTextView tv_title = holder.getView(R.id.mine_tv_title);
            ImageLoadUtils.loadIcon(iv_top.getContext(),item.icon.toString(),iv_top);
            // A null or empty name is shown as an empty string.
            tv_title.setText(TextUtils.isEmpty(item.name)?"":item.name,5);
        } else if (getLayout()== R.layout.xsb_mine_item_mine_item) {
            ItemLayout itemLayout = holder.getView(R.id.il_layout);
            itemLayout.setTextLeft(item.name);
            // Passing 0 (View.VISIBLE) makes the left image visible before it is used as the Glide
            // target.
            GlideApp.with(itemLayout.getImgLeft()).load(item.icon.toString()).into(ViewUtils.setVisibility(itemLayout.getImgLeft(),0));

        }

    }
}
