/*
 * Binds each attachment row: an icon chosen from the file type, the name, the formatted size, and
 * a click that starts the preview screen with the Appendix itself as the extra. putExtra only
 * accepts it because Appendix is Parcelable or Serializable. The public static helpers compare
 * types in lower case under Locale.ROOT, so they give the same result whatever the device
 * language.
 */
package com.pribevan.xsb_news.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsPreviewFileActivity;
import com.pribevan.xsb_news.bean.Appendix;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The attachments of an article: icon by file type, name and size; a tap opens the preview
 * screen (NewsPreviewFileActivity, extra appendixKey).
 */
public class NewsDetailAppendixAdapter extends BaseRecyclerAdapter<Appendix, BaseRecycleViewHolder> {
    /**
     * Extensions treated as images, with no dot and in lower case.
     */
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public NewsDetailAppendixAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void setViewData(BaseRecycleViewHolder holder, Appendix appendix, int position) {
        setFileTypeIcon(holder.getView(R.id.civ_img), appendix.file_type);
        holder.setText(R.id.rtv_fileName, appendix.name);
        holder.setText(R.id.rtv_fileSize, Utils.formatFileSize(appendix.size));
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), NewsPreviewFileActivity.class).putExtra("appendixKey", appendix)));
    }

    public static boolean isImageFile(String fileType) {
        // Null or empty gives false; "JPG" matches after lower-casing.
        return !TextUtils.isEmpty(fileType) && IMAGES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    public static void setFileTypeIcon(ImageView imageView, String fileType) {
        if (imageView == null) return;
        // A null type becomes empty so the startsWith calls cannot throw; an empty type ends at
        // the "other" icon.
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.ROOT);
        int icon;
        // Checked in this order; the prefix tests let "docx", "xlsx" and "pptx" match doc, xls and
        // ppt.
        if (isImageFile(type)) {
            icon = R.drawable.news_appendix_icon_img;
        } else if (type.equals("pdf")) {
            icon = R.drawable.news_appendix_icon_pdf;
        } else if (type.startsWith("doc")) {
            icon = R.drawable.news_appendix_icon_doc;
        } else if (type.startsWith("xls")) {
            icon = R.drawable.news_appendix_icon_xls;
        } else if (type.startsWith("ppt")) {
            icon = R.drawable.news_appendix_icon_ppt;
        } else {
            icon = R.drawable.news_appendix_icon_other;
        }
        imageView.setImageResource(icon);
    }
}
