/*
 * Shows the user's courses in the same cell layout as the study list. It hands each course's
 * cover, title, length and student count to TorsaDexBaseAdapter.bindStudy, so both lists fill
 * their cells the same way.
 */
package com.torsadex.widgetadapter;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.binding.StudyItemBinding;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;

/**
 * Grid of the user's family-education courses: cover, title, length and student count.
 */
public class CourseGridAdapter extends BaseRecyclerAdapter<MineMyCoursesListResponse.Courses, BaseRecycleViewHolder> {

    public CourseGridAdapter() {
        super(R.layout.xsb_mine_rv_item_my_study);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, MineMyCoursesListResponse.Courses data, int position) {
        TorsaDexBaseAdapter.bindStudy(StudyItemBinding.bind(holder.itemView), data.cover, data.title, data.duration, data.student_count);
    }
}
