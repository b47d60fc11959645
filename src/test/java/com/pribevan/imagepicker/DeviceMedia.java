/*
 * Runs the media store inside Robolectric tests, so the image picker can be tested against files a
 * test chooses. A test calls install first and then add for each file; add writes a small real
 * file and keeps a row of path, media type and duration. query serves those rows to any resolver
 * query on media URIs. pick drives the picker activity: it taps grid cells, then confirms, or
 * backs out when no position is given.
 */
package com.pribevan.imagepicker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.mvp.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: the device's media store (authority "media") with the files a test puts there;
 * a query answers the asked columns of the rows whose media type is among its arguments.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Each row holds path, media type and duration in that order. query looks columns up by that
     * position, and rows come back in the order they were added.
     */
    private final List<Object[]> rows = new ArrayList<>();

    /**
     * Opens the picker of intent, taps the cells at positions, then 完成 (back when none); the
     * picker, whose result the test hands to its caller.
     */
    public static ImagePickerActivity pick(Intent intent, int... positions) {
        // setup takes the picker through create, start and resume. visible attaches its window, so
        // the grid lays out children that getChildAt can return.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.rv_media);
        // getChildAt counts laid-out children, not adapter positions. A position past the cells on
        // screen gives null, and the click then throws.
        for (int position : positions) grid.getChildAt(position).performClick();
        // With at least one tap, the title's right button confirms the choice. With none, back is
        // pressed, so the caller can check the cancelled result.
        if (positions.length > 0) {
            picker.titleView.getTv_right_one().performClick();
        } else {
            picker.onBackPressed();
        }
        return picker;
    }

    public static DeviceMedia install() {
        // Registers the provider for the media authority, so resolver queries on media URIs reach
        // the instance returned here. Rows must be added to that same instance.
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /**
     * A file of a few bytes under the app's pictures, in the store as a picture (or a video of
     * duration ms when duration > 0); its path.
     */
    public String add(String name, long duration) throws IOException {
        // The file goes in the app's external pictures folder. mkdirs covers a folder that does
        // not exist yet, or a name with subfolders.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // A positive duration makes a video row; zero or less makes an image. For example,
        // add("a.mp4", 3000) gives a 3000 ms video and add("b.jpg", 0) gives an image.
        int type = duration > 0 ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        rows.add(new Object[]{file.getPath(), type, duration});
        return file.getPath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A column's place in this list is its index in each row. A projection column not in the
        // list gives indexOf -1, and the lookup below then throws.
        List<String> columns = Arrays.asList(MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Video.VideoColumns.DURATION);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            // The selection string is ignored. A row passes only when its media type, as decimal
            // text, equals one of the arguments, so selectionArgs must not be null.
            if (!Arrays.asList(selectionArgs).contains(String.valueOf(row[1]))) continue;
            Object[] values = new Object[projection.length];
            // Values are copied in the projection's order, so the cursor's columns follow whatever
            // order the caller asked for.
            for (int i = 0; i < projection.length; i++) values[i] = row[columns.indexOf(projection[i])];
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * No MIME type, insert, delete or update is offered: the rows come only from add.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
