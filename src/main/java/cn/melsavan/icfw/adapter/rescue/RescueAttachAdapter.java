/*
 * Shows a list of voice attachments as tappable bubbles whose width grows with the recording
 * length, and plays them through one MediaPlayer owned by the adapter. Each bubble's tag carries
 * its state: null when it has no source, "load" while its file is not yet local, or the absolute
 * path of a playable file. getView uses a local path directly. Otherwise it asks
 * FileDownloadThread for a cached copy and registers a callback that fills in the path once the
 * download finishes. The click handler reads the tag to choose between a toast and playback, and
 * the animation field holds the one bubble animation currently running.
 */
package cn.melsavan.icfw.adapter.rescue;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.ui.CustomListView;
import cn.melsavan.icfw.ui.ListViewInScrollView;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.asyload.FileDownloadCallback;
import cn.melsavan.icfw.utils.asyload.FileDownloadItem;
import cn.melsavan.icfw.utils.asyload.FileDownloadThread;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import utils.LogUtils;

public class RescueAttachAdapter extends BaseAdapter {
    private Context context;
    private List<ContentData> voices;
    /**
     * Shared by every row, so starting one recording resets whatever was playing.
     */
    private MediaPlayer mPlayer;
    /**
     * Animation of the bubble now playing, kept so the next tap or the completion callback can
     * stop it and reset it to its first frame.
     */
    AnimationDrawable animation;
    /**
     * A single toast reused, so repeated taps update the shown text instead of queuing a new toast
     * each time.
     */
    private Toast toast;

    public RescueAttachAdapter(Context context, List<ContentData> list) {
        this.context = context;
        this.voices = list;
        mPlayer = new MediaPlayer();
    }

    @Override
    public int getCount() {
        return voices.size();
    }

    @Override
    public Object getItem(int i) {
        return voices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FileDownloadThread instance = FileDownloadThread.getInstance(context);

        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rescue_client_listview_attach_item, null);
            holder.voiceLayout = (RelativeLayout) convertView.findViewById(R.id.voiceLayout);
            holder.headPortraitText = (TextView) convertView.findViewById(R.id.headPortraitText);
            holder.voiceImage = (ImageView) convertView.findViewById(R.id.voiceImage);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            // The listener is attached once, when a row is created, and reads the bubble's tag at
            // click time. It therefore follows whatever item the view is later recycled for.
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String alias = (String) view.getTag();
                    if (alias != null) {
                        if (alias.equals("load")) {
                            Toast(context.getString(R.string.Is_download_voice_click_later));
                        } else {
                            // Any tag other than "load" is taken as a file path.
                            File f = new File((String) view.getTag());//地址
                            if (f.exists()) {
                                try {
                                    // Stops and rewinds the previous bubble's animation before
                                    // switching tracks, so at most one bubble animates.
                                    if (animation != null) {
                                        animation.stop();
                                        animation.selectDrawable(0);
                                        animation = null;
                                    }
                                    // reset returns the player to the idle state, which
                                    // setDataSource needs once the player has been used. prepare
                                    // is synchronous, so the tap blocks until the file is ready.
                                    mPlayer.reset();
                                    mPlayer.setDataSource(f.getAbsolutePath());
                                    mPlayer.prepare();
                                    mPlayer.start();
                                    LogUtils.e("CMjun", "播放=" + f.getAbsolutePath());
                                    // The animation is the voice image's background and runs only
                                    // if that background is an AnimationDrawable.
                                    ImageView voiceImage = (ImageView) view.findViewById(R.id.voiceImage);
                                    if (voiceImage != null) {
                                        if (voiceImage.getBackground() instanceof AnimationDrawable) {
                                            animation = (AnimationDrawable) voiceImage.getBackground();
                                            if (animation != null) {
                                                animation.start();
                                            }
                                        }

                                    }

                                    // On completion the animation stops and returns to frame 0 but
                                    // stays in the field, so the next tap stops it again before
                                    // starting another.
                                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            if (animation != null) {
                                                animation.stop();
                                                animation.selectDrawable(0);
                                            }
                                        }
                                    });
                                } catch (IllegalArgumentException e) {
                                    // A file the player cannot read, or a bad player state, is
                                    // only logged. The previous animation has already been reset
                                    // by then, and the new one has not started if prepare failed.
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast(context.getString(R.string.File_does_not_exist));
                            }
                        }
                    } else {
                        // A null tag means the row has no usable source.
                        Toast(context.getString(R.string.Failed_to_download_file));
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // During a measuring pass of either list type, the row is returned unbound, so no download
        // starts just to measure it.
        if (viewGroup instanceof ListViewInScrollView && ((ListViewInScrollView) viewGroup).isOnMeasure()) {
            return convertView;
        }
        if (viewGroup instanceof CustomListView && ((CustomListView) viewGroup).isOnMeasure()) {
            return convertView;
        }

        ContentData data = voices.get(position);
        // Only the first row shows the header text. Other rows use INVISIBLE, which keeps its
        // space so the bubbles stay aligned.
        if (position == 0) {
            holder.headPortraitText.setVisibility(View.VISIBLE);
        } else {
            holder.headPortraitText.setVisibility(View.INVISIBLE);
        }

        LinearLayout.LayoutParams voicelayout_1 = (LinearLayout.LayoutParams) holder.voiceLayout.getLayoutParams();

        // A missing or non-numeric length falls back to 0, which shows no time text.
        int voiceTime = 0;
        try {
            voiceTime = Integer.parseInt(voices.get(position).getTimeLength());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //录音时长不为0时显示时长，并按时长调整宽度
        if (voiceTime != 0) {
            holder.time.setText(voices.get(position).getTimeLength() + "'");
            // Width is 65 dp plus 6 dp per second, each converted to px separately. A 5-second
            // clip gets dip2px(65) + 5 x dip2px(6), about 95 dp.
            voicelayout_1.width = DensityUtil.dip2px(65) + voiceTime * DensityUtil.dip2px(6);
            holder.voiceLayout.setLayoutParams(voicelayout_1);
        } else {
            holder.time.setText("");
        }

        // A local path is playable at once. fileUrl is cleared so that a download callback still
        // pending for this holder's previous item sees a different URL and leaves the row alone.
        if (data.getNativePath() != null && !data.getNativePath().isEmpty()) {
            String sourceUrl = data.getNativePath();
            holder.fileUrl = null;
            holder.voiceLayout.setTag(sourceUrl);
            holder.voiceImage.setVisibility(View.VISIBLE);
        } else {
            String sourceUrl = data.getPath();
            // getPath must not be null here. An empty path clears the tag and hides the icon.
            if (!sourceUrl.isEmpty()) {
                // Remote files go into the voice directory; the URL is the service download URL
                // with the stored path appended.
                FileDownloadItem item0 = new FileDownloadItem();
                item0.dirPath = "/MelsaVan/MelsaVanVoices";
                item0.fileUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                        .getDownloadUrl() + sourceUrl;
                // fileUrl records which download this holder now waits for. Rebinding changes it,
                // and the callback compares against it.
                holder.fileUrl = item0.fileUrl;
                final Holder viewHolder = holder;
                final String rowUrl = item0.fileUrl;
                // The callback marks the row playable once the file arrives. It writes to the
                // holder captured when this download was started, if that holder still shows
                // the same URL.
                item0.callback = new FileDownloadCallback() {
                    @Override
                    public void update(File fileLoacl, String url) {
                        if (fileLoacl != null && fileLoacl.exists() && rowUrl.equals(viewHolder.fileUrl)) {//录音文件下载成功
                            viewHolder.voiceLayout.setTag(fileLoacl.getAbsolutePath());
                            viewHolder.voiceImage.setVisibility(View.VISIBLE);
                        }
                    }
                };
                // When the returned file already exists, the row is playable at once. Otherwise
                // the row is marked "load" with its icon hidden until the callback fires.
                File fileLoacl = instance.downloadWithCache(item0);
                if (fileLoacl != null && fileLoacl.exists()) {//录音文件已存在
                    holder.voiceLayout.setTag(fileLoacl.getAbsolutePath());
                    holder.voiceImage.setVisibility(View.VISIBLE);
                } else {//录音文件不存在，等待下载
                    holder.voiceImage.setVisibility(View.GONE);
                    holder.voiceLayout.setTag("load");
                }
            } else {
                // fileUrl is cleared here as well, so a callback from the holder's earlier
                // download cannot mark this row playable.
                holder.fileUrl = null;
                holder.voiceLayout.setTag(null);
                holder.voiceImage.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Shows a short toast, reusing the one created first and only replacing its text.
     */
    private void Toast(String tip) {
        if (toast == null) {
            toast = Toast.makeText(context, tip, Toast.LENGTH_SHORT);
        } else {
            toast.setText(tip);
        }
        toast.show();
    }

    /**
     * Per-row views kept in the row's tag. fileUrl is the download this row is bound to, or null.
     */
    class Holder {
        ImageView voiceImage;//录音按钮
        TextView time;//录音时长

        TextView headPortraitText;
        RelativeLayout voiceLayout;
        public String fileUrl;//录音地址
    }

}
