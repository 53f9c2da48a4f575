// Stand-in for PictureSelector 2.x's screens (com.luck.picture.lib), not served here.
// Lists the device's pictures/videos from MediaStore to pick from, takes a picture with the camera
// app, previews pictures and plays a video; hands the picks back as LocalMedia (crop and compress
// as asked) through onActivityResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PictureSelectorActivity extends Activity {
    static final int MODE_GALLERY = 1;
    static final int MODE_CAMERA = 2;
    static final int MODE_PREVIEW = 3;
    static final int MODE_PLAY = 4;

    static final String EXTRA_MODE = "picture.mode";
    static final String EXTRA_MIME_TYPE = "picture.mimeType";
    static final String EXTRA_THEME = "picture.theme";
    static final String EXTRA_MAX = "picture.max";
    static final String EXTRA_MIN = "picture.min";
    static final String EXTRA_SPAN = "picture.span";
    static final String EXTRA_SELECTION_MODE = "picture.selectionMode";
    static final String EXTRA_CROP = "picture.crop";
    static final String EXTRA_CROP_W = "picture.cropW";
    static final String EXTRA_CROP_H = "picture.cropH";
    static final String EXTRA_ASPECT_X = "picture.aspectX";
    static final String EXTRA_ASPECT_Y = "picture.aspectY";
    static final String EXTRA_CROP_QUALITY = "picture.cropQuality";
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture.minCompressKb";
    static final String EXTRA_GIF = "picture.gif";
    static final String EXTRA_VIDEO_MAX_SECOND = "picture.videoMaxSecond";
    static final String EXTRA_RECORD_SECOND = "picture.recordSecond";
    static final String EXTRA_VIDEO_QUALITY = "picture.videoQuality";
    static final String EXTRA_PATHS = "picture.paths";
    static final String EXTRA_POSITION = "picture.position";

    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_CAPTURE_URI = "picture.captureUri";

    private final List<LocalMedia> items = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private final Map<LocalMedia, Long> addedAt = new IdentityHashMap<>();
    private Button doneButton;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        switch (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY)) {
            case MODE_CAMERA:
                if (savedInstanceState == null) {
                    startCapture();
                } else {
                    captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
                }
                break;
            case MODE_PREVIEW:
                showPreview();
                break;
            case MODE_PLAY:
                showPlayer();
                break;
            default:
                showGallery();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE_URI, captureUri);
    }

    // ---- gallery ----

    private void showGallery() {
        int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        if (mimeType == PictureMimeType.ofAll() || mimeType == PictureMimeType.ofImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofImage());
        }
        if (mimeType == PictureMimeType.ofAll() || mimeType == PictureMimeType.ofVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofVideo());
        }
        if (mimeType == PictureMimeType.ofAudio()) {
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofAudio());
        }
        // Newest first across pictures and videos.
        Collections.sort(items, new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia a, LocalMedia b) {
                return Long.compare(addedAt.get(b), addedAt.get(a));
            }
        });
        final ArrayList<String> before = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (before != null && getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) != PictureConfig.SINGLE) {
            for (LocalMedia media : items) {
                if (before.contains(media.getPath())) {
                    selected.add(media);
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(mimeType == PictureMimeType.ofVideo() ? "选择视频" : mimeType == PictureMimeType.ofAudio() ? "选择音频" : "选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int min = getIntent().getIntExtra(EXTRA_MIN, 0);
                if (selected.size() < min) {
                    Toast.makeText(PictureSelectorActivity.this, "至少选择" + min + "项", Toast.LENGTH_SHORT).show();
                    return;
                }
                finishWith(new ArrayList<>(selected));
            }
        });
        bar.addView(doneButton);
        root.addView(bar);

        if (items.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到文件");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            final GridView grid = new GridView(this);
            grid.setNumColumns(getIntent().getIntExtra(EXTRA_SPAN, 4));
            grid.setHorizontalSpacing(dp(2));
            grid.setVerticalSpacing(dp(2));
            grid.setAdapter(new GridAdapter());
            grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    onPick(items.get(position));
                    ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateDone();
    }

    private void onPick(LocalMedia media) {
        if (getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE) {
            List<LocalMedia> one = new ArrayList<>();
            one.add(media);
            finishWith(one);
            return;
        }
        if (selected.contains(media)) {
            selected.remove(media);
        } else {
            int max = getIntent().getIntExtra(EXTRA_MAX, 9);
            if (selected.size() >= max) {
                Toast.makeText(this, "最多选择" + max + "项", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(media);
        }
        updateDone();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + getIntent().getIntExtra(EXTRA_MAX, 9) + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void query(Uri uri, int mimeType) {
        boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, true);
        long maxDuration = getIntent().getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0) * 1000L;
        boolean timed = mimeType != PictureMimeType.ofImage();
        String[] projection = timed
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String type = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                if (!gif && "image/gif".equals(type)) {
                    continue;
                }
                long duration = timed ? cursor.getLong(3) : 0;
                if (maxDuration > 0 && mimeType == PictureMimeType.ofVideo() && duration > maxDuration) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path, duration, mimeType, type);
                items.add(media);
                addedAt.put(media, cursor.getLong(2));
            }
        } finally {
            cursor.close();
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / Math.max(1, ((GridView) parent).getNumColumns()) : dp(90);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setPadding(dp(4), dp(2), dp(4), dp(2));
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            LocalMedia media = items.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            // Cells show no video length here; PictureSelector marks video cells with their
            // duration.
            if (media.getMimeType() != PictureMimeType.ofAudio()) {
                Glide.with(PictureSelectorActivity.this).load(new File(media.getPath())).into(image);
            }
            int index = selected.indexOf(media);
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
            mark.setBackgroundColor(index >= 0 ? 0xFF2196F3 : Color.TRANSPARENT);
            return cell;
        }
    }

    // ---- camera ----

    private void startCapture() {
        boolean video = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        captureUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        }
        if (video) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra(EXTRA_RECORD_SECOND, 0));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, getIntent().getIntExtra(EXTRA_VIDEO_QUALITY, 1));
        }
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            dropCapture();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void dropCapture() {
        if (captureUri != null) {
            getContentResolver().delete(captureUri, null, null);
            captureUri = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        LocalMedia media = resultCode == RESULT_OK ? capturedMedia() : null;
        if (media == null) {
            dropCapture();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<LocalMedia> one = new ArrayList<>();
        one.add(media);
        finishWith(one);
    }

    private LocalMedia capturedMedia() {
        if (captureUri == null) {
            return null;
        }
        boolean video = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        Cursor cursor = getContentResolver().query(captureUri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst() || cursor.getString(0) == null || !new File(cursor.getString(0)).exists()) {
                return null;
            }
            String type = cursor.getString(1);
            return new LocalMedia(cursor.getString(0), video ? cursor.getLong(2) : 0,
                    video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                    type != null ? type : video ? "video/mp4" : "image/jpeg");
        } finally {
            cursor.close();
        }
    }

    // ---- result: crop and compress pictures as asked ----

    private void finishWith(List<LocalMedia> picks) {
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        long minCompressBytes = getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
        for (LocalMedia media : picks) {
            if (!media.getPictureType().startsWith("image") || "image/gif".equals(media.getPictureType())) {
                continue;
            }
            String source = media.getPath();
            if (crop) {
                String cut = crop(source);
                if (cut != null) {
                    media.setCut(true);
                    media.setCutPath(cut);
                    source = cut;
                }
            }
            if (compress && new File(source).length() > minCompressBytes) {
                // Compression here re-encodes as JPEG quality 80 with the long side held to at
                // most 1280 px by power-of-two sampling, e.g. a 4000 px side is sampled by 4 down
                // to 1000; PictureSelector uses its own compressor instead.
                String small = write(decode(source, 1280), 80, "compress");
                if (small != null) {
                    media.setCompressed(true);
                    media.setCompressPath(small);
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(picks));
        setResult(RESULT_OK, data);
        finish();
    }

    /** Cuts the middle of the picture to the asked shape and size. */
    private String crop(String path) {
        // Crops with no user input, unlike PictureSelector's crop screen: a 4000x3000 photo is
        // decoded at half size, 2000x1500, and at aspect 1:1 the cut is 1500x1500 starting at
        // x=250, then it is scaled to cropWH when both sides are set.
        Bitmap bitmap = decode(path, 2048);
        if (bitmap == null) {
            return null;
        }
        int ax = getIntent().getIntExtra(EXTRA_ASPECT_X, 0);
        int ay = getIntent().getIntExtra(EXTRA_ASPECT_Y, 0);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                w = h * ax / ay;
            } else {
                h = w * ay / ax;
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        int cw = getIntent().getIntExtra(EXTRA_CROP_W, 0);
        int ch = getIntent().getIntExtra(EXTRA_CROP_H, 0);
        if (cw > 0 && ch > 0) {
            cut = Bitmap.createScaledBitmap(cut, cw, ch, true);
        }
        return write(cut, getIntent().getIntExtra(EXTRA_CROP_QUALITY, 90), "crop");
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private String write(Bitmap bitmap, int quality, String prefix) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(PictureFileUtils.getCacheDir(this), prefix + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- preview and play ----

    private void showPreview() {
        final List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain image view, so pictures cannot be pinch-zoomed here, unlike
                // PictureSelector's preview.
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(PictureSelectorActivity.this).load(paths.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }

    private void showPlayer() {
        List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        video.setMediaController(new MediaController(this));
        if (paths != null && !paths.isEmpty() && paths.get(0) != null) {
            video.setVideoPath(paths.get(0));
            video.start();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
