/*
 * Lists the device's videos from MediaStore by display name and returns the chosen one's path and
 * duration. Three lists are filled in the same cursor pass and stay index-aligned, so a list
 * position picks the matching path and duration.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.R;

/**
 * 选择视频: 列出 MediaStore 中的视频, 点选后返回 "path" (文件路径) 和 "dur" (时长, 毫秒).
 */
public class ImageGridActivity extends BaseActivity {

    /**
     * Indexed by list position, parallel to durations and to the titles shown.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_image_grid_activity);
        List<String> titles = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor skips the loop and leaves the list
        // empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME},
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER)) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                durations.add(cursor.getInt(1));
                titles.add(cursor.getString(2));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        TextView empty = findViewById(R.id.video_empty);
        // The empty view shows only when no video was read.
        empty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = findViewById(R.id.video_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("path", paths.get(position));
            // Duration in milliseconds as MediaStore reports it, stored as an Integer extra.
            data.putExtra("dur", durations.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        findViewById(R.id.video_back).setOnClickListener(v -> finish());
    }
}
