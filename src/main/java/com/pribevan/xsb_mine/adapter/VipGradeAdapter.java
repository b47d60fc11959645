/*
 * Binds a list of VIP grade entries into pages. Each page shows the grade name, its icon, a
 * blurred copy of that icon as background, and progress from the current grade value to the next
 * one. The numeric status of each entry decides which of two views is visible and which notice and
 * status label appear. Each holder binds its view once at creation, and onBindViewHolder fills
 * that binding.
 */
package com.pribevan.xsb_mine.adapter;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineVipGradeBean;
import com.pribevan.xsb_mine.binding.VipGradeItemBinding;
import com.pribevan.xsb_mine.transform.BlurTransformation;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

public class VipGradeAdapter extends RecyclerView.Adapter<VipGradeAdapter.VipGradeViewHolder> {


    /**
     * Opaque ARGB color applied to the remaining-experience number in the not-reached notice.
     */
    @ColorInt
    public static final int HIGHLIGHT_COLOR = 0xffffe71c;
    private List<MineVipGradeBean> mGrades;

    public VipGradeAdapter(List<MineVipGradeBean> grades) {
        mGrades = grades;
    }

    @NonNull
    @Override
    public VipGradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xsb_mine_item_viewpager_vip_grade, parent, false);
        return new VipGradeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages instead of failing.
        return mGrades == null ? 0 : mGrades.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VipGradeViewHolder viewHolder, int position) {
        MineVipGradeBean vipGrade = mGrades.get(position);
        VipGradeItemBinding binding = viewHolder.binding;
        binding.rtvGradeName.setText(vipGrade.gradeName);


        // Used as flags: nonzero shows the related view and zero hides it. Both start at zero, so
        // an unknown status shows neither view.
        int noticeVisibility = 0;
        int currentVisibility = 0;
        SpannableString string = null;
        final String gradeStatus;
        // Status 2 means not reached, 1 is the current grade and 0 is already reached. Any other
        // value leaves the notice text null and the status label empty.
        switch (vipGrade.status) {
            case 2:
                gradeStatus = "未达成";
                String prefix = "还需要  " + vipGrade.needGrade;
                String spanned = prefix + "  经验值，可升级成为" + vipGrade.nextGradeName;
                string = new SpannableString(spanned);
                // Index 5 skips the three leading characters and their two spaces, so both spans
                // cover only the needGrade value. With needGrade 120 the prefix has length 8, and
                // characters 5 to 8 are enlarged to 20dp and colored.
                string.setSpan(new AbsoluteSizeSpan(20, true), 5, prefix.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                string.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), 5,
                        prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeVisibility = 1;
                break;
            case 1:
                gradeStatus = "当前等级";
                // For the current grade the notice text is empty rather than null, and the notice
                // view is hidden.
                string = new SpannableString("");
                currentVisibility = 1;
                break;
            case 0:
                gradeStatus = "已达成";
                noticeVisibility = 1;
                string = new SpannableString("已超越该等级");
                break;
            default:
                gradeStatus = "";
                break;
        }


        NewsCommonUtils.setVisibility(binding.groupCurrent, currentVisibility != 0 ? View.VISIBLE : View.GONE);
        NewsCommonUtils.setVisibility(binding.rtvGradeStatus, noticeVisibility != 0 ? View.VISIBLE : View.GONE);
        binding.rtvGradeStatus.setText(string);
        binding.rtvCurrentStatus.setText(gradeStatus);


        Glide.with(binding.imgGrade).load(vipGrade.img).into(binding.imgGrade);
        binding.rtvGradeValue.setText(String.valueOf(vipGrade.gradeValue));
        binding.rtvLeftGrade.setText(vipGrade.gradeName);
        binding.rtvGradeRight.setText(vipGrade.nextGradeName);
        // Shows progress as two raw values, for example 80/200.
        binding.rtvGrade.setText(vipGrade.gradeValue + "/" + vipGrade.nextGradeValue);


        // The same image URL is loaded a second time as the page background, with the blur
        // transformation applied and then a center crop, in that order.
        final BlurTransformation blurTransformation = new BlurTransformation(1, 25);
        RequestBuilder imageBg = Glide.with(binding.imgGradeBg).load(vipGrade.img).transform(blurTransformation, new CenterCrop());
        imageBg.into(binding.imgGradeBg);
    }

    public static class VipGradeViewHolder extends RecyclerView.ViewHolder {
        public VipGradeItemBinding binding;

        public VipGradeViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = VipGradeItemBinding.bind(itemView);
        }
    }
}
