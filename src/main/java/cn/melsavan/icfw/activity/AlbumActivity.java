/*
 * Lets the user pick photos from a single folder. On creation it finds the folder holding the most
 * images in MediaStore, lists that folder's JPEG and PNG files and shows them in a grid whose
 * adapter receives the selection limits. Images the caller already chose arrive as an extra and
 * are kept aside. The OK button returns them followed by the adapter's selections, while back
 * finishes without setting a result.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;
import cn.melsavan.icfw.weight.AlbumAdapter;

/**
 * 相册选图: 显示图片最多的相册文件夹, 最多选 pictureMaxNum - pictureNum 张,
 * 点"完成"把传入的 images 加上本次选中的图片 (ImageItem 列表, extra "images") 返回.
 */
public class AlbumActivity extends BaseActivity {

    private AlbumAdapter mAdapter;
    private ArrayList<ImageItem> images;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_album_activity);
        Intent intent = getIntent();
        // Defaults: up to 9 pictures in total and none chosen yet, so without extras the adapter
        // receives 9 and 0.
        int pictureMaxNum = intent.getIntExtra("pictureMaxNum", 9);
        int pictureNum = intent.getIntExtra("pictureNum", 0);
        images = (ArrayList<ImageItem>) intent.getSerializableExtra("images");
        // A missing extra becomes an empty list, so the OK handler can always copy it.
        if (images == null) {
            images = new ArrayList<>();
        }

        // With no images, a null cursor or a query error, dir is null; the grid then has no
        // entries and the empty label is shown.
        String dir = biggestImageDir();
        List<String> names = new ArrayList<>();
        if (dir != null) {
            // Names are compared in lower case, so files ending in .JPG or .Jpeg are accepted;
            // other formats such as GIF are left out.
            String[] files = new File(dir).list((d, name) -> {
                String n = name.toLowerCase();
                return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
            });
            // File.list returns null when the folder is not a readable directory, which also ends
            // in the empty view.
            if (files != null) {
                for (String f : files) {
                    names.add(f);
                }
            }
        }
        TextView empty = findViewById(R.id.album_empty);
        empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        GridView gridView = findViewById(R.id.album_grid);
        mAdapter = new AlbumAdapter(mContext, names, R.layout.services_album_grid_item, dir, pictureMaxNum, pictureNum);
        gridView.setAdapter(mAdapter);

        findViewById(R.id.album_back).setOnClickListener(v -> finish());
        findViewById(R.id.album_ok).setOnClickListener(v -> {
            // Copying leaves the images field unchanged; the result lists the earlier images
            // first, then this session's picks.
            ArrayList<ImageItem> result = new ArrayList<>(images);
            result.addAll(mAdapter.getmSelectedImage());
            Intent data = new Intent();
            data.putExtra("images", result);
            // The result code is Common.AlbumActivity, so the caller has to compare against that
            // constant.
            setResult(Common.AlbumActivity, data);
            finish();
        });
    }

    /** 图片最多的文件夹 (MediaStore 中的图片按所在目录计数) */
    private String biggestImageDir() {
        // Counts images per parent folder in a single pass over the cursor, updating the leading
        // folder as it goes.
        Map<String, Integer> counts = new HashMap<>();
        String best = null;
        int bestCount = 0;
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                String dir = parent.getAbsolutePath();
                // Example: paths a/1.jpg, b/2.jpg, b/3.jpg give a=1, then b=1, then b=2, so b
                // wins. With equal totals, the folder that reached that total first wins, because
                // the comparison is strict.
                int c = counts.containsKey(dir) ? counts.get(dir) + 1 : 1;
                counts.put(dir, c);
                if (c > bestCount) {
                    bestCount = c;
                    best = dir;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return best;
    }
}
