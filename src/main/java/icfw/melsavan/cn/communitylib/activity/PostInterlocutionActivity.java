/*
 * Runs a question-and-answer posting screen with a title field, a rich body editor with an emoji
 * panel, a media picker and an optional location, and publishes the result. While the user types a
 * title, matching existing topics are fetched in pages of 10 and listed under the field; tapping
 * one copies its title into the field. Picked media live in selectList, and adapterList mirrors it
 * for the image grid with a trailing "add" placeholder; a single video or audio item switches the
 * grid to one preview tile instead. Publishing always goes CreateSpacePre then CreateSpace: any
 * media is uploaded first, the returned URLs go into the create request, and the progress dialog
 * stays up across both calls until the create call finishes.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import icfw.melsavan.cn.communitylib.adapter.TopicListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateTopicRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListTopicRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListTopicResponse;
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

public class PostInterlocutionActivity extends Activity implements View.OnClickListener, AlbumSelectDialog.AlbumSelectListener, RecyclerImageAdapter.ImageListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Static, so every instance shares it; onCreate overwrites the width with the screen width
     * minus 30dp each time the screen is created, while the height stays at 5000.
     */
    private static int IMAGE_MAX_WIDTH = 0;
    private static int IMAGE_MAX_HEIGHT = 5000;
    public final String TAG = this.getClass().getSimpleName();
    TextView tv_location;
    RelativeLayout contentLayout;
    LinearLayout layout_location;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private RecyclerImageAdapter recyclerImageAdapter;
    AlbumSelectDialog albumSelectDialog;
    public ProgressDialog mProgDialog;
    private AlertFragmentDialog alertFragmentDialog;
    /**
     * Media the user has picked, in picker order. The upload in CreateSpacePre, previews in show
     * and removals in remove all index into it, and it is passed back to the picker through
     * selectionMedia so the picker opens with these items already selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Backing list of the image grid: the picked images followed by the placeholder add while
     * fewer than 9 are picked. remove() relies on positions here matching positions in selectList.
     */
    private List<LocalMedia> adapterList = new ArrayList<>();
    LinearLayoutManager titleLayoutManager;
    LinearLayout titleRecyclerViewLayout;
    private RecyclerView titleRecyclerView;
    private TopicListAdapter mAdapter;
    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private TextView titleRight;
    private EditText titleEdit;
    private RichEditor richEditor;
    CameraSelectDialog cameraSelectDialog;
    LinearLayout richEditMenuLayout;
    String longitude;
    String latitude;
    String address;
    String telephone;
    /**
     * Values for CreateSpace's type argument: IMAGE puts the uploaded URLs into images, VIDEO into
     * videos, and NONE attaches no media.
     */
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int NONE = 3;
    ImageView location, emoji, crame, at, topic, videoDelete, image, videoImage;
    private RelativeLayout videoImageLayout;
    /**
     * Request code for the location screen. Its result is read only when the result code is 10, in
     * the non-RESULT_OK branch of onActivityResult.
     */
    public static final int LOCATION = 1001;
    /**
     * Placeholder grid item with mime type -1 that the adapter shows as the add tile. The same
     * object is appended again after picks and removals; videoDelete replaces it with a fresh one.
     */
    LocalMedia add;
    EmojiLayout emojiLayout;
    /**
     * Single column name sent with every post and carried by the RefreshEvent posted after a
     * successful publish.
     */
    String column = "问答";
    /**
     * Offset of the next suggestion page. refresh sets it to the size of the first page and
     * loadMore adds each further page; for example a full first page of 10 makes the next request
     * use index 10, and a further 4 results make it 14.
     */
    private int index = 0;
    /**
     * Set when a suggestion is tapped, so that the title text change this causes does not start a
     * new search; titleSearch clears it again.
     */
    Boolean isSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_post_interlocution);
        // Leaves 15dp on each side. For example a 1080 px wide screen at density 3 gives 1080 - 90
        // = 990 px.
        IMAGE_MAX_WIDTH = Constant.getScreenWidth(this) - ScreenUtils.dip2px(this, 30);

        // Must run before initView, which configures the views looked up here and would fail on
        // null fields otherwise.
        findViewById();// 控件初始化
        initProgressDialog();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 表情面板未显示时弹出软键盘
        if (emojiLayout.getVisibility() != View.VISIBLE)
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The body editor keeps the keyboard if it had focus; otherwise the title
                    // field gets it, which is the case on first entry.
                    if (richEditor.hasFocus()) {
                        imm.showSoftInput(richEditor, 0);
                    } else {
                        imm.showSoftInput(titleEdit, 0);
                    }
                }
            }, 100);
    }

    /**
     * 进度对话框初始化
     */
    private void initProgressDialog() {
        // Created once and reused for both the media upload and the create request. It cannot be
        // cancelled by the user, so it stays until a callback or onDestroy dismisses it; cancel()
        // here just leaves it hidden.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("动态发布中，请稍候...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    private void findViewById() {
        title = findViewById(R.id.title);

        titleLeft = findViewById(R.id.titleLeft);
        titleRight = findViewById(R.id.titleRight);

        // Publish rules. A title of 6 or more characters publishes whatever else is present; a
        // title of 1 to 5 characters only shows the length message. With no title, publishing
        // needs both body text and at least one media item. For example, an empty title, body "hi"
        // and one image publishes, while an empty title and empty body with one image asks for a
        // title or description.
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
                        if (titleEdit.getText().toString().length() >= 6) {
                            CreateSpacePre();
                        } else {
                            ToastUtil.showToast(mContext, getString(R.string.postLengthLimit));
                        }
                } else {
                    if (!TextUtils.isEmpty(richEditor.getHtmlContent())) {
                        if (selectList != null && selectList.size() > 0) {
                            CreateSpacePre();
                        } else {
                            ToastUtil.showToast(mContext, "请输入标题或添加图片、视频");
                        }
                    } else {
                        if (selectList != null && selectList.size() > 0) {
                            ToastUtil.showToast(mContext, "请输入标题或问题描述");
                        } else {
                            ToastUtil.showToast(mContext, "您还什么都没有填写");
                        }
                    }
                }
            }
        });

        contentLayout = findViewById(R.id.contentLayout);
        titleEdit = findViewById(R.id.titleEdit);
        richEditor = findViewById(R.id.richEditor);


        richEditMenuLayout = findViewById(R.id.richEditMenuLayout);

        location = findViewById(R.id.location);
        emoji = findViewById(R.id.emoji);
        crame = findViewById(R.id.crame);
        at = findViewById(R.id.at);
        topic = findViewById(R.id.topic);
        videoDelete = findViewById(R.id.videoDelete);
        image = findViewById(R.id.image);

        emojiLayout = findViewById(R.id.emojiLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        videoImage = findViewById(R.id.videoImage);
        videoImageLayout = findViewById(R.id.videoImageLayout);
        tv_location = findViewById(R.id.tv_location);
        layout_location = findViewById(R.id.layout_location);
    }

    /**
     * View初始化
     */
    private void initView() {
        // Wires the header, editor menu, image grid and suggestion list; every view used here
        // comes from findViewById().
        title.setText("发布问答");
        titleRight.setTextColor(getResources().getColor(R.color.text_color_3));
        titleRight.setText(getString(R.string.publish));
        titleLeft.setText(getString(R.string.community_back));
        // The header back arrow goes through the same confirmation as the hardware back key when
        // the panel is closed.
        titleLeft.setOnClickListener(v -> backDialog());

        emojiLayout.setEditTextSmile(richEditor);
        // The body watcher below enforces the same 100-character limit again on every edit.
        richEditor.setEditTextMaxLength(100);// 最大输入100字符
        at.setOnClickListener(this);
        topic.setOnClickListener(this);
        emoji.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        location.setOnClickListener(this);
        // Only location and emoji stay visible in the editor menu on this screen. at and topic
        // still have click listeners, so they would work again if made visible.
        topic.setVisibility(View.GONE);
        crame.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        at.setVisibility(View.GONE);
        titleEdit.setOnClickListener(this);
        videoDelete.setOnClickListener(this);
        layout_location.setOnClickListener(this);

        // Focusing the title hides the emoji panel and the editor menu; the menu comes back only
        // when the body editor regains focus.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emojiLayout.setVisibility(View.GONE);
                    richEditMenuLayout.setVisibility(View.GONE);
                }
            }
        });

        // Limits the title to 30 characters and runs the suggestion search on every other change.
        titleEdit.addTextChangedListener(new TextWatcher() {
            private int maxLen = 30;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over the limit the text is cut and set again, and that setText fires this
                // watcher a second time with 30 characters, which then reaches the else branch and
                // searches. For example, pasting to 35 characters with the cursor at 35 leaves the
                // first 30 characters and the cursor at 30.
                if (s.length() > maxLen) {
                    try {
                        ToastUtil.showToast(PostInterlocutionActivity.this, "最多不超过" + maxLen + "字");

                        // 截取前maxLen个字符
                        int selEndIndex = Selection.getSelectionEnd(s);
                        // Keeps the first maxLen characters, so the text cut off is always taken
                        // from the end, wherever the cursor was.
                        String str = s.toString().substring(0, maxLen);
                        titleEdit.setText(str);
                        // 设置新的光标所在位置
                        Editable newable = titleEdit.getText();
                        // The old cursor position may lie beyond the shortened text, so it is
                        // clamped to the new length.
                        if (selEndIndex > newable.length()) {
                            Selection.setSelection(newable, newable.length());
                        } else {
                            Selection.setSelection(newable, selEndIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    titleSearch(titleEdit.getText().toString());
                }
            }
        });
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    richEditMenuLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Body limit of 100 characters, matching setEditTextMaxLength above.
        richEditor.addTextChangedListener(new TextWatcher() {
            private int maxLen = 100;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the single character at index maxLen is deleted, which returns text typed
                // one character past the limit to exactly 100. For example 101 characters lose the
                // one at index 100. The setText call re-enters this watcher, which then sees 100
                // characters and does nothing.
                if (s.length() > maxLen) {
                    try {
                        ToastUtil.showToast(PostInterlocutionActivity.this, "最多不超过" + maxLen + "字");

                        // 删除超出上限的字符
                        int selEndIndex = Selection.getSelectionEnd(s);
                        s.delete(maxLen, maxLen + 1);
                        richEditor.setText(s);
                        // 设置新的光标所在位置
                        Editable newable = richEditor.getText();
                        if (selEndIndex > newable.length()) {
                            Selection.setSelection(newable, newable.length());
                        } else {
                            Selection.setSelection(newable, selEndIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A long press on the body closes the emoji panel and keeps the keyboard up while the
        // editor has focus.
        richEditor.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEditor.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEditor, 0);
                }
            }
        });

        // Width of one grid cell: the screen width minus 15dp, minus 54 px for three cells that
        // each get 9 px on the left and right from the decoration below, divided by 3. For example
        // 1080 px at density 3 gives (1080 - 45 - 54) / 3 = 327 px.
        int wight = (Constant.getScreenWidth(this) - ScreenUtils.dip2px(this, 15) - 54) / 3;
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);

        recyclerImageAdapter = new RecyclerImageAdapter(this, wight);
        recyclerImageAdapter.setImageListener(this);
        // The grid starts with only the add tile so the first tap opens the picker.
        add = new LocalMedia();
        add.setMimeType(-1);
        adapterList.add(add);
        recyclerImageAdapter.setNewData(adapterList);
        mRecyclerView.setAdapter(recyclerImageAdapter);
        // Gives every cell 9 px of space on all four sides; the 54 px in the cell width above
        // accounts for the horizontal part.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 9;
                outRect.left = 9;
                outRect.right = 9;
                outRect.bottom = 9;
            }
        });

        // title相关
        titleRecyclerViewLayout = findViewById(R.id.titleRecyclerViewLayout);
        titleRecyclerView = findViewById(R.id.titleRecyclerView);
        titleLayoutManager = new LinearLayoutManager(this);
        titleRecyclerView.setLayoutManager(titleLayoutManager);
        titleRecyclerView.addItemDecoration(new DeviderDecoration(mContext));
        mAdapter = new TopicListAdapter(true);
        // Each further page searches for the current title text, starting at index.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore(titleEdit.getText().toString());
            }
        }, titleRecyclerView);
        // New suggestion rows fade in; tapping one goes to onItemClick below.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(this);
        titleRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the location icon and the location row open the same screen with request code
        // LOCATION.
        if (id == R.id.location) {
            // 位置相关
            ARouter.getInstance().build("/service/LocationResultActivity")
                    .navigation(PostInterlocutionActivity.this, LOCATION);
        } else if (id == R.id.layout_location) {
            // 位置相关
            ARouter.getInstance().build("/service/LocationResultActivity")
                    .navigation(PostInterlocutionActivity.this, LOCATION);
        } else if (id == R.id.at) {
            // @ 相关
            startActivityForResult(new Intent(PostInterlocutionActivity.this, AtListActivity.class), 51);
            // Request code 51 is handled in onActivityResult, which inserts the chosen entry into
            // the body prefixed with "@"; the screen slides in from the bottom.
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (id == R.id.topic) {
            // # 相关
            startActivityForResult(new Intent(PostInterlocutionActivity.this, TopicListActivity.class), 52);
            // Request code 52 is handled in onActivityResult, which inserts the chosen entry into
            // the body prefixed with "#".
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (id == R.id.emoji) {
            // The keyboard is asked to hide first and the panel is toggled 200 ms later, so the
            // panel is not shown while the keyboard is still open. A second tap closes it again.
            emojiLayout.hideKeyboard();
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PostInterlocutionActivity.this.emojiLayout.getVisibility() == View.VISIBLE) {
                        PostInterlocutionActivity.this.emojiLayout.setVisibility(View.GONE);
                    } else {
                        PostInterlocutionActivity.this.emojiLayout.setVisibility(View.VISIBLE);
                    }
                }
            },200);
        } else if (id == R.id.contentLayout) {
            // 隐藏表情并让正文获取焦点
            emojiLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Tapping the empty content area closes the emoji panel and moves focus and
                    // the keyboard to the body. post() runs this after the current click has been
                    // handled.
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    }
                    richEditor.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEditor, 0);
                }
            });
        } else if (id == R.id.videoDelete) {
            // The delete button sits on the video preview, so this drops the whole selection,
            // brings the grid back and restarts it with a fresh add tile.
            if (selectList != null) {
                selectList.clear();
            }
            if (adapterList != null) {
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
        // Picker, camera, "@" and "#" results are read only with RESULT_OK. The location screen
        // answers with result code 10, handled in the else branch.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode = " + requestCode + "resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The returned list replaces the whole selection, since the gallery is opened
                // preloaded with selectList.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Logs each picked item as JSON.
                    for (LocalMedia media : selectList) {
                        LogUtils.e(TAG, Constant.getGson().toJson(media));
                    }
                    // The grid list is rebuilt from scratch below, so stale entries and a leftover
                    // add tile never remain.
                    adapterList.clear();
                    if (selectList != null && selectList.size() > 0) {
                        // The mode depends only on the first item. A video or audio first item
                        // switches to the single preview tile. For example, [video, image] shows
                        // the video and the "only one video" message, and CreateSpacePre refuses
                        // to publish while more than one item is selected.
                        if (selectList.get(0).getPictureType().startsWith("video") ||
                                selectList.get(0).getMimeType() == PictureMimeType.ofAudio()) {
                            // 视频、音频
                            videoImageLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), videoImage);
                            // Tapping the preview plays the first item's file with the picker's
                            // external player.
                            videoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PictureSelector.create(PostInterlocutionActivity.this)
                                            .externalPictureVideo(selectList.get(0).getPath());
                                }
                            });

                            if (selectList.size() > 1) {
                                ToastUtil.showToast(mContext, "只能上传一个视频");
                            }
                        } else {
                            videoImageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapterList.addAll(selectList);
                            // The add tile is kept only while there is room: 8 picks give 8 cells
                            // plus the add tile, and 9 picks give 9 cells and no add tile.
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
                // A single recorded video replaces the whole selection. Any other camera result is
                // appended to the current selection; for example 3 picked images plus one new
                // photo make 4.
                case PictureConfig.REQUEST_CAMERA:
                    // 拍摄结果回调
                    if (selectList != null) {
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        if (result.size() == 1 && result.get(0).getPictureType().startsWith("video")) {
                            selectList = result;

                        } else {
                            selectList.addAll(PictureSelector.obtainMultipleResult(data));
                        }
                    } else {
                        selectList = PictureSelector.obtainMultipleResult(data);
                    }

                    for (LocalMedia media : selectList) {
                        LogUtils.e(TAG, Constant.getGson().toJson(media));
                    }
                    adapterList.clear();
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).getPictureType().startsWith("video") ||
                                selectList.get(0).getMimeType() == PictureMimeType.ofAudio()) {
                            // 视频、音频
                            videoImageLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), videoImage);
                            videoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PictureSelector.create(PostInterlocutionActivity.this)
                                            .externalPictureVideo(selectList.get(0).getPath());
                                }
                            });

                            if (selectList.size() > 1) {
                                ToastUtil.showToast(mContext, "只能上传一个视频");
                            }
                        } else {
                            videoImageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapterList.addAll(selectList);
                            // At this point adapterList holds only the picks, so this is the same
                            // "fewer than 9" test as in the gallery branch.
                            if (adapterList.size() < 9) {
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
                case 51:
                    // @结果回调
                    IRichModel atModel = (IRichModel) data.getSerializableExtra("data");
                    InsertModel atInsertModel = new InsertModel(
                            "@",
                            atModel.getRichEditId(),
                            atModel.getRichEditName());
                    richEditor.insertSpecialStr(atInsertModel);
                    break;
                case 52:
                    // #结果回调
                    IRichModel topicModel = (IRichModel) data.getSerializableExtra("data");
                    InsertModel topicInsertModel = new InsertModel(
                            "#",
                            topicModel.getRichEditId(),
                            topicModel.getRichEditName());
                    richEditor.insertSpecialStr(topicInsertModel);
                    break;
            }
        } else {
            if (resultCode == 10 && requestCode == LOCATION) {
                // All four extras are stored, but CreateSpace puts only address into the post; the
                // address is also shown under the editor.
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                address = data.getStringExtra("address");
                telephone = data.getStringExtra("telephone");
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(address);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel; only a back press with the panel closed reaches
        // the exit confirmation.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
        } else {
            backDialog();
        }
    }

    /**
     * 上传动态
     */
    private void CreateSpacePre() {
        // Three paths: a video or audio selection uploads one file and publishes as VIDEO, an
        // image selection uploads all files and publishes as IMAGE, and an empty selection
        // publishes text only as NONE.
        if (selectList != null && selectList.size() > 0) {
            // Like the grid, the first item decides the kind. A video needs to be the only item
            // and at most 11000 ms long; for example 10500 ms passes and 12000 ms is refused.
            if (selectList.get(0).getPictureType().startsWith("video") ||
                    selectList.get(0).getMimeType() == PictureMimeType.ofAudio()) {
                if (selectList.size() > 1) {
                    ToastUtil.showToast(mContext, "最多只能上传一个视频");
                    return;
                } else {
                    if (selectList.get(0).getDuration() > 11000L) {
                        ToastUtil.showToast(mContext, "视频最多不能超过10秒");
                        return;
                    }
                }

                // Shown here because the upload comes first; the create call then reuses the same
                // dialog.
                if (mProgDialog != null) {
                    mProgDialog.setMessage("动态发布中，请稍候...");
                    mProgDialog.show();
                }
                List<File> publishList = new ArrayList<File>();
                for (LocalMedia media : selectList) {
                    // Uses the compressed file when the picker made one, otherwise the original.
                    String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    publishList.add(new File(path));
                }
                // On a parsable response with at least one file, the URLs are handed to
                // CreateSpace and the method returns with the dialog still showing, because
                // CreateSpace's onFinish dismisses it. Every other outcome dismisses the dialog
                // and shows the upload failure message.
                LmkjHttpUtil.uploadFiles("2", publishList, new LmkjHttpCallBack() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        LogUtils.d(TAG, "救援图片:" + t);
                        UploadResponse response = null;
                        try {
                            // A parse error is only printed; response stays null and the code
                            // falls through to the failure message.
                            response = ArmsUtils.obtainAppComponentFromContext(mContext).gson().fromJson(t, UploadResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (response != null) {
                            List<FileData> datas = response.getFis();
                            if (datas != null && datas.size() > 0) {
                                List<String> imaLists = new ArrayList<String>();
                                for (FileData data : datas) {
                                    imaLists.add(data.getUrl());
                                }
                                CreateSpace(VIDEO, imaLists);
                                return;
                            }
                        }
                        // isFinishing() is checked so the dialog is not touched while the activity
                        // is closing.
                        if (!isFinishing() && mProgDialog != null) {
                            mProgDialog.dismiss();
                        }
                        ToastUtil.showToast(mContext, "图片上传失败");
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        if (!isFinishing()) {
                            if (mProgDialog != null) {
                                mProgDialog.dismiss();
                            }
                        }
                        ToastUtil.showToast(mContext, "图片上传失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            } else {
                if (mProgDialog != null) {
                    mProgDialog.setMessage("动态发布中，请稍候...");
                    mProgDialog.show();
                }
                List<File> publishList = new ArrayList<File>();
                for (LocalMedia media : selectList) {
                    String path = media.getPath();
                    // GIFs always upload the original file so they keep their animation; other
                    // compressed images use the compressed copy. The check looks at the original
                    // path's extension.
                    if (media.isCompressed() && !path.endsWith(".gif")) {
                        path = media.getCompressPath();
                    }
                    publishList.add(new File(path));
                }
                // Same success and failure handling as the video upload, but the URLs are
                // published as IMAGE.
                LmkjHttpUtil.uploadFiles("0", publishList, new LmkjHttpCallBack() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        LogUtils.d(TAG, "救援图片:" + t);
                        UploadResponse response = null;
                        try {
                            response = ArmsUtils.obtainAppComponentFromContext(mContext).gson().fromJson(t, UploadResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (response != null) {
                            List<FileData> datas = response.getFis();
                            if (datas != null && datas.size() > 0) {
                                List<String> imaLists = new ArrayList<String>();
                                for (FileData data : datas) {
                                    imaLists.add(data.getUrl());
                                }
                                CreateSpace(IMAGE, imaLists);
                                return;
                            }
                        }
                        if (!isFinishing() && mProgDialog != null) {
                            mProgDialog.dismiss();
                        }
                        ToastUtil.showToast(mContext, "图片上传失败");
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        if (!isFinishing()) {
                            if (mProgDialog != null) {
                                mProgDialog.dismiss();
                            }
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
            // No media to upload, so the dialog is shown by CreateSpace's onPreStart instead.
            CreateSpace(NONE, null);
        }
    }

    /**
     * 上传动态
     */
    private void CreateSpace(final int type, List<String> imaLists) {
        // Builds the request from the fixed user and shop ids, the title, the address, the one
        // column and the body HTML. The type decides whether the URLs go to images, to videos or,
        // for NONE, nowhere.
        CreateTopicRequest createSpaceRequest = new CreateTopicRequest();
        createSpaceRequest.setUserId(Constant.USER_ID);
        createSpaceRequest.setShopId(Constant.SHOP_ID);
        TopicData data = new TopicData();
        data.setTitle(titleEdit.getText().toString());
        data.setAddress(address);
        ArrayList<String> strings = new ArrayList<String>();
        strings.add(column);
        data.setColumns(strings);
        String str = richEditor.getHtmlContent();
        // Content is never null in the request: an empty editor sends an empty string.
        if (str == null) {
            str = "";
        }

        // The body passes through the builder unchanged.
        StringBuilder builder = new StringBuilder(str);

        if (type == IMAGE) {
            // A null list leaves the field unset instead of sending null.
            if (imaLists != null) {
                data.setImages(imaLists);
            }
        } else if (type == VIDEO) {
            if (imaLists != null) {
                data.setVideos(imaLists);
            }
        }

        data.setContent(builder.toString());
        createSpaceRequest.setData(data);
        LmkjHttpUtil.post(createSpaceRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // On the media paths the dialog is already up from CreateSpacePre, so this only
                // resets its message.
                if (!isFinishing()) {
                    if (mProgDialog != null) {
                        if (mProgDialog != null) {
                            mProgDialog.setMessage("动态发布中，请稍候...");
                            mProgDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // An HTML page in place of JSON is treated as a server error before any parsing is
                // attempted.
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreateSpaceResponse response = Constant.getGson().fromJson(t, CreateSpaceResponse.class);
                if (response != null && response.getResultCode() != null) {
                    // "100" is the only result code treated as success. finish() does not stop
                    // this method, so the RefreshEvent is still posted for listeners of this
                    // column; any other code shows the server's error message.
                    if ("100".equals(response.getResultCode())) {
                        ToastUtil.showToast(mContext, "发布成功");
                        finish();
                        // 发送刷新消息
                        EventBus.getDefault().post(new RefreshEvent(column));
                    } else {
                        ToastUtil.showToast(mContext, response.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, "上传失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, "上传失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the dialog after every create attempt, successful or not, which also
                // ends the dialog left showing by a successful upload.
                if (!isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing when the activity is destroyed are dismissed here so their windows
        // do not outlive it.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (alertFragmentDialog != null) {
            alertFragmentDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 显示相册选择对话框
     */
    private void addPicture() {
        // Created on demand with this activity as its listener. shoot, album and cancel each
        // dismiss it and clear the field, so the next tap on the add tile builds a new one.
        if (albumSelectDialog == null) {
            albumSelectDialog = new AlbumSelectDialog();
            albumSelectDialog.setContext(this);
            albumSelectDialog.setAlbumSelectListener(this);
        }
        albumSelectDialog.show(getFragmentManager(), "albumSelectDialog");
    }

    @Override
    public void shoot(int selectCode) {
        // 拍摄
        if (cameraSelectDialog == null) {
            cameraSelectDialog = new CameraSelectDialog();
            cameraSelectDialog.setContext(this);
            cameraSelectDialog.setnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraSelectDialog.dismiss();
                    cameraSelectDialog = null;
                    // 拍视频
                    rxPermissions(0, PictureMimeType.ofVideo());
                }
            });
            cameraSelectDialog.setpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraSelectDialog.dismiss();
                    cameraSelectDialog = null;
                    // 拍照
                    rxPermissions(0, PictureMimeType.ofImage());
                }
            });
        }
        cameraSelectDialog.show(getFragmentManager(), "albumSelectDialog");
        // The album dialog closes only after the camera dialog has been shown, and the field is
        // cleared for the next addPicture.
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    @Override
    public void album(int selectCode) {
        // 相册
        rxPermissions(1, PictureMimeType.ofAll());
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    @Override
    public void cancel() {
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    /**
     * 动态权限申请，授权后打开相机(action 0)或相册(action 1)
     */
    private void rxPermissions(final int action, final int type) {
        // Requests storage write permission. If granted, the picker cache is cleared and the
        // camera (action 0) or gallery (action 1) opens; any other action does nothing. If
        // refused, a message is shown.
        RxPermissions rxPermission = new RxPermissions(PostInterlocutionActivity.this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 已授权
                            PictureFileUtils.deleteCacheDirFile(PostInterlocutionActivity.this);

                            switch (action) {
                                case 0:
                                    // Camera mode takes one item at a time and compresses photos
                                    // of 200 kB and more. Recording stops at 10 seconds, and the
                                    // result arrives as REQUEST_CAMERA, which appends it to the
                                    // selection unless it is a single video.
                                    PictureSelector.create(PostInterlocutionActivity.this)
                                            .openCamera(type)
                                            .theme(R.style.picture_white_style)// 主题样式
                                            .maxSelectNum(1)// 最大图片选择数量 int
                                            .minSelectNum(1)// 最小选择数量 int
                                            .selectionMode(1)// 单选
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .previewVideo(true)// 是否可预览视频 true or false
                                            .enablePreviewAudio(false) // 是否可播放音频 true or false
                                            .isCamera(false)// 是否显示拍照按钮 true or false
                                            .enableCrop(false)// 是否裁剪 true or false
                                            .compress(true)// 是否压缩 true or false
                                            .glideOverride(160, 160)// int glide 加载宽高
                                            .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                                            .isGif(false)// 是否显示gif图片 true or false
                                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                                            .openClickSound(false)// 是否开启点击声音 true or false
                                            .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                                            .previewEggs(false)// 预览图片时是否增强左右滑动图片体验 true or false
                                            .cropCompressQuality(80)// 裁剪压缩质量 int
                                            .minimumCompressSize(200)// 小于200kb的图片不压缩
                                            .videoQuality(1)// 视频录制质量 0 or 1 int
                                            .recordVideoSecond(10)// 视频录制秒数 int
                                            .forResult(PictureConfig.REQUEST_CAMERA);// 结果回调onActivityResult code
                                    break;
                                // Gallery mode allows up to 9 items of any type, including GIFs,
                                // opened with the current selection preselected. Videos longer
                                // than 10 seconds are not offered, and the result arrives as
                                // CHOOSE_REQUEST, which replaces the whole selection.
                                case 1:
                                    // 进入相册
                                    PictureSelector.create(PostInterlocutionActivity.this)
                                            .openGallery(PictureMimeType.ofAll())
                                            .theme(R.style.picture_white_style)// 主题样式
                                            .maxSelectNum(9)// 最大图片选择数量 int
                                            .minSelectNum(1)// 最小选择数量 int
                                            .imageSpanCount(4)// 每行显示个数 int
                                            .selectionMode(2)// 多选
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .previewVideo(true)// 是否可预览视频 true or false
                                            .enablePreviewAudio(true) // 是否可播放音频 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .isZoomAnim(true)// 图片列表点击缩放效果
                                            .enableCrop(false)// 是否裁剪 true or false
                                            .compress(true)// 是否压缩 true or false
                                            .synOrAsy(true)// 同步压缩
                                            .glideOverride(160, 160)// int glide 加载宽高
                                            .withAspectRatio(1, 1)// int 裁剪比例
                                            .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                                            .isGif(true)// 是否显示gif图片 true or false
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                                            .openClickSound(false)// 是否开启点击声音 true or false
                                            .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                                            .videoMaxSecond(10)
                                            .cropCompressQuality(80)// 裁剪压缩质量 int
                                            .minimumCompressSize(200)// 小于200kb的图片不压缩
                                            .videoQuality(1)// 视频录制质量 0 or 1 int
                                            .recordVideoSecond(10)// 视频录制秒数 int
                                            .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                                    break;
                            }
                        } else {
                            Toast.makeText(PostInterlocutionActivity.this,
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
        addPicture();
    }

    @Override
    public void remove(int position) {
        try {
            selectList.remove(position);
            recyclerImageAdapter.remove(position);
            if (recyclerImageAdapter.getData().size() < 9 &&
                    recyclerImageAdapter.getData().size() == selectList.size()) {
                recyclerImageAdapter.addData(add);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show(int position) {
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(PostInterlocutionActivity.this).themeStyle(R.style.picture_white_style)
                            .openExternalPreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(PostInterlocutionActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(PostInterlocutionActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }

    /**
     * Leaves at once when title, body and selection are all empty. Otherwise it asks first,
     * reusing the dialog if one already exists; confirming closes and clears it and then finishes
     * with the slide-out animation.
     */
    private void backDialog() {
        if (TextUtils.isEmpty(titleEdit.getText().toString()) &&
                TextUtils.isEmpty(richEditor.getText().toString()) &&
                (selectList == null || selectList.size() == 0)) {
            // 什么都没做
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
        } else {
            if (alertFragmentDialog == null) {
                alertFragmentDialog = new AlertFragmentDialog();
            }
            alertFragmentDialog.setTitleString("退出后，\n丢失本次编辑的内容");
            alertFragmentDialog.setRightString("退出");
            alertFragmentDialog.setCanceledOnTouchOutside(true);
            alertFragmentDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertFragmentDialog.dismiss();
                    alertFragmentDialog = null;
                    finish();
                    overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
                }
            });
            alertFragmentDialog.show(getFragmentManager(), "alertFragmentDialog");
        }
    }

    /**
     * The search runs only for non-empty text that was not just set by tapping a suggestion; that
     * tap consumes the flag here. Clearing the title hides the suggestions.
     */
    private void titleSearch(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (isSelected) {
                isSelected = false;
            } else {
                refresh();
            }
        }else {
            titleRecyclerViewLayout.setVisibility(View.GONE);
        }
    }

    private void refresh() {
        // Load-more stays off while the first page is loading and onFinish turns it back on, so a
        // load-more request cannot run during a refresh.
        mAdapter.setEnableLoadMore(false);
        LogUtils.e(TAG, "refresh()");
        ListTopicRequest request = new ListTopicRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        request.setSearchValue(titleEdit.getText().toString());
        // Always asks for the first 10 matches of the current title.
        request.setIndex("0");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListTopicResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, ListTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<TopicData> datas = response.getDatas();
                        if (datas != null) {
                            // A new result list is shown from the top. index becomes the number of
                            // rows received, and the next page continues from there.
                            titleLayoutManager.scrollToPositionWithOffset(0, 0);
                            index = datas.size();
                            setData(true, datas);
                        }
                    } else {
                        // The toast shows the raw result code.
                        Toast.makeText(PostInterlocutionActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(PostInterlocutionActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Fetches the next 10 matches after index for the given key.
     */
    private void loadMore(String key) {
        LogUtils.e(TAG, "loadMore()");
        ListTopicRequest request = new ListTopicRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        request.setIndex(String.valueOf(index));
        request.setSearchValue(key);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListTopicResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, ListTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<TopicData> datas = response.getDatas();
                        if (datas != null) {
                            // index advances only on success, so a retry after loadMoreFail asks
                            // for the same page again.
                            index = index + datas.size();
                            setData(false, datas);
                        }
                    } else {
                        Toast.makeText(PostInterlocutionActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // Both a refused code and an unreadable reply mark the load as failed so
                        // the adapter can offer a retry.
                        mAdapter.loadMoreFail();
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(PostInterlocutionActivity.this, "服务错误");
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * A page shorter than 10 rows means no more results. For example a refresh with 3 rows shows
     * the list and ends loading, a refresh with 0 rows hides it, and a full page of 10 calls
     * loadMoreComplete so scrolling can request the next page. The current title is passed to the
     * adapter as its key.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        mAdapter.setKey(titleEdit.getText().toString());
        if (isRefresh) {
            if (size > 0) {
                titleRecyclerViewLayout.setVisibility(View.VISIBLE);
            } else {
                titleRecyclerViewLayout.setVisibility(View.GONE);
            }
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < 10) {
            // isRefresh is passed straight through to loadMoreEnd, so a short first page and a
            // short later page end loading differently.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag must be set before setText, because setText runs the title watcher at once, and
        // the watcher would otherwise start a new search for the chosen title.
        isSelected = true;
        titleEdit.setText(((TopicData) adapter.getItem(position)).getTitle());
        titleRecyclerViewLayout.setVisibility(View.GONE);
        // Moves the cursor to the end of the copied title.
        titleEdit.setSelection(titleEdit.getText().toString().length());
    }

    /**
     * Draws a 2 px line between suggestion rows in the background colour and adds matching space
     * above each row after the first.
     */
    class DeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint = new Paint();
        private int deviderHeight;

        public DeviderDecoration(Context context) {
            dividerPaint.setColor(context.getResources().getColor(R.color.background_gray));
            deviderHeight = 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildAdapterPosition(view);
            // With no headers, positions 1 and later get the 2 px gap and row 0 gets none, so no
            // gap appears above the first row.
            if (pos > mAdapter.getHeaderLayoutCount()) {

                outRect.top = deviderHeight;
            }

        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Draws below each visible row except the last, matching the gaps reserved above the
            // rows that follow; for example 3 visible rows get 2 lines. Each line runs from the
            // left to the right padding.
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                c.drawRect(left, view.getBottom(), right, view.getBottom() + deviderHeight, dividerPaint);
            }
        }
    }

    private void sendData() {
    }

    @Override
    public void onDismiss() {

    }

}
