/*
 * Binds each of the user's class entries to one grid cell: the cover through Glide with a flat
 * placeholder colour, the title, and two counts formatted by string resources.
 */
package com.torsadex.widgetadapter;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.MyClassItemBinding;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;

/**
 * Grid of the user's family-education classes: cover, title, course and student counts.
 */
public class ClassGridAdapter extends BaseRecyclerAdapter<MineMyClassesListResponse.Classes, BaseRecycleViewHolder> {

    public ClassGridAdapter() {
        super(R.layout.xsb_mine_rv_item_my_class);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMyClassesListResponse.Classes data, int position) {
        // The binding is made again from the holder's view on every bind. The course and student
        // counts are passed as format arguments, so each string resource decides how its number
        // reads.
        MyClassItemBinding binding = MyClassItemBinding.bind(holder.itemView);
        Glide.with(binding.coverImage).load(data.cover).placeholder(R.color.color_img_bg_line).into(binding.coverImage);
        binding.titleText.setText(data.title);
        binding.courseCountText.setText(holder.itemView.getContext().getString(R.string.torsadex_course_count, data.course_count));
        binding.studentNumberText.setText(holder.itemView.getContext().getString(R.string.torsadex_student_count, data.student_count));
    }
}
