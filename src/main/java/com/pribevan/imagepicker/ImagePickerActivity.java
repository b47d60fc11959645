/*
 * A grid picker over MediaStore's external files. initView reads the extras and builds an adapter
 * whose cells show the pick order. It then wires the grid and loads the media once the
 * read-storage permission is held, either at once or through onRequestPermissionsResult. onPick
 * keeps the ordered picked list, which both the adapter and showPicked read to draw the badges and
 * the done label. onRightOneClick turns that list into file paths for the result.
 */
package com.pribevan.imagepicker;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.R;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_mine.adapter.MediaPickerAdapter;
import com.pribevan.xsb_mine.bean.MediaBean;
import com.tormenix.xsb_permissions.PermissionsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图（route imagepicker_path_main）：设备上的图片，调用方没给 ShowSingleMediaType 时连同视频，新的在前排成
 * SpanCount 列；点一格选中或取消（角上是选中的次序），最多 MaxSelectable 个；标题栏的“完成”把所选文件的路径放在
 * extra_result_selection_path 里返回。什么都没选就返回时没有结果。
 */
public class ImagePickerActivity extends BaseActivity<IBasePresenter> {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_READ = 1;
    private final List<MediaBean> picked = new ArrayList<>();
    private int maxSelectable;
    private MediaPickerAdapter adapter;

    @Override
    public void initView(IBasePresenter presenter) {
        // When the caller sends neither extra, one pick is allowed and the grid has four columns.
        maxSelectable = getIntent().getIntExtra("MaxSelectable", 1);
        int span = getIntent().getIntExtra("SpanCount", 4);
        titleView.setTitle(getString(R.string.imagepicker_title));
        titleView.getTv_right_one().setTextColor(getResources().getColorStateList(R.color.imagepicker_done_text));
        // Each cell is the screen width divided by the column count: 1080 px over 4 columns gives
        // 270 px. Taps go to onPick.
        adapter = new MediaPickerAdapter(this, R.layout.imagepicker_item_media, getResources().getDisplayMetrics().widthPixels / span,
                Integer.MAX_VALUE, this::onPick, null) {
            @Override
            protected void setViewData(BaseRecycleViewHolder holder, MediaBean media, int position) {
                super.setViewData(holder, media, position);
                TextView order = holder.getView(R.id.tv_picked);
                // The badge shows the 1-based pick position, so the third file picked reads "3";
                // cells not picked get empty text.
                order.setSelected(picked.contains(media));
                order.setText(picked.contains(media) ? String.valueOf(picked.indexOf(media) + 1) : "");
            }
        };
        // Starts from an empty mutable list, because loadMedia appends straight into getData().
        adapter.setDataWithNoNotify(new ArrayList<>());
        RecyclerView grid = findViewById(R.id.rv_media);
        grid.setLayoutManager(new GridLayoutManager(this, span));
        grid.setAdapter(adapter);
        // Draws the label with zero picked and disables done before anything is picked.
        showPicked();
        // Media loads here only when this call returns true; otherwise it loads from
        // onRequestPermissionsResult.
        if (PermissionsUtils.checkAndRequestPermissions(this, null, getString(R.string.permissions_external_explain),
                REQUEST_READ, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadMedia();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED; only the first result is checked, since only one
        // permission is asked for.
        if (requestCode == REQUEST_READ && grantResults.length > 0 && grantResults[0] == 0) loadMedia();
    }

    /**
     * The device's pictures (and videos unless the caller shows one type), newest first.
     */
    private void loadMedia() {
        // ShowSingleMediaType set to true restricts the query to images.
        boolean videos = !getIntent().getBooleanExtra("ShowSingleMediaType", false);
        // Media types are compared as strings, because selection arguments are strings and
        // getString(1) reads the column back as text.
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        // Projection order matters: columns 0, 1 and 2 are read below as path, type and duration.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Video.VideoColumns.DURATION},
                MediaStore.Files.FileColumns.MEDIA_TYPE + (videos ? " IN (?,?)" : "=?"),
                videos ? new String[]{image, video} : new String[]{image},
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor leaves the list empty, and try-with-resources skips closing a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                boolean isVideo = video.equals(cursor.getString(1));
                adapter.getData().add(new MediaBean(new File(cursor.getString(0)),
                        isVideo ? MediaBean.Type.Video : MediaBean.Type.Image, cursor.getLong(2)));
            }
        }
        // One full refresh runs after all the rows are added.
        adapter.notifyDataSetChanged();
    }

    private void onPick(View view, MediaBean media, int position) {
        // Tapping a file that is already picked removes it whatever the limit; only new picks are
        // checked against maxSelectable.
        if (!picked.remove(media)) {
            // With MaxSelectable 3 and three files picked, a fourth tap only shows the limit
            // toast.
            if (picked.size() >= maxSelectable) {
                ToastUtils.show(this, getString(R.string.imagepicker_max, maxSelectable));
                return;
            }
            picked.add(media);
        }
        // The whole grid refreshes because removing a pick renumbers every later badge.
        adapter.notifyDataSetChanged();
        showPicked();
    }

    private void showPicked() {
        titleView.setRightOneText(getString(R.string.imagepicker_done, picked.size(), maxSelectable));
        titleView.getTv_right_one().setEnabled(!picked.isEmpty());
    }

    @Override
    protected void onRightOneClick(View v) {
        // Nothing is returned while no file is picked.
        if (picked.isEmpty()) return;
        ArrayList<String> paths = new ArrayList<>();
        // Paths follow pick order, not grid order.
        for (MediaBean media : picked) paths.add(media.getFile().getPath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
