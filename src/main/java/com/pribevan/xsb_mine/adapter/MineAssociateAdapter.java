/*
 * Shows association messages in one list with several row styles. The view type of each position
 * is a layout resource id chosen from the message type. getViewHolder turns that id into the
 * matching holder class, and setViewData calls that holder's bindItem. For example, type 2 maps to
 * xsb_mine_item_association, which builds an AssociateViewHolder.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.AssociateBean;

public class MineAssociateAdapter extends BaseRecyclerAdapter<AssociateBean, BaseRecycleViewHolder> {

    /**
     * 根据消息类型获取item样式
     *
     * @param message_type 消息类型
     */
    private int getLayoutId(int message_type) {
        int res = R.layout.xsb_mine_item_association_simple;
        // Types 1 to 4 share the full layout, and 13, 14 and 16 each get their own. The simple
        // layout set above stays for every other type, for example 5.
        switch (message_type) {
            case 1:
            case 2:
            case 3:
            case 4:
                res = R.layout.xsb_mine_item_association;
                break;
            case 13:
                res = R.layout.xsb_mine_item_association_collection;
                break;
            case 16:
                res = R.layout.xsb_mine_item_association_score;
                break;
            case 14:
                res = R.layout.xsb_mine_item_association_attention;
                break;
        }
        return res;
    }

    @Override
    protected BaseRecycleViewHolder getViewHolder(View view, int type) {
        if (type == R.layout.xsb_mine_item_association) {
            return new AssociateViewHolder(view, type);
        } else if (type == R.layout.xsb_mine_item_association_simple) {
            return new AssociateSimpleViewHolder(view, type);
        } else if (type == R.layout.xsb_mine_item_association_attention) {
            return new AssociateAttentionViewHolder(view, type);
        } else if (type == R.layout.xsb_mine_item_association_score) {
            return new AssociateScoreViewHolder(view, type);
        } else if (type == R.layout.xsb_mine_item_association_collection) {
            return new MineAssociateCollectionViewHolder(view, type);
        }
        // A type id that matches none of the five layouts still gets an AssociateViewHolder.
        return new AssociateViewHolder(view, type);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id keeps view types and layouts one-to-one, so getViewHolder can
        // branch on the id directly.
        return getLayoutId(getItem(position).message_type);
    }

    /**
     * 取指定位置的数据
     *
     * @param position 位置
     */
    public AssociateBean getItem(int position) {
        // Reads straight from the base adapter's data list with no bounds check.
        return getData().get(position);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, AssociateBean item, int position) {
        if (holder == null) return;
        // The bean is read again by position rather than taken from the item argument.
        AssociateBean bean = getItem(position);
        int type = holder.getItemViewType();
        // Each branch checks both the view type and the holder class, so a holder that fails
        // either check is left unbound for this position.
        if (type == R.layout.xsb_mine_item_association && holder instanceof AssociateViewHolder) {
            ((AssociateViewHolder) holder).bindItem(position, bean);
        }
        if (type == R.layout.xsb_mine_item_association_simple && holder instanceof AssociateSimpleViewHolder) {
            ((AssociateSimpleViewHolder) holder).bindItem(position, bean);
        }
        if (type == R.layout.xsb_mine_item_association_attention && holder instanceof AssociateAttentionViewHolder) {
            ((AssociateAttentionViewHolder) holder).bindItem(position, bean);
        }
        if (type == R.layout.xsb_mine_item_association_score && holder instanceof AssociateScoreViewHolder) {
            ((AssociateScoreViewHolder) holder).bindItem(position, bean);
        }
        if (type == R.layout.xsb_mine_item_association_collection && holder instanceof MineAssociateCollectionViewHolder) {
            ((MineAssociateCollectionViewHolder) holder).bindItem(position, bean);
        }
    }
}
