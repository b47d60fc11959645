package com.tormenix.xsb_richEditText.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tormenix.xsb_richEditText.strategies.imp.UploadImageStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.styles.ARE_Style_Image;

import java.util.ArrayList;

/**
 * 相册：打开系统的图片选择，把选中的图片转成本地路径（ARE_Style_Image.EXTRA_RESULT_SELECTION_PATH）返回
 */
public class AreAlbumActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            UploadImageStrategy strategy = new UploadImageStrategy();
            int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < max; i++) {
                    String path = strategy.getImagePath(this, data.getClipData().getItemAt(i).getUri());
                    if (path != null) paths.add(path);
                }
            } else if (data.getData() != null) {
                String path = strategy.getImagePath(this, data.getData());
                if (path != null) paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(ARE_Style_Image.EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }
}
