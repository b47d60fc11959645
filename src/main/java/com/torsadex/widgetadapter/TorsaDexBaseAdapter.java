/*
 * Binds study-list entries to cells. It also holds bindStudy, the filler that CourseGridAdapter
 * calls with its own fields.
 */
package com.torsadex.widgetadapter;

import com.bumptech.glide.Glide;
import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.StudyItemBinding;
import com.torsadex.familyeducation.response.GetStudyListResponse;

/**
 * The family-education study list: cover, title, length and student count.
 */
public class TorsaDexBaseAdapter extends BaseRecyclerAdapter<GetStudyListResponse, BaseRecycleViewHolder> {

    public TorsaDexBaseAdapter() {
        super(R.layout.xsb_mine_rv_item_my_study);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, GetStudyListResponse data, int position) {
        bindStudy(StudyItemBinding.bind(holder.itemView), data.cover, data.title, data.duration, data.student_count);
    }

    /**
     * This takes plain values rather than an item type, so both adapters can share it. Minutes and
     * students are format arguments of their strings; a 45-minute study fills the duration string
     * with 45. The cover loads through Glide behind a flat placeholder colour.
     */
    static void bindStudy(StudyItemBinding binding, String cover, String title, int minutes, int students) {
        Glide.with(binding.cover).load(cover).placeholder(R.color.color_img_bg_line).into(binding.cover);
        binding.title.setText(title);
        binding.courseTime.setText(binding.getRoot().getContext().getString(R.string.torsadex_course_time, minutes));
        binding.studentNumber.setText(binding.getRoot().getContext().getString(R.string.torsadex_student_count, students));
    }
}
