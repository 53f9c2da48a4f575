/*
 * Lets the user compose and publish a community post: a title of at most 30 characters, rich text
 * of up to 500 characters with @-mentions and #-topics, an optional location, and either up to
 * nine images or one video. Media picked through the album and camera dialogs and the picture
 * selector arrive in onActivityResult, which fills selectList (the media to upload) and
 * adapterList (the grid's rows, plus a trailing "add" tile). Publishing runs from the title-bar
 * button through CreateSpacePre, which uploads any media first, to CreateSpace, which builds the
 * request with the returned URLs and posts it. On success the activity finishes and posts a
 * RefreshEvent for its column on EventBus.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mikepenz.iconics.view.IconicsCheckableTextView;

import entity.FileData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import http.response.UploadResponse;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.RecyclerImageAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.RefreshEvent;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;
import icfw.melsavan.cn.communitylib.richeditor.model.InsertModel;
import icfw.melsavan.cn.communitylib.widght.AlertFragmentDialog;
import icfw.melsavan.cn.communitylib.widght.EmojiLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import widget.album.AlbumSelectDialog;
import widget.album.CameraSelectDialog;

/**
 * Acts as its own click listener, as the album dialog's listener (shoot, album, cancel, onDismiss)
 * and as the image grid's listener (add, remove, show), so all media selection flows back into
 * this one activity's state.
 */
public class PostActivity extends Activity implements View.OnClickListener, AlbumSelectDialog.AlbumSelectListener,
        RecyclerImageAdapter.ImageListener {
    public final String TAG = getClass().getSimpleName();
    private Context mContext;
    private TextView title, titleRight;
    private IconicsCheckableTextView titleLeft;
    private EditText titleEdit;
    private RichEditor richEditor;
    private RecyclerView mRecyclerView;
    private RecyclerImageAdapter recyclerImageAdapter;
    /**
     * Shown while media uploads and while the post request runs; it is dismissed in the upload
     * failure paths and in the post request's onFinish.
     */
    public ProgressDialog mProgDialog;
    private RelativeLayout videoImageLayout;
    private AlertFragmentDialog alertFragmentDialog;
    /**
     * The media the user has chosen and that CreateSpacePre will upload; it is also handed back to
     * the picker as the preselection, so it holds either images only or a single video.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The grid's data: every selected image followed by the shared "add" placeholder while fewer
     * than 9 images are chosen. It stays empty while a video is shown, because the video gets its
     * own preview layout instead of the grid.
     */
    private List<LocalMedia> adapterList = new ArrayList<>();
    /**
     * LOCATION is the request code for the location picker. CreateSpace receives the literals 1, 2
     * and 3 as its post type, which match IMAGE, VIDEO and NONE here.
     */
    public static final int IMAGE = 1, VIDEO = 2, NONE = 3, LOCATION = 1001;
    ImageView location, emoji, crame, at, topic, videoDelete, image, videoImage;
    RelativeLayout contentLayout;
    EmojiLayout emojiLayout;
    LinearLayout richEditMenuLayout,layout_location;
    TextView tv_location;
    /**
     * Placeholder row with mime type -1 that the grid shows as the "add picture" tile; one
     * instance is reused, except that deleting a video creates a new one.
     */
    LocalMedia add;
    /**
     * Column the post belongs to, read from the launching intent; it is sent as the request's only
     * column and carried in the RefreshEvent after a successful post.
     */
    String column = "";
    /**
     * Overwritten in onCreate with the screen width minus 30dp.
     */
    private static int IMAGE_MAX_WIDTH = 0;
    //图片最大尺寸
    private static int IMAGE_MAX_HEIGHT = 5000;
    AlbumSelectDialog albumSelectDialog;
    CameraSelectDialog cameraSelectDialog;
    /**
     * Filled only when the location picker returns; until then they stay null and are sent as null
     * in the request.
     */
    String latitude,longitude,address,telephone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read before the layout is set; a missing "column" extra leaves it null, and that null is
        // then added to the request's column list.
        column = getIntent().getStringExtra("column");
        setContentView(R.layout.activity_post);
        IMAGE_MAX_WIDTH = Constant.getScreenWidth(this) - ScreenUtils.dip2px(this, 30);
        // Views must be bound before initView, which configures them, and the dialog must exist
        // before any publish can show it.
        findViewById();
        initProgressDialog();
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is only raised when the emoji panel is closed, so returning to the screen
        // does not stack the keyboard over the panel.
        if (emojiLayout.getVisibility() != View.VISIBLE) {
            // Delayed by 100 ms so the window is ready to accept input; the keyboard goes to
            // whichever editor holds focus, the body if it has focus, otherwise the title.
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (richEditor.hasFocus()){
                        imm.showSoftInput(richEditor, 0);
                    }else {
                        imm.showSoftInput(titleEdit, 0);
                    }
                }
            }, 100);

        }
    }

    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("动态发布中，请稍候...");
        // Not cancelable, so the user cannot dismiss it with back while a publish is in progress.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }
    /**
     * 查找控件
     */
    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (TextView) findViewById(R.id.titleRight);
        // Publish rules: a non-empty title must be at least 6 characters and then needs body text
        // or media; with no title, both body text and media are required. For example, an empty
        // title with "hello" and one image publishes, while an empty title with only "hello" shows
        // the title-or-media toast.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked through its text, while the body uses the editor's HTML
                // output, so formatting alone can count as content.
                if (!TextUtils.isEmpty(titleEdit.getText().toString())){
                    if (titleEdit.getText().toString().length()>=6){
                        if (!TextUtils.isEmpty(richEditor.getHtmlContent())){
                            CreateSpacePre();
                        }else if (selectList!=null&&selectList.size()>0){
                            CreateSpacePre();
                        }else {
                            ToastUtil.showToast(mContext,"请输入内容或添加图片、视频");
                        }
                    }else {
                        ToastUtil.showToast(mContext,getString(R.string.postLengthLimit));
                    }
                }else {
                    if (!TextUtils.isEmpty(richEditor.getHtmlContent())){
                        if (selectList!=null&&selectList.size()>0){
                            CreateSpacePre();
                        }else {
                            ToastUtil.showToast(mContext,"请输入标题或添加图片、视频");
                        }
                    }else if (selectList!=null&&selectList.size()>0){
                        ToastUtil.showToast(mContext,"请输入标题或内容");
                    }else {
                        ToastUtil.showToast(mContext,"您还什么都没有填写");
                    }
                }

            }
        });
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        titleEdit = (EditText) findViewById(R.id.titleEdit);
        richEditor = (RichEditor) findViewById(R.id.richEditor);
        richEditMenuLayout = (LinearLayout) findViewById(R.id.richEditMenuLayout);
        location = (ImageView) findViewById(R.id.location);
        emoji = (ImageView) findViewById(R.id.emoji);
        crame = (ImageView) findViewById(R.id.crame);
        at = (ImageView) findViewById(R.id.at);
        topic = (ImageView) findViewById(R.id.topic);
        videoDelete = (ImageView) findViewById(R.id.videoDelete);
        image = (ImageView) findViewById(R.id.image);
        emojiLayout = (EmojiLayout) findViewById(R.id.emojiLayout);
        // Uses the generic findViewById, so no cast is needed, unlike the other lookups.
        mRecyclerView = findViewById(R.id.recyclerView);
        videoImage = (ImageView) findViewById(R.id.videoImage);
        videoImageLayout = (RelativeLayout) findViewById(R.id.videoImageLayout);
        tv_location = (TextView) findViewById(R.id.tv_location);
        layout_location = (LinearLayout) findViewById(R.id.layout_location);
    }

    /**
     * 初始化
     */
    private void initView() {
        title.setText(getString(R.string.post));
        titleRight.setTextColor(getResources().getColor(R.color.text_color_3));
        titleRight.setText(getString(R.string.publish));
        titleLeft.setText(getString(R.string.community_back));
        // The back arrow goes through the same discard check as the system back button.
        titleLeft.setOnClickListener(view -> backDialog());

        // The emoji panel writes its picks into the body editor, not into the title.
        emojiLayout.setEditTextSmile(richEditor);
        // The editor's own limit is set alongside the watcher below, which enforces the same 500
        // characters.
        richEditor.setEditTextMaxLength(500);
        at.setOnClickListener(this);
        topic.setOnClickListener(this);
        emoji.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        location.setOnClickListener(this);
        // Camera, image and @ buttons are hidden, so media is added through the grid's add tile
        // and mentions are not reachable from this menu.
        crame.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        at.setVisibility(View.GONE);
        titleEdit.setOnClickListener(this);
        videoDelete.setOnClickListener(this);
        layout_location.setOnClickListener(this);

        // Focusing the title closes the emoji panel and the body's formatting menu, since both
        // only act on the body editor.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    emojiLayout.setVisibility(View.GONE);
                    richEditMenuLayout.setVisibility(View.GONE);
                }
            }
        });
        // Enforces the 30-character title limit after each change; for example, pasting 35
        // characters keeps the first 30 and shows a toast.
        titleEdit.addTextChangedListener(new TextWatcher() {
            //最大输入字数
            private int maxLen=30;

            public void afterTextChanged(Editable s) {
                    if (s.length() > maxLen) {
                        try{
                            ToastUtil.showToast(PostActivity.this, "最多不超过" + maxLen + "字");
                            int selEndIndex = Selection.getSelectionEnd(s);
                            String str = s.toString();
                            //新字符串
                            String newStr = str.substring(0, maxLen);
                            // setText triggers this watcher again, but the text is then exactly 30
                            // characters, so the second pass does nothing.
                            titleEdit.setText(newStr);
                            Editable editable = titleEdit.getText();
                            //新字符串的长度
                            int len = editable.length();
                            // The old cursor may point past the truncated text, for example at 35
                            // after a paste, so it is clamped to the new length 30 to keep
                            // setSelection in range.
                            if (selEndIndex > len) {
                                selEndIndex = len;
                            }
                            //设置新光标所在的位置
                            Selection.setSelection(editable, selEndIndex);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        // The formatting menu appears when the body gains focus; it is hidden again only by the
        // title's focus listener.
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    richEditMenuLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Enforces the 500-character body limit. Each pass deletes only the single character at
        // index 500; the delete and the following setText both notify the watchers again, so a
        // longer paste is trimmed one character per pass until 500 remain.
        richEditor.addTextChangedListener(new TextWatcher() {
            //最大输入字数
            private int maxLen=500;
            public void afterTextChanged(Editable s) {
                if (s.length() > maxLen) {
                    try{
                        ToastUtil.showToast(PostActivity.this, "最多不超过" + maxLen + "字");
                        //获取当前光标的位置
                        int selEndIndex = Selection.getSelectionEnd(s);
                        //去除超出的字符
                        s.delete(maxLen, maxLen + 1);
                        // Writing the trimmed Editable back into the editor replaces its text, so
                        // the cursor has to be restored from the saved position afterwards.
                        richEditor.setText(s);
                        Editable editable = richEditor.getText();
                        //新字符串的长度
                        int len = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > len) {
                            selEndIndex = len;
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // A long-press on the body closes the emoji panel and, if the body has focus, reopens the
        // keyboard so selection and pasting work with the keyboard.
        richEditor.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEditor.hasFocus()){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEditor, 0);
                }
            }
        });

        // Grid cell size: screen width minus 15dp minus 54 px, shared by 3 columns. For a 1080 px
        // screen at density 3, 15dp is 45 px, so 1080 − 45 − 54 = 981 and each cell is 327 px
        // wide.
        int width = (Constant.getScreenWidth(this)-ScreenUtils.dip2px(this,15)-18*3);
        int span = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, span);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        recyclerImageAdapter = new RecyclerImageAdapter(this, width / span);
        recyclerImageAdapter.setImageListener(this);
        // Starts the grid with only the add tile, so the user's first tap on the grid opens the
        // media chooser.
        add = new LocalMedia();
        add.setMimeType(-1);
        adapterList.add(add);
        recyclerImageAdapter.setNewData(adapterList);
        mRecyclerView.setAdapter(recyclerImageAdapter);
        // Pads every cell by 9 px on each side, so neighbouring cells are 18 px apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = 9;
                outRect.top = space;
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        });


    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.location) {
            // Both the location icon and the location row open the same picker with the LOCATION
            // request code; its result is handled at the end of onActivityResult.
            ARouter.getInstance().build("/service/LocationResultActivity").navigation(this,LOCATION);
        } else if (id == R.id.layout_location) {
            ARouter.getInstance().build("/service/LocationResultActivity").navigation(this,LOCATION);
        } else if (id == R.id.at) {
            // Request codes 51 and 52 come back in onActivityResult as an @-mention or a #-topic
            // to insert into the body.
            startActivityForResult(new Intent(this, AtListActivity.class), 51);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (id == R.id.topic) {
            startActivityForResult(new Intent(this, TopicListActivity.class), 52);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (id == R.id.emoji) {
            // The keyboard is hidden first and the panel toggles 200 ms later, so the panel change
            // comes after the keyboard has had time to close.
            emojiLayout.hideKeyboard();
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    } else {
                        emojiLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 200);
        } else if (id == R.id.contentLayout) {
            // Posted to the panel's queue so the panel closes before the body takes focus and the
            // keyboard is requested.
            emojiLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    }
                    richEditor.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEditor, 0);
                }
            });
        } else if (id == R.id.videoDelete) {
            // Removing the video resets both lists to the initial state: no media and a grid
            // holding only a fresh add tile.
            if (null != selectList) {
                selectList.clear();
            }
            if (null != adapterList) {
                adapterList.clear();
            }
            videoImageLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            add = new LocalMedia();
            add.setMimeType(-1);
            adapterList.add(add);
            recyclerImageAdapter.setNewData(adapterList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode = " + requestCode+"resultCode="+resultCode);
        // Only RESULT_OK results from mention, topic, camera or gallery are handled; a cancelled
        // picker leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 51:
                    // The picked screen must return a Serializable IRichModel under "data"; its id
                    // and name become an InsertModel tagged "@", which CreateSpace later turns
                    // into a mentioned author.
                    IRichModel atModel = (IRichModel) data.getSerializableExtra("data");
                    richEditor.insertSpecialStr(
                            new InsertModel("@", atModel.getRichEditId(),atModel.getRichEditName()));
                    break;
                case 52:
                    // The same as the mention case but tagged "#", which CreateSpace turns into a
                    // topic entry.
                    IRichModel topicModel = (IRichModel) data.getSerializableExtra("data");
                    richEditor.insertSpecialStr(
                            new InsertModel("#", topicModel.getRichEditId(),topicModel.getRichEditName()));
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    // 拍摄结果回调
                        if (selectList != null){
                            List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                            if (selectList1.size() == 1 && selectList1.get(0).getPictureType().startsWith("video")) {
                                selectList = selectList1;
                            } else {
                                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                            }
                        }else {
                            // A null selection is simply replaced by the capture.
                            selectList = PictureSelector.obtainMultipleResult(data);
                        }

                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的

                    for (LocalMedia media : selectList) {
                        // Every selected item is logged as JSON.
                        LogUtils.e(TAG, Constant.getGson().toJson(media));
                    }
                    // The grid rows are rebuilt from scratch from selectList each time, so the two
                    // lists stay in step.
                    adapterList.clear();

                    if (null != selectList && selectList.size() > 0) {
                        // The first item decides the layout: a video or audio item switches to the
                        // single video preview, with the grid hidden and adapterList left empty.
                        if (selectList.get(0).getPictureType().startsWith("video") || selectList.get(0).getMimeType() == PictureMimeType.ofAudio()) {
                            videoImageLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), videoImage);
                            // Tapping the preview plays the first selected item's original path
                            // through the selector's player.
                            videoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PictureSelector.create(PostActivity.this).externalPictureVideo(selectList.get(0).getPath());
                                }
                            });
                            // More than one item with a leading video only triggers this toast
                            // here; CreateSpacePre refuses to publish such a selection.
                            if (selectList.size() > 1) {
                                ToastUtil.showToast(mContext, "只能上传一个视频");
                            }
                        } else {
                            videoImageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapterList.addAll(selectList);
                            // The add tile is appended only while fewer than 9 images are shown,
                            // for example 8 images plus the tile, while 9 images fill the grid
                            // with no tile.
                            if (adapterList.size() < 9) {
                                adapterList.add(add);
                            }
                            recyclerImageAdapter.setNewData(adapterList);
                        }
                    } else {
                        // An empty result leaves the grid showing no rows at all, since
                        // adapterList was just cleared and the add tile is not re-added here.
                        videoImageLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        recyclerImageAdapter.setNewData(adapterList);
                    }


                    break;
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的

                    for (LocalMedia media : selectList) {
                        LogUtils.e(TAG, Constant.getGson().toJson(media));
                    }
                    adapterList.clear();
                    if (null != selectList&&selectList.size()>0) {
                        if (selectList.get(0).getPictureType().startsWith("video") || selectList.get(0).getMimeType() == PictureMimeType.ofAudio()) {
                            videoImageLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), videoImage);
                            videoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PictureSelector.create(PostActivity.this).externalPictureVideo(selectList.get(0).getPath());
                                }
                            });
                            if (selectList.size() > 1) {
                                ToastUtil.showToast(mContext, "只能上传一个视频");
                            }
                        } else {
                            videoImageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapterList.addAll(selectList);
                            // Here the count is taken from selectList before the tile is added;
                            // with 9 images no add tile is shown.
                            if (selectList.size() < 9) {
                                adapterList.add(add);
                            }
                            recyclerImageAdapter.setNewData(adapterList);
                        }
                    } else {
                        videoImageLayout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        recyclerImageAdapter.setNewData(adapterList);
                    }
                    break;
            }
        }else if (resultCode==10&&requestCode==LOCATION){
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
            address = data.getStringExtra("address");
            telephone = data.getStringExtra("telephone");
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(address);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the emoji panel; the next one goes through the discard
        // check.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
        } else {
            backDialog();
        }
    }
    /**
     * 带图片或视频的提交，先上传文件再发布
     */
    private void CreateSpacePre() {
        // Chooses the publish path by the first selected item: a single video under the duration
        // limit is uploaded and posted as type 2, images are uploaded and posted as type 1, and
        // with no media the post is sent at once as type 3.
        if (selectList != null&&selectList.size() > 0) {
            if (selectList.get(0).getPictureType().startsWith("video") || selectList.get(0).getMimeType() == PictureMimeType.ofAudio()) {
                if (selectList.size() > 1) {
                    ToastUtil.showToast(mContext, "最多只能上传一个视频");
                } else {
                    long time = selectList.get(0).getDuration();
                    // The limit is (10 + 1) * 1000 = 11000 in the units getDuration returns, which
                    // is one unit of 1000 more than the 10 shown in the toast; a duration of 10500
                    // passes and 11200 is refused.
                    if (time > (10 + 1) * 1000) {
                        ToastUtil.showToast(mContext, "视频最多不能超过10秒");
                    } else {
                        if (null != mProgDialog) {
                            mProgDialog.setMessage("动态发布中，请稍候...");
                            mProgDialog.show();
                        }
                        List<File> files = new ArrayList<>();
                        for (LocalMedia localMedia : selectList) {
                            String filePath;
                            // For video, the compressed file is sent when the picker produced one,
                            // else the original.
                            if (localMedia.isCompressed()) {
                                filePath = localMedia.getCompressPath();
                            } else {
                                filePath = localMedia.getPath();
                            }
                            files.add(new File(filePath));
                        }

                        // The upload's result is parsed with the app component's Gson; each
                        // returned file URL is collected in order and handed to CreateSpace, which
                        // keeps the progress dialog open until the post finishes.
                        LmkjHttpUtil.uploadFiles("2", files, new LmkjHttpCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                LogUtils.d(TAG, "救援图片:" + result);
                                UploadResponse uploadResponse = ArmsUtils.obtainAppComponentFromContext(mContext).gson().fromJson(result, UploadResponse.class);
                                if (null != uploadResponse) {
                                    List<FileData> fis = uploadResponse.getFis();
                                    if (null != fis && fis.size() > 0) {
                                        List<String> uris = new ArrayList<>();
                                        for (FileData fi : fis) {
                                            uris.add(fi.getUrl());
                                        }
                                        CreateSpace(2,uris);
                                        return;
                                    }
                                }
                                // A result with no files is treated like a failed upload: the
                                // dialog is closed and a toast shown, while the activity is still
                                // alive.
                                if (!isFinishing() && null != mProgDialog) {
                                    mProgDialog.dismiss();
                                }
                                ToastUtil.showToast(mContext, "图片上传失败");
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                if (!isFinishing() && null != mProgDialog) {
                                    mProgDialog.dismiss();
                                }
                                ToastUtil.showToast(mContext, "图片上传失败");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                        });
                    }
                }
            } else {
                    if (null != mProgDialog) {
                        mProgDialog.setMessage("动态发布中，请稍候...");
                        mProgDialog.show();
                    }
                    List<File> files = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        String filePath;
                        // GIFs always upload from their original path, even when a compressed path
                        // exists; other images prefer the compressed file.
                        if (localMedia.isCompressed() && !localMedia.getPath().endsWith(".gif")) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            filePath = localMedia.getPath();
                        }
                        files.add(new File(filePath));
                    }

                    // Images are uploaded as one batch and the returned URLs are posted as type 1
                    // in the order the server lists them.
                    LmkjHttpUtil.uploadFiles("0", files, new LmkjHttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            LogUtils.d(TAG, "救援图片:" + result);
                            UploadResponse uploadResponse = ArmsUtils.obtainAppComponentFromContext(mContext).gson().fromJson(result, UploadResponse.class);
                            if (null != uploadResponse) {
                                List<FileData> fis = uploadResponse.getFis();
                                if (null != fis && fis.size() > 0) {
                                    List<String> uris = new ArrayList<>();
                                    for (FileData fi : fis) {
                                        uris.add(fi.getUrl());
                                    }
                                    CreateSpace(1,uris);
                                    return;
                                }
                            }
                            if (!isFinishing() && null != mProgDialog) {
                                mProgDialog.dismiss();
                            }
                            ToastUtil.showToast(mContext, "图片上传失败");
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            if (!isFinishing() && null != mProgDialog) {
                                mProgDialog.dismiss();
                            }
                            ToastUtil.showToast(mContext, "图片上传失败");
                        }
                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                    });

            }
        } else {
            // With no media, the post is sent straight away with no URLs.
            CreateSpace(3,null);
        }
    }

    /**
     * 确认
     */
    private void CreateSpace(int type,List<String> uris) {
        // Builds the request from the global user and shop ids, the title, the optional location,
        // the column and the body HTML; type selects whether uris become images (1), videos (2) or
        // are ignored (3).
        CreateSpaceRequest spaceRequest = new CreateSpaceRequest();
        spaceRequest.setUserId(Constant.USER_ID);
        spaceRequest.setShopId(Constant.SHOP_ID);
        spaceRequest.setTitle(titleEdit.getText().toString());
        spaceRequest.setBaiduLat(latitude);
        spaceRequest.setBaiduLng(longitude);
        spaceRequest.setAddress(address);
        spaceRequest.setMobile(telephone);
        ArrayList<String> columns = new ArrayList<>();
        columns.add(column);
        spaceRequest.setColumns(columns);
        // Each inserted token in the body is sorted by its rule: "#" becomes a topic and "@"
        // becomes a mentioned author, each carrying only its id; lists that end up empty are left
        // unset on the request.
        List<InsertModel> insertModelList = richEditor.getInsertModelList();
        if (insertModelList != null && insertModelList.size() != 0) {
            List<AuthorData> calls = new ArrayList<>();
            List<TopicData> topics = new ArrayList<>();
            for (int i = 0; i < insertModelList.size(); i++) {
                InsertModel insertModel = insertModelList.get(i);
                if (insertModel.getInsertRule().equals("#")) {
                    TopicData topicData = new TopicData();
                    topicData.setId(insertModel.getInsertId());
                    topics.add(topicData);
                } else if (insertModel.getInsertRule().equals("@")) {
                    AuthorData authorData = new AuthorData();
                    authorData.setId(insertModel.getInsertId());
                    calls.add(authorData);
                }
            }
            if (topics.size() != 0) {
                spaceRequest.setTopicList(topics);
            }
            if (calls.size() != 0) {
                spaceRequest.setCalls(calls);
            }
        }
        String richHtml = richEditor.getHtmlContent();
        // A null HTML body is treated as empty so the media tags can still be appended.
        if (richHtml == null) richHtml = "";
        StringBuilder htmlContent = new StringBuilder(richHtml);
        // Media are appended after the body as HTML tags and also sent as separate lists. For
        // example, body "<p>hi</p>" with image URL u1 becomes "<p>hi</p><img src="u1" />".
        if (type == 1){
            //图片
            if (uris!=null){
                for (String uri : uris) {
                    htmlContent.append("<img src=\"" + uri + "\" " + "/>");
                }
                spaceRequest.setImages(uris);
            }
        }else if (type == 2){
            if (uris!=null){
                for (String uri : uris) {
                    // Video tags carry the controls attribute.
                    htmlContent.append("<video src=\"" + uri + "\" " + " controls " + "/>");
                }
                spaceRequest.setVideos(uris);
            }
        }
        spaceRequest.setContent(htmlContent.toString());
        // The progress dialog is shown again in onPreStart, which covers the no-media path where
        // nothing has shown it yet.
        LmkjHttpUtil.post(spaceRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!isFinishing() && null != mProgDialog && null != mProgDialog) {
                    mProgDialog.setMessage("动态发布中，请稍候...");
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A body containing an HTML document marker is treated as a server error page and
                // is not parsed as JSON.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreateSpaceResponse createSpaceResponse = Constant.getGson().fromJson(result, CreateSpaceResponse.class);
                if (null != createSpaceResponse && null != createSpaceResponse.getResultCode()) {
                    // Only result code "100" counts as published; the activity finishes and a
                    // RefreshEvent carrying this column is posted. Any other code shows the
                    // server's error message.
                    if ("100".equals(createSpaceResponse.getResultCode())) {
                        ToastUtil.showToast(PostActivity.this.mContext, "发布成功");
                        finish();
                        EventBus.getDefault().post(new RefreshEvent(column));
                    } else {
                        ToastUtil.showToast(PostActivity.this.mContext, createSpaceResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(PostActivity.this.mContext, "上传失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is closed only while the activity is not finishing.
                if (!isFinishing() && null != mProgDialog) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss() {

    }


    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the activity goes so none of their windows outlives
        // it.
        if (mProgDialog != null) mProgDialog.dismiss();
        if (alertFragmentDialog!=null){
            alertFragmentDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * The album dialog is created once and reused until one of its callbacks dismisses it and
     * drops the reference.
     */
    private void addPicture() {
        if (albumSelectDialog==null){
            albumSelectDialog = new AlbumSelectDialog();
            albumSelectDialog.setContext(this);
            albumSelectDialog.setAlbumSelectListener(this);
        }
        albumSelectDialog.show(getFragmentManager(),"albumSelectDialog");
    }

    @Override
    public void shoot(int type) {
        if (cameraSelectDialog == null){
            cameraSelectDialog = new CameraSelectDialog();
            cameraSelectDialog.setContext(this);
            cameraSelectDialog.setnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraSelectDialog.dismiss();
                    cameraSelectDialog = null;
                    rxPermissions(0,PictureMimeType.ofVideo());
                }
            });
            cameraSelectDialog.setpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraSelectDialog.dismiss();
                    cameraSelectDialog = null;
                    rxPermissions(0, PictureMimeType.ofImage());
                }
            });
        }
        cameraSelectDialog.show(getFragmentManager(),"albumSelectDialog");
        // shoot is only reached from the album dialog, so albumSelectDialog is set at this point.
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    @Override
    public void album(int type) {
        // Opens the gallery for all media types.
        rxPermissions(1, PictureMimeType.ofAll());
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    @Override
    public void cancel() {
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }


    private void rxPermissions(final int action, final int type) {
        // Both camera and gallery first need external storage write permission; a refusal only
        // shows a toast, and action 0 opens the camera while action 1 opens the gallery.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isGranted) {

                        if (isGranted) {
                            // Clears the picture selector's cache directory before each new pick.
                            PictureFileUtils.deleteCacheDirFile(PostActivity.this);
                            switch (action) {
                                case 0:
                                    // Camera mode: one shot of the given type, compressed, no
                                    // crop, with recording capped at 10 seconds; the result
                                    // arrives as REQUEST_CAMERA.
                                    PictureSelector.create(PostActivity.this)
                                            .openCamera(type)
                                            .theme(R.style.picture_white_style)
                                            .maxSelectNum(1)
                                            .minSelectNum(1)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .previewVideo(true)
                                            .enablePreviewAudio(false)
                                            .isCamera(false)
                                            .enableCrop(false)
                                            .compress(true)
                                            .glideOverride(160, 160)
                                            .hideBottomControls(false)
                                            .isGif(false)
                                            .freeStyleCropEnabled(false)
                                            .circleDimmedLayer(false)
                                            .showCropFrame(false)
                                            .showCropGrid(false)
                                            .openClickSound(false)
                                            .selectionMedia(selectList)
                                            .previewEggs(false)
                                            .cropCompressQuality(80)
                                            .minimumCompressSize(200)
                                            .videoQuality(1)
                                            .recordVideoSecond(10)
                                            .forResult(PictureConfig.REQUEST_CAMERA);
                                    break;
                                case 1:
                                    // Gallery mode: up to 9 items of any type with the current
                                    // selection preselected, compressed and GIFs shown; the result
                                    // arrives as CHOOSE_REQUEST and replaces selectList.
                                    PictureSelector.create(PostActivity.this)
                                            .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(R.style.picture_white_style)
                                            .maxSelectNum(9)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)// 是否可预览视频
                                            .enablePreviewAudio(true) // 是否可播放音频
                                            .isCamera(true)// 是否显示拍照按钮ofAll可用
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(false)// 是否裁剪
                                            .compress(true)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(false)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(selectList)// 是否传入已选图片
                                            .videoMaxSecond(10)
                                            .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                                            .minimumCompressSize(200)// 小于多少kb的图片不压缩
                                            .videoQuality(1)//视频录制质量 0 低分辨率，1 高分辨率 int
                                            .recordVideoSecond(10)//视频秒数录制 默认60s int
                                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                    break;
                            }
                        } else {
                            Toast.makeText(PostActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void add() {
        // Tapping the grid's add tile opens the album or camera chooser.
        addPicture();
    }

    @Override
    public void remove(int position) {
        try {
            selectList.remove(position);
            recyclerImageAdapter.remove(position);
            if (recyclerImageAdapter.getData().size()<9){
                if (selectList.size() == recyclerImageAdapter.getData().size()){
                    recyclerImageAdapter.addData(add);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show(int position) {
        // position indexes selectList; pictureToVideo maps the item's type to 1 for image, 2 for
        // video or 3 for audio, and picks the matching previewer.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(PostActivity.this).themeStyle(R.style.picture_white_style).openExternalPreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(PostActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(PostActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }

    private void backDialog() {
        // Leaves at once when the title, the body text and the selection are all empty; otherwise
        // a confirmation dialog warns that the edits will be lost.
        if (TextUtils.isEmpty(titleEdit.getText().toString())&&TextUtils.isEmpty(richEditor.getText().toString())&&(selectList==null||selectList.size()==0)){
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
        }else {
            if (alertFragmentDialog==null){
                alertFragmentDialog = new AlertFragmentDialog();
            }
            alertFragmentDialog.setTitleString("退出后，\n丢失本次编辑的内容");
            alertFragmentDialog.setRightString("退出");
            alertFragmentDialog.setCanceledOnTouchOutside(true);
            // Confirming exits with the same slide-out animation as the direct exit above, and
            // drops the dialog so the next back press builds a new one.
            alertFragmentDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertFragmentDialog.dismiss();
                    alertFragmentDialog = null;
                    finish();
                    overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
                }
            });
            alertFragmentDialog.show(getFragmentManager(),"alertFragmentDialog");
        }
    }


    private void sendData() {

    }
}
