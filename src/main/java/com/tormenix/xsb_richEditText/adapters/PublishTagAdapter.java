/*
 * List adapter that shows each selected tag's title with a leading # in the item's tv_tag view,
 * e.g. Travel shows as #Travel. The data list and the layout come from the caller.
 */
package com.tormenix.xsb_richEditText.adapters;

import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.models.ForumTagData;

import java.util.List;

/**
 * 发帖页已选的标签
 */
public class PublishTagAdapter extends BaseRecyclerAdapter<ForumTagData, BaseRecycleViewHolder> {

    public PublishTagAdapter(List<ForumTagData> data, int layout) {
        super(data, layout);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, ForumTagData data, int position) {
        TextView tag = holder.getView(R.id.tv_tag);
        tag.setText("#" + data.getTitle());
    }
}
