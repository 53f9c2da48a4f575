/*
 * Screen for joining a topic: the user writes a post in a rich text editor with @-mentions,
 * #-topics and emoji, attaches up to nine pictures or a single video, and publishes it. onCreate
 * reads the TopicData extra and inserts it into the editor as a # tag. Picker results fill
 * selectList, which is the upload source, and adapterList, which is what the grid shows plus a
 * trailing placeholder tile. Publishing first runs CreateSpacePre, which uploads every selected
 * file in parallel as Base64 and zips the returned URLs; CreateSpace then builds the post from the
 * editor HTML, the inserted tags and those URLs. A success result closes the screen with
 * RESULT_OK, and leaving with unsaved content goes through a confirm dialog in backDialog.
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
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mikepenz.iconics.view.IconicsCheckableTextView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.RecyclerImageAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceRequest;
import icfw.melsavan.cn.communitylib.domain.request.FileUploadRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceResponse;
import icfw.melsavan.cn.communitylib.domain.response.FileUploadResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;
import icfw.melsavan.cn.communitylib.richeditor.model.InsertModel;
import icfw.melsavan.cn.communitylib.utils.CommonUtil;
import icfw.melsavan.cn.communitylib.widght.AlertFragmentDialog;
import icfw.melsavan.cn.communitylib.widght.EmojiLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import widget.album.AlbumSelectDialog;

public class TakePartInTopicActivity extends Activity implements View.OnClickListener, RecyclerImageAdapter.ImageListener, AlbumSelectDialog.AlbumSelectListener {
    /**
     * Tapping this area hides the emoji panel and asks for the keyboard on the editor (see
     * onClick).
     */
    RelativeLayout contentLayout;
    LinearLayout richEditMenuLayout;
    ImageView image;
    ImageView emoji;
    ImageView crame;
    ImageView at;
    ImageView topic;
    /**
     * One dialog serves both stages: it is shown during upload, shown again in the publish
     * request's onPreStart, and dismissed on upload error, in onFinish and in onDestroy.
     */
    public ProgressDialog mProgDialog;
    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private TextView titleRight;
    private RichEditor richEditor;
    /**
     * Built from getClass(), so the log tag is the runtime class's simple name.
     */
    public final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    /**
     * Media picked so far; drives uploads, previews and the back-dialog check. It is also handed
     * back to the picker through selectionMedia as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Backing list for the image grid: the selected media in order, followed by the add
     * placeholder while there is room for more.
     */
    private List<LocalMedia> adapterList = new ArrayList<>();
    private RecyclerImageAdapter recyclerImageAdapter;
    private RelativeLayout videoImageLayout;
    ImageView videoImage;
    private Context mContext;
    /**
     * Static, so every instance shares it, and it is recomputed in each onCreate as screen width
     * minus 30dp.
     */
    private static int IMAGE_MAX_WIDTH;
    private static int IMAGE_MAX_HEIGHT = 5000;
    EmojiLayout emojiLayout;
    /**
     * Topic this post joins, read from the "topic" extra; it stays null when the extra is absent.
     */
    private TopicData topicData;
    /**
     * Type codes passed to CreateSpace; only IMAGE makes it append uploaded URLs to the content
     * and the images list.
     */
    public static final int IMAGE = 1;
    public static final int NONE = 3;

    /**
     * Views must be bound by findViewById() before initView uses them, and both run after
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_part_in);
        mContext = this;
        // Example: a 1080px-wide screen at density 3 loses 30dp = 90px, giving 990.
        IMAGE_MAX_WIDTH = Constant.getScreenWidth(this) - ScreenUtils.dip2px(this, 30);
        if (getIntent() != null && getIntent().getSerializableExtra("topic") != null) {
            topicData = (TopicData) getIntent().getSerializableExtra("topic");
            LogUtils.e(TAG, Constant.getGson().toJson(topicData));
        }
        findViewById();
        initProgressDialog();
        initView();
    }

    /**
     * The keyboard is only requested when the emoji panel is hidden, so returning to the screen
     * does not cover an open panel. The request is posted 100 ms later instead of being made
     * inside onResume itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (emojiLayout.getVisibility() != View.VISIBLE) {
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(richEditor, 0);
                }
            }, 100);
        }
    }

    /**
     * The dialog is not cancelable, so back cannot close it while an upload or publish is running.
     * The cancel() call leaves a never-shown dialog hidden.
     */
    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("正在上传...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Private no-argument helper that binds every view field from activity_take_part_in; it must
     * run after setContentView or each lookup returns null.
     */
    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (TextView) findViewById(R.id.titleRight);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        richEditor = (RichEditor) findViewById(R.id.richEditor);
        richEditMenuLayout = (LinearLayout) findViewById(R.id.richEditMenuLayout);
        emoji = (ImageView) findViewById(R.id.emoji);
        crame = (ImageView) findViewById(R.id.crame);
        at = (ImageView) findViewById(R.id.at);
        topic = (ImageView) findViewById(R.id.topic);
        image = (ImageView) findViewById(R.id.image);
        emojiLayout = (EmojiLayout) findViewById(R.id.emojiLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        videoImage = (ImageView) findViewById(R.id.videoImage);
        videoImageLayout = (RelativeLayout) findViewById(R.id.videoImageLayout);
    }

    private void initView() {
        title.setText(getString(R.string.takePartInTopic));
        titleRight.setTextColor(getResources().getColor(R.color.commonRes_colorAccent));
        titleRight.setText(getString(R.string.publish));
        // Publishing requires non-empty editor text. Attached media alone is not enough and only
        // produces a toast.
        titleRight.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(richEditor.getText().toString())) {
                CreateSpacePre();
            } else ToastUtil.showToast(mContext, "发送内容为空");
        });
        titleLeft.setOnClickListener(view -> {
            backDialog();
        });

        // Binds the emoji panel to the editor so chosen emoji are written into it.
        emojiLayout.setEditTextSmile(richEditor);
        at.setOnClickListener(this);
        topic.setOnClickListener(this);
        emoji.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        // With the camera and image buttons hidden, media can only be added through the grid's add
        // tile, which calls add().
        crame.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        // After 500 ms the incoming topic is inserted as a # model carrying its id. That puts it
        // in getInsertModelList, so CreateSpace sends it in the topic list.
        richEditor.postDelayed(new Runnable() {
            @Override
            public void run() {
                richEditor.insertSpecialStr(new InsertModel("#", topicData.getId(), topicData.getRichEditName()));
            }
        }, 500);
        // A long press on the editor closes the emoji panel and, when the editor has focus, brings
        // the keyboard back.
        richEditor.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEditor.hasFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(richEditor, 0);
                }
            }
        });

        // Example: 1080px minus 15dp (45px at density 3) is 1035. Subtracting 54 gives 981, and
        // integer division by 3 gives 327px per column.
        int imageColWidth = Constant.getScreenWidth(this) - ScreenUtils.dip2px(this, 15);
        // three columns, each with 9px item offsets on both sides
        imageColWidth = (imageColWidth - 3 * 18) / 3;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        recyclerImageAdapter = new RecyclerImageAdapter(this, imageColWidth);
        recyclerImageAdapter.setImageListener(this);
        // Placeholder entry that represents the add tile. It is given mime type -1, is found by
        // reference through contains(add), and is always kept last in adapterList.
        add = new LocalMedia();
        add.setMimeType(-1);
        adapterList.add(add);
        recyclerImageAdapter.setNewData(adapterList);
        mRecyclerView.setAdapter(recyclerImageAdapter);
        // Nine pixels on each side gives every item 18px of horizontal padding, which matches the
        // 18px subtracted per column above.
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
    }

    /**
     * The at and topic buttons open pickers under request codes 51 and 52, whose results are
     * handled in onActivityResult. The emoji button and the content area switch between the emoji
     * panel and the keyboard.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.at) {
            startActivityForResult(new Intent(this, AtListActivity.class), 51);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (id == R.id.topic) {
            startActivityForResult(new Intent(this, TopicListActivity.class), 52);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (id == R.id.emoji) {
            // The keyboard is hidden first. The panel is toggled 200 ms later, after that hide
            // request has been issued.
            emojiLayout.hideKeyboard();
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    } else emojiLayout.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else if (id == R.id.contentLayout) {
            emojiLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(richEditor, 0);

                }
            });
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves selectList, adapterList and the
     * editor untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode = " + requestCode + "resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtils.e(TAG, Constant.getGson().toJson(media));
                    }
                    // adapterList is cleared here and rebuilt below from selectList and the
                    // placeholder.
                    adapterList.clear();
                    if (selectList != null && selectList.size() > 0) {
                        // The first item decides the layout. A video type string or audio mime
                        // type switches to the single preview image; anything else uses the grid.
                        if (selectList.get(0).getPictureType().startsWith("video") || (selectList.get(0).getMimeType() == PictureMimeType.ofAudio())) {
                            videoImageLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), videoImage);
                            // The listener reads selectList when it is clicked, so it plays
                            // whatever item is first at that moment.
                            videoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PictureSelector.create(TakePartInTopicActivity.this).externalPictureVideo(selectList.get(0).getPath());

                                }
                            });
                            // Example: a video followed by two images gives three items, which are
                            // cut to the video alone with a toast. The sublist is copied into a
                            // new ArrayList so later edits act on a standalone list.
                            if (selectList.size() > 1) {
                                ToastUtil.showToast(mContext, "只能上传一个视频");
                                selectList = new ArrayList<>(selectList.subList(0, 1));
                            }
                        } else {
                            videoImageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapterList.addAll(selectList);
                            // The add tile is appended only below the picker's nine-item limit:
                            // four pictures make five tiles, while nine pictures make nine tiles
                            // with no add tile.
                            if (selectList.size() < 9) {
                                adapterList.add(add);
                            }
                            recyclerImageAdapter.setNewData(adapterList);
                        }
                    } else {
                        // adapterList was cleared above and nothing is re-added here, so the grid
                        // receives an empty list.
                        videoImage.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        recyclerImageAdapter.setNewData(adapterList);
                    }


                    break;
                // This is the camera result. A single video replaces the current
                // selection; anything else is appended to it.
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    if (selectList != null) {
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        if (list.size() == 1 && list.get(0).getPictureType().startsWith("video")) {
                            selectList = list;
                        } else {
                            // The result is read again and appended. Example: taking a photo with
                            // two pictures already selected leaves three.
                            List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                            selectList.addAll(list1);
                        }


                    } else {
                        // Only reached when selectList is null; the camera result then becomes the
                        // whole selection.
                        selectList = PictureSelector.obtainMultipleResult(data);

                    }
                    for (LocalMedia media : selectList) {
                        LogUtils.e(TAG, Constant.getGson().toJson(media));
                    }
                    adapterList.clear();
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).getPictureType().startsWith("video") || (selectList.get(0).getMimeType() == PictureMimeType.ofAudio())) {
                            videoImageLayout.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), videoImage);
                            videoImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PictureSelector.create(TakePartInTopicActivity.this).externalPictureVideo(selectList.get(0).getPath());

                                }
                            });
                            if (selectList.size() > 1) {
                                ToastUtil.showToast(mContext, "只能上传一个视频");
                                selectList = new ArrayList<>(selectList.subList(0, 1));
                            }
                        } else {
                            videoImageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapterList.addAll(selectList);
                            // adapterList was cleared and then filled from selectList, so its size
                            // equals selectList's here. Example: eight items get an add tile; nine
                            // or more do not.
                            if (adapterList.size() < 9) {
                                adapterList.add(add);
                            }
                            recyclerImageAdapter.setNewData(adapterList);
                        }
                    } else {
                        videoImage.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        recyclerImageAdapter.setNewData(adapterList);
                    }
                    break;
                // Request 51 comes from AtListActivity. Its IRichModel is inserted as an @ model,
                // which CreateSpace later turns into an AuthorData entry in calls.
                case 51:
                    IRichModel richModel = (IRichModel) data.getSerializableExtra("data");
                    richEditor.insertSpecialStr(new InsertModel("@", richModel.getRichEditId(), richModel.getRichEditName()));
                    Log.d("", getString(R.string.app_name));
                    break;
                case 52:
                    // This local shadows the topicData field, so the topic passed in at launch is
                    // left unchanged.
                    IRichModel topicData = (IRichModel) data.getSerializableExtra("data");
                    richEditor.insertSpecialStr(new InsertModel("#", topicData.getRichEditId(), topicData.getRichEditName()));
                    break;

            }
        }
    }

    /**
     * Back first closes an open emoji panel; only a second press reaches backDialog.
     */
    @Override
    public void onBackPressed() {
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
        } else {
            backDialog();
        }
    }

    /**
     * With media selected, builds one deferred upload Observable per item and zips them, so the
     * post is created only after every upload succeeds. Without media, the post is created at
     * once.
     */
    private void CreateSpacePre() {
        if (selectList != null && selectList.size() > 0) {
            int size = selectList.size();
            if (mProgDialog != null) {
                mProgDialog.setMessage("正在上传文件");
                mProgDialog.show();
            }
            List<Observable<String>> observableList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Copy of the loop index that the anonymous subscriber can capture.
                int pos = i;
                observableList.add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        FileUploadRequest fileUploadRequest = new FileUploadRequest();
                        // Every upload request carries the same type "1", extension ".jpg", user
                        // id and shop id.
                        fileUploadRequest.setType("1");
                        fileUploadRequest.setUserId(Constant.USER_ID);
                        fileUploadRequest.setShopId(Constant.SHOP_ID);
                        fileUploadRequest.setExtension(".jpg");
                        // The item is read from selectList when the Observable is subscribed, not
                        // when it is built.
                        LocalMedia localMedia = selectList.get(pos);
                        String path = "";
                        // The compressed copy is preferred when the picker produced one; both
                        // picker modes enable compression.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        LogUtils.e(TAG, "path = " + path);
                        // The whole file is read into memory and Base64 encoded with DEFAULT
                        // flags, which insert line breaks into the output.
                        byte[] bytes = CommonUtil.getBytes(path);
                        fileUploadRequest.setData(Base64.encodeToString(bytes, Base64.DEFAULT));
                        LmkjHttpUtil.post(fileUploadRequest, new LmkjHttpCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                // An HTML page in place of JSON counts as a failed upload and ends
                                // the zip with an error.
                                if (s.contains("<!DOCTYPE html")) {
                                    emitter.onError(new Throwable(""));
                                    return;
                                }
                                FileUploadResponse fileUploadResponse = Constant.getGson().fromJson(s, FileUploadResponse.class);
                                if (fileUploadResponse != null && fileUploadResponse.getResultCode() != null) {
                                    // Only the result code string "100" counts as success and
                                    // emits the uploaded URL. Any other code, a null response or a
                                    // null code is an error.
                                    if ("100".equals(fileUploadResponse.getResultCode())) {
                                        emitter.onNext(fileUploadResponse.getUrl());
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new Throwable(""));
                                    }
                                } else {
                                    emitter.onError(new Throwable(""));
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                super.onFailure(errorNo, strMsg);
                                emitter.onError(new Throwable(""));
                            }
                        });
                    }
                }));
            }
            // zip emits once, taking one value from each source in list order, so the URLs line up
            // with selectList. Example: three pictures give one list of three URLs. Any single
            // failure goes to onError instead, and nothing is published.
            Observable.zip(observableList, new Function<Object[], List<String>>() {
                @Override
                public List<String> apply(Object[] objects) throws Exception {
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < objects.length; i++) {
                        strings.add(objects[i].toString());
                    }

                    return strings;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<String> strings) {
                            // The progress dialog stays up and is reused by the publish request.
                            CreateSpace(IMAGE, strings);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing() && mProgDialog != null) {
                                mProgDialog.dismiss();
                            }
                            ToastUtil.showToast(mContext, "图片上传失败");

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            CreateSpace(NONE, null);
        }

    }

    /**
     * Collects user id, shop id, tagged topic and author ids, the editor HTML and any uploaded
     * URLs into one request, then posts it. On success the screen closes with RESULT_OK.
     */
    private void CreateSpace(int type, List<String> urlList) {
        CreateSpaceRequest createSpaceRequest = new CreateSpaceRequest();
        createSpaceRequest.setUserId(Constant.USER_ID);
        createSpaceRequest.setShopId(Constant.SHOP_ID);
        List<String> typeList = new ArrayList<>();
        typeList.add("问答");
        List<InsertModel> insertModelList = richEditor.getInsertModelList();
        // Each "#" model becomes a TopicData and each "@" model an AuthorData, with only its id
        // set; other rules are skipped. A tag inserted twice appears twice, and the topic inserted
        // in initView is included.
        if (insertModelList != null && insertModelList.size() != 0) {
            List<AuthorData> authorDataList = new ArrayList<>();
            List<TopicData> topicDataList = new ArrayList<>();
            for (int i = 0; i < insertModelList.size(); i++) {
                InsertModel model = insertModelList.get(i);
                if (model.getInsertRule().equals("#")) {
                    TopicData topicData = new TopicData();
                    topicData.setId(model.getInsertId());
                    topicDataList.add(topicData);
                } else if (model.getInsertRule().equals("@")) {
                    AuthorData authorData = new AuthorData();
                    authorData.setId(model.getInsertId());
                    authorDataList.add(authorData);
                }
            }
            // Each list is set only when non-empty, so a post without tags leaves those request
            // fields unset.
            if (topicDataList.size() != 0)
                createSpaceRequest.setTopicList(topicDataList);
            if (authorDataList.size() != 0)
                createSpaceRequest.setCalls(authorDataList);
        }
        String htmlString = richEditor.getHtmlContent();
        // A null HTML result returns without sending any request.
        if (htmlString == null) return;
        StringBuilder stringBuilder = new StringBuilder(htmlString);
        // For IMAGE, every URL is appended after the HTML as an img tag and is also sent as the
        // images list. Example: two URLs add two tags in upload order. NONE sends the HTML alone.
        if (type == IMAGE) {
            if (urlList != null) {
                for (String str : urlList) {
                    stringBuilder.append("<img src=\"" + str + "\" />");
                }
                createSpaceRequest.setImages(urlList);
            }
        }
        createSpaceRequest.setContent(stringBuilder.toString());
        LogUtils.e(TAG, Constant.getGson().toJson(createSpaceRequest));
        LmkjHttpUtil.post(createSpaceRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // An HTML page in place of JSON gives a service-error toast and keeps the screen
                // open.
                if (s.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreateSpaceResponse createSpaceResponse = Constant.getGson().fromJson(s, CreateSpaceResponse.class);
                if (createSpaceResponse != null && createSpaceResponse.getResultCode() != null) {
                    // Result code "100" shows a toast, returns RESULT_OK to the caller and closes
                    // the screen. Any other code shows the server's errorMessage.
                    if ("100".equals(createSpaceResponse.getResultCode())) {
                        ToastUtil.showToast(mContext, "参与成功");
                        setResult(RESULT_OK);
                        finish();
                    } else
                        ToastUtil.showToast(mContext, createSpaceResponse.getErrorMessage());
                } else
                    ToastUtil.showToast(mContext, "上传失败");
            }

            // No toast or retry is added here; a network failure leaves the draft on screen.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }

            }
        });
    }

    /**
     * Confirm-exit dialog, created lazily in backDialog and reset to null after the user confirms.
     */
    private AlertFragmentDialog alertFragmentDialog;

    /**
     * Both dialogs are dismissed before the activity goes away so neither window outlives it.
     */
    @Override
    protected void onDestroy() {
        if (mProgDialog != null)
            mProgDialog.dismiss();
        if (alertFragmentDialog != null)
            alertFragmentDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The chooser dialog is created once and reused until shoot, album or cancel clears the
     * reference, so the next call builds a new one.
     */
    private void addPicture() {
        if (albumSelectDialog == null) {
            albumSelectDialog = new AlbumSelectDialog();
            albumSelectDialog.setContext(this);
            albumSelectDialog.setAlbumSelectListener(this);
        }
        albumSelectDialog.show(getFragmentManager(), "albumSelectDialog");
    }

    /**
     * Chooser dialog shown from the grid's add tile; this activity receives its callbacks.
     */
    AlbumSelectDialog albumSelectDialog;

    /**
     * The type argument is ignored: the camera always opens for images (action 0), then the
     * chooser is dismissed and dropped.
     */
    @Override
    public void shoot(int type) {
        rxPermissions(0, PictureMimeType.ofImage());
        albumSelectDialog.dismiss();
        albumSelectDialog = null;

    }

    /**
     * Opens the gallery (action 1). The ofImage value passed here does not limit it, because that
     * branch opens the gallery with PictureMimeType.ofAll().
     */
    @Override
    public void album(int type) {

        rxPermissions(1, PictureMimeType.ofImage());
        albumSelectDialog.dismiss();
        albumSelectDialog = null;

    }

    /**
     * Dismisses and drops the chooser without opening any picker.
     */
    @Override
    public void cancel() {
        albumSelectDialog.dismiss();
        albumSelectDialog = null;

    }

    /**
     * Shared placeholder that stands for the add tile in adapterList.
     */
    LocalMedia add;

    /**
     * Called by the adapter when the add tile is tapped.
     */
    @Override
    public void add() {
        addPicture();

    }

    /**
     * The same position is removed from selectList and the adapter, which relies on the media
     * sitting in the same order in both lists with the placeholder last. If adapterList no longer
     * holds the placeholder, it is rebuilt as selectList plus placeholder. Any exception, such as
     * a bad index, is caught and printed.
     */
    @Override
    public void remove(int position) {
        try {
            selectList.remove(position);
            recyclerImageAdapter.remove(position);
            if (!adapterList.contains(add)) {
                adapterList.clear();
                adapterList.addAll(selectList);
                adapterList.add(add);
                recyclerImageAdapter.setNewData(adapterList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * position indexes selectList. The mapped type chooses the previewer, and any other value does
     * nothing. Image preview receives the whole list so the user can page through it.
     */
    @Override
    public void show(int position) {
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(TakePartInTopicActivity.this).themeStyle(R.style.picture_white_style).openExternalPreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(TakePartInTopicActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(TakePartInTopicActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }


    /**
     * action 0 opens the camera for a single shot (result REQUEST_CAMERA). action 1 opens the gallery for up
     * to 9 items of any type (result CHOOSE_REQUEST). The picker cache directory is cleared before
     * either is launched. If the storage permission is denied, only a toast is shown.
     */
    private void rxPermissions(final int action, final int type) {
        // A single permission is requested, so onNext gets one Boolean saying whether it was
        // granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(TakePartInTopicActivity.this);
                            switch (action) {
                                case 0:
                                    // Camera result arrives under REQUEST_CAMERA and is merged in
                                    // onActivityResult. The current selection is passed in as
                                    // preselected media.
                                    PictureSelector.create(TakePartInTopicActivity.this)
                                            .openCamera(type)
                                            .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .selectionMode(1)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)// 是否可预览视频
                                            .enablePreviewAudio(false) // 是否可播放音频
                                            .isCamera(false)// 是否显示拍照按钮
                                            .enableCrop(false)// 是否裁剪
                                            .compress(true)// 是否压缩
                                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表里面的预览效果
                                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(false)// 是否显示gif图片
                                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(false)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(selectList)// 是否传入已选图片
                                            .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                            .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                                            .minimumCompressSize(200)// 小于200kb的图片不压缩
                                            .videoQuality(1)// 视频录制质量 0 or 1 int
                                            .recordVideoSecond(10)//视频秒数录制 默认60s int
                                            .forResult(PictureConfig.REQUEST_CAMERA);
                                    break;
                                // The gallery's nine-item limit is the same nine that
                                // onActivityResult uses when deciding whether to show the add
                                // tile. Only videos within the 10-second limit are offered.
                                case 1:

                                    // 进入相册
                                    PictureSelector.create(TakePartInTopicActivity.this)
                                            .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                                            .maxSelectNum(9)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(2)// 多选 or 单选
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)// 是否可预览视频
                                            .enablePreviewAudio(true) // 是否可播放音频
                                            .isCamera(false)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                            .enableCrop(false)// 是否裁剪
                                            .compress(true)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表里面的预览效果
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(false)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(selectList)// 是否传入已选图片
                                            .videoMaxSecond(10)// 显示多少秒以内的视频or音频也可适用 int
                                            .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                                            .minimumCompressSize(200)// 小于200kb的图片不压缩
                                            .videoQuality(1)// 视频录制质量 0 or 1 int
                                            .recordVideoSecond(10)//视频秒数录制 默认60s int
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                    break;

                            }
                        } else {
                            Toast.makeText(TakePartInTopicActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    // Errors from the permission stream are ignored, so no picker opens and no
                    // message is shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Leaves immediately only when the editor text is empty and nothing is selected. Otherwise a
     * confirm dialog warns that the draft will be lost.
     */
    private void backDialog() {
        if (TextUtils.isEmpty(richEditor.getText().toString()) && (selectList == null || selectList.size() == 0)) {
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_bottom_out);
        } else {
            // The dialog instance is reused while the screen is open, and its title, button text
            // and listener are set again on each call.
            if (alertFragmentDialog == null)
                alertFragmentDialog = new AlertFragmentDialog();
            alertFragmentDialog.setTitleString("退出后，\n丢失本次编辑的内容");
            alertFragmentDialog.setRightString("退出");
            alertFragmentDialog.setCanceledOnTouchOutside(true);
            // Confirming dismisses and drops the dialog, then finishes with the slide-out
            // animation. Tapping outside dismisses it without leaving the screen.
            alertFragmentDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Nothing happens on dismiss; the chooser reference is cleared only in shoot, album and
     * cancel.
     */
    @Override
    public void onDismiss() {

    }
}
