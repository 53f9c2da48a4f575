/*
 * Runs a feedback screen. The user types a message of up to 200 characters, edits a contact value
 * (prefilled from the signed-in user's mobile) and a complaint value through edit dialogs, and
 * attaches photos from the gallery or camera through PictureSelector after a storage permission
 * request. On submit, checkInput validates the text. With photos attached, UploadPicture uploads
 * them first and passes the returned URLs to SendData; without photos, SendData posts the advice
 * request directly. The images list (paths shown in the grid) and selectList (the picker's
 * LocalMedia entries) are kept index-aligned and are rebuilt together in onActivityResult.
 */
package cn.melsavan.icfw.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.FeedBackListViewAdapter;
import cn.melsavan.icfw.adapter.friendcircle.GridViewAdapter;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.EditDialogInputMaxTypeDialog;
import cn.melsavan.icfw.domain.request.AddAdviceRequest;
import cn.melsavan.icfw.domain.response.AddAdviceResponse;
import cn.melsavan.icfw.ui.CustomListView;
import cn.melsavan.icfw.ui.FriendCircleGridView;
import cn.melsavan.icfw.utils.EmojiUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import com.google.gson.JsonSyntaxException;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import entity.FileData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import http.response.UploadResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ToastUtil;

import widget.album.AlbumSelectDialog;

/**
 * Acts as item-click listener for the photo grid, delete listener for the grid adapter and
 * listener for the camera/album chooser dialog.
 */
public class FeedBackActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener,
        GridViewAdapter.OnDeleteBtnClickListener,AlbumSelectDialog.AlbumSelectListener{

    /**
     * Created lazily by showPickDialog and set back to null after a camera, album or cancel
     * choice, so the next add tap builds a fresh dialog.
     */
    AlbumSelectDialog albumSelectDialog;
    protected File cameraFile;
    private EditText mContentEdit = null;
    private Button mSubmitBtn;
    private FeedBackListViewAdapter listAdapter;
    /**
     * Value of the second list row, sent as the request's complaint; it is replaced through
     * changeComplaint.
     */
    String complaint = "";
    /**
     * Value of the first list row, sent as the request's contact; it is prefilled in onCreate and
     * replaced through changeContact.
     */
    String contact = "";
    /**
     * Row titles: index 0 is contact and index 1 is complaint, matching valueStr in
     * refreshListView and the cases in doTypeSelected.
     */
    List<String> titleList  	 = null;
    /**
     * Display paths of the attached photos, one per selectList entry at the same index; these are
     * the files uploaded on submit.
     */
    private ArrayList<String> images = new ArrayList<String>();
    private GridViewAdapter mAdapter = null;
    private FriendCircleGridView mGridView = null;
    /**
     * Entries last returned by the picker, passed back through selectionMedia so the picker opens
     * with the current selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Screen width in pixels, read in onCreate and handed to GridViewAdapter, so it must be set
     * before refreshGridView first runs.
     */
    public int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取分辨率对象
        DisplayMetrics dm = new DisplayMetrics();
        // 获取窗口对象
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取屏幕的宽度(分辨率)
        screenWidth = dm.widthPixels;

        setContentView(R.layout.activity_feedback);
        setTitle(mContext.getResources().getString(R.string.usr_feedback));
        // The title-bar back button applies the same leave rule as onKeyDown.
        $(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputFromWindow();
                // Example: empty text, no photos and isHasUpdate false closes at once. Typing any
                // character, even a space, leads to showUpdate instead, because this check does
                // not trim.
                if(mContentEdit.getText().toString().length()==0&&selectList.size()==0){
                    if(listAdapter!=null&&listAdapter.isHasUpdate()){
                        showUpdate();
                        return;
                    }
                    FeedBackActivity.this.finish();
                    return;
                }
                showUpdate();
            }
        });
        // initView binds mContentEdit, which the back handlers read. titleList is filled
        // afterwards, and it must exist before refreshListView loops over it.
        initView();
        if(titleList==null) {
            titleList = new ArrayList<>();
            titleList.add(mContext.getString(R.string.feed_back_user));
            titleList.add(mContext.getString(R.string.feed_back_complaint));
        }
        // The signed-in user's mobile becomes the default contact value shown in row 0.
        contact = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getMobile();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard while mContentEdit holds the focus requested in initView.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        refreshListView();
        refreshGridView();
        // Created after initView has wired the submit handler, which null-checks it before
        // showing.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.waiting));
    }

    private void initView() {

        mContentEdit = (EditText) $(R.id.feedback_content_edit);
        mContentEdit.requestFocus();
        mSubmitBtn = (Button) $(R.id.submit_button);
        // Validation runs first; nothing is shown or sent when checkInput fails.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    try {
                        // With photos, the upload runs first and the feedback post follows from
                        // its success callback. Without photos, the post is sent at once with no
                        // image list. The dialog message differs between the two paths.
                        if (selectList.size() != 0) {
                            if (mProgDialog != null) {
                                mProgDialog.setMessage(mContext.getString(R.string.Common_service_updatePicture));
                                mProgDialog.show();
                            }
                            UploadPicture();
                        } else {
                            if (mProgDialog != null) {
                                mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
                                mProgDialog.show();
                            }
                            SendData(null);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads every path in images with the type argument "0". On success it maps each returned
     * FileData to its URL in response order and hands the list to SendData.
     */
    void UploadPicture() {
        LmkjHttpUtil.uploadFilesByPath("0", images, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure only a toast appears and the feedback is not posted.
                ToastUtil.showToast(mContext, "图片上传失败");
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UploadResponse uploadResponse = null;
                // Malformed JSON is caught here and leaves uploadResponse null.
                try {
                    uploadResponse = ProjectionApplication.getGson().fromJson(t, UploadResponse.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // SendData runs only when the response parsed and lists at least one file.
                // Otherwise the flow stops after onFinish closes the dialog.
                if (uploadResponse != null) {
                    List<FileData> fileDatas =uploadResponse.getFis();
                    if (fileDatas != null && fileDatas.size() > 0) {
                        List<String> newImages = new ArrayList<String>();
                        for (FileData FileData : fileDatas) {
                            newImages.add(FileData.getUrl());
                        }
                        SendData(newImages);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed only while the activity is not finishing.
                if(!isFinishing()){
                    if (mProgDialog != null) {
                        mProgDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The first call creates the adapter over images with screenWidth and registers this activity
     * for delete clicks. Later calls only pass the current images back to refreshView.
     */
    void refreshGridView() {
        if (mAdapter == null) {
            mAdapter = new GridViewAdapter(images, mContext, true, true, screenWidth, 4, this);
            getGridView().setAdapter(mAdapter);
        } else {
            mAdapter.refreshView(images);
        }
    }

    /**
     * Looks the grid up once and registers this activity for item clicks, so onItemClick handles
     * both the thumbnails and the add cell.
     */
    FriendCircleGridView getGridView() {
        if (mGridView == null) {
            mGridView = (FriendCircleGridView) $(R.id.share_content_gridView);
            mGridView.setOnItemClickListener(this);
        }
        return mGridView;
    }

    /**
     * Builds one map per title with keys title, value and id, pairing titleList[i] with
     * valueStr[i]. valueStr has exactly two entries, so titleList must not grow past two. Example:
     * after the complaint is set to "slow", row 1 becomes title = complaint label, value = "slow",
     * id = 1.
     */
    void refreshListView() {
        ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        String[] valueStr = {contact, complaint};
        for (int i = 0; i < titleList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", titleList.get(i));
            map.put("value", valueStr[i]);
            map.put("id", i);
            dataList.add(map);
        }
        if (listAdapter == null) {
            // Row clicks arrive with a viewId that doTypeSelected treats as 0 for contact and 1
            // for complaint.
            FunctionExtendMenuItemClickListener feedBackMenuItemClickListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int viewId, View view) {
                    doTypeSelected(viewId);
                }
            };
            // The adapter also takes the user's mobile as its own argument. Its isHasUpdate result
            // feeds the leave check in both back handlers.
            listAdapter = new FeedBackListViewAdapter(this, dataList, R.layout.about_us_list_item, feedBackMenuItemClickListener,ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getMobile());
            CustomListView listView = (CustomListView)$(R.id.listView);
            listView.setAdapter(listAdapter);
            listView.setTotalHeightofListView(0);
        } else {
            // Later calls swap in the fresh maps, so edited contact or complaint values appear
            // without a new adapter.
            listAdapter.refresh(dataList);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // A position equal to images.size() is treated as the add cell and opens the picker; any
        // lower position previews that image. Example: with 3 images, positions 0 to 2 open
        // GalleryActivity and position 3 opens the chooser.
        if (position == images.size()) {
            showPickDialog();
        } else {
            Intent intent = new Intent(mContext,
                    GalleryActivity.class);
            // Copies images into a new list for the "images" extra and sends the tapped position
            // with it.
            ArrayList<String> temp = new ArrayList<String>();
            for (String str : images
                    ) {
                temp.add(str);
            }
            intent.putStringArrayListExtra("images", temp);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * 显示选择对话框
     */
    private void showPickDialog() {

        // Reuses a dialog only when a previous one was not cleared; every listener callback except
        // onDismiss nulls it.
        if(albumSelectDialog==null) {
            albumSelectDialog = new AlbumSelectDialog();
            albumSelectDialog.setHint("照片");
            albumSelectDialog.setContext(this);
            albumSelectDialog.setAlbumSelectListener(this);
        }
        // Shown through the platform fragment manager, while the edit dialogs use the support
        // manager.
        albumSelectDialog.show(getFragmentManager(),"albumSelectDialog");

    }


    /**
     * Trims the text first, so whitespace-only input counts as empty. Emoji are rejected before
     * the length check. The limit is 200 characters of trimmed text: 200 passes and 201 fails.
     * Each failure shows its own toast.
     */
    private boolean checkInput() {
        boolean isOK = true;
        String content = mContentEdit.getText().toString().trim();

        if (content.equals("")) {
            isOK = false;
            Toast.makeText(this, R.string.feedback_content_hint,
                    Toast.LENGTH_SHORT).show();
        } else {
            if (EmojiUtil.containsEmoji(content)) {
                cn.melsavan.icfw.utils.ToastUtil.showToast(mContext,mContext.getString(R.string.Expression_contained_warning));
                // Returns at once, so the length check is skipped when emoji are present.
                return false;
            }
            if (content.length() > 200) {
                Toast.makeText(this, R.string.feedback_content_max_hint,
                        Toast.LENGTH_SHORT).show();
                isOK = false;
            }
        }
        return isOK;
    }


    void doTypeSelected(int viewId) {
        // Any viewId other than 0 or 1 is ignored.
        switch (viewId) {
            case 0:
                changeContact();
                break;
            case 1:
                changeComplaint();
                break;
        }
    }

    /**
     * Opens an edit dialog prefilled with the current complaint. On completion the text replaces
     * complaint and the list is rebuilt so row 1 shows it.
     */
    void changeComplaint() {
        EditDialogInputMaxTypeDialog dialog = new EditDialogInputMaxTypeDialog();
        dialog.setDisplay(getString(R.string.feed_back_complaint), complaint);
        dialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String inputString) {
                complaint = inputString;
                refreshListView();
            }
        });
        // A plain text keyboard for the complaint, unlike the phone keyboard used for contact.
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        // Both edit dialogs use the same tag "RealnameDialog".
        dialog.show(getSupportFragmentManager(), "RealnameDialog");
    }

    /**
     * Opens the same edit dialog for contact. Completion replaces contact and rebuilds the list so
     * row 0 shows it.
     */
    void changeContact() {
        EditDialogInputMaxTypeDialog dialog = new EditDialogInputMaxTypeDialog();
        dialog.setDisplay(getString(R.string.feed_back_user), contact);
        dialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String inputString) {
                contact = inputString;
                refreshListView();
            }
        });
        dialog.setInputType(InputType.TYPE_CLASS_PHONE);
        dialog.show(getSupportFragmentManager(), "RealnameDialog");
    }

    /**
     * Posts contact, complaint and the trimmed content, and adds images only when a URL list is
     * given. It reads the text field again here rather than reusing what checkInput saw.
     */
    private void SendData(List<String> newImgaes) {
        String content = mContentEdit.getText().toString().trim();
        AddAdviceRequest addAdviceRequest = new AddAdviceRequest();
        addAdviceRequest.setContact(contact);
        addAdviceRequest.setComplaint(complaint);
        addAdviceRequest.setContent(content);
        if (newImgaes != null)
            addAdviceRequest.setImages(newImgaes);
        // The progress dialog opened by the submit handler is cancelled in onFinish.
        LmkjHttpUtil.post(addAdviceRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                // A body containing an HTML doctype is treated as a server error page and is not
                // parsed as JSON.
                if(string.contains("<!DOCTYPE html")){
                    cn.melsavan.icfw.utils.ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
                    return;
                }
                AddAdviceResponse addAdviceResponse = ProjectionApplication.getGson().fromJson(string, AddAdviceResponse.class);
                if (addAdviceResponse != null&&addAdviceResponse.getResultCode()!=null) {
                    // "100" is the success code. The text is cleared and, if the activity is not
                    // finishing, a success toast is shown and the screen closes. Any other
                    // non-null code goes to ErrorPrompt with the server's message.
                    if ("100".equals(addAdviceResponse.getResultCode())) {
                        mContentEdit.getText().clear();
                        if(!isFinishing()) {
                            cn.melsavan.icfw.utils.ToastUtil.showToast(FeedBackActivity.this, mContext.getString(R.string.feedback_success));
                            finish();
                        }
                    }else{
                        ErrorPrompt.showErrorPrompt(addAdviceResponse.getResultCode(), addAdviceResponse.getErrorMessage());
                    }
                }else{
                    // Reached when parsing gave no object or the object has no result code.
                    cn.melsavan.icfw.utils.ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
                }
            }
        });
    }

    /**
     * Hides the keyboard only when a view has focus, since the window token comes from that view.
     */
    public void hideSoftInputFromWindow() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismisses the progress and leave dialogs before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (null != mProgDialog) {
            mProgDialog.dismiss();
        }
        if(null!=textAlertDialog){
            textAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored and the current selection stays.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> listIcon;
                    listIcon = PictureSelector.obtainMultipleResult(data);
                    if (requestCode == PictureConfig.REQUEST_CAMERA && listIcon != null) {
                        List<LocalMedia> merged = new ArrayList<>(selectList);
                        merged.addAll(listIcon);
                        listIcon = merged;
                    }
                    // The gallery picker was opened with selectionMedia(selectList), so its result
                    // is the whole new selection, and a camera photo is added to the current
                    // selection above. That is why images is cleared and rebuilt rather than
                    // appended to.
                    this.selectList = listIcon;
                    // A null result leaves images as they were; the grid is still refreshed below.
                    if (listIcon != null) {
                        images.clear();
                        // The compressed path wins over the cropped path, which wins over the
                        // original, because compression is checked last and overwrites. Example: a
                        // photo that was both cut and compressed yields getCompressPath().
                        for (LocalMedia localMedia : listIcon) {
                            String path = localMedia.getPath();
                            if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            }
                            if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            }
                            images.add(path);
                        }
                    }
                    refreshGridView();
                    break;
            }
        }
    }

    /**
     * Handles the hardware back key with the same rule as the title-bar button. Every path returns
     * false, including keys other than back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(mContentEdit.getText().toString().length()==0&&selectList.size()==0){
                if(listAdapter!=null&&listAdapter.isHasUpdate()){
                    showUpdate();
                    return false;
                }
                FeedBackActivity.this.finish();
                return false;
            }
            showUpdate();
        }
        return false;
    }

    /**
     * Kept as a field so onDestroy can dismiss it; each showUpdate call replaces it.
     */
    CommonTextAlertDialog textAlertDialog;

    /**
     * Builds a confirm dialog. Its "离开" button dismisses the dialog and finishes the activity; its
     * "留下来" button only dismisses it.
     */
    private void showUpdate() {
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(R.string.visitor_title);
        textAlertDialog.setMessage(R.string.feed_back_isLeft);
        textAlertDialog.setPositiveButton("离开",  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
                finish();
            }
        });
        textAlertDialog.setNegativeButton("留下来",  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
            }
        });
    }


    /**
     * Removes the same index from images and selectList, relying on the two lists staying aligned,
     * then redraws the grid.
     */
    @Override
    public void onDeleteBtnClick(int position) {
        images.remove(position);
        selectList.remove(position);
        refreshGridView();
    }

    /**
     * Camera choice maps to action 0. The chooser is dismissed and dropped so showPickDialog
     * builds a new one next time.
     */
    @Override
    public void shoot(int requestCode) {
        rxPermissions(0);
        albumSelectDialog.dismiss();
        albumSelectDialog=null;
    }

    /**
     * Album choice maps to action 1, with the same dismissal as the camera choice.
     */
    @Override
    public void album(int requestCode) {
        rxPermissions(1);
        albumSelectDialog.dismiss();
        albumSelectDialog=null;
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Cancelling only closes and drops the chooser.
     */
    @Override
    public void cancel() {
        albumSelectDialog.dismiss();
        albumSelectDialog=null;
    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE and, once it is granted, opens the camera (0) or the
     * multi-select gallery (1). Results return to onActivityResult under REQUEST_CAMERA or
     * CHOOSE_REQUEST. A denial shows a toast.
     */
    private void rxPermissions(int actionType){
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // Clears PictureSelector's cache directory before each launch.
                            PictureFileUtils.deleteCacheDirFile(FeedBackActivity.this);
                            switch (actionType){
                                case 0:
                                    // The camera runs in SINGLE mode, so its result holds only the
                                    // new shot; onActivityResult merges it into selectList.
                                    PictureSelector.create(FeedBackActivity.this).openCamera(PictureMimeType.ofImage())
                                            .theme(R.style.picture_white_style)//主题样式
                                            .maxSelectNum(9)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)// 是否可预览视频
                                            .enablePreviewAudio(false) // 是否可播放音频
                                            .isCamera(false)// 是否显示拍照按钮
                                            .enableCrop(false)// 是否裁剪
                                            .compress(true)// 是否压缩
                                            .glideOverride(160, 160)// glide 加载宽高
                                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                                            .isGif(false)// 是否显示gif图片
                                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(false)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框
                                            .showCropGrid(false)// 是否显示裁剪矩形网格
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(selectList)
                                            .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                                    .cropCompressQuality(80)// 裁剪压缩质量
                                            .minimumCompressSize(200)// 小于200kb的图片不压缩
                                            .videoQuality(1)// 视频录制质量 0 or 1
                                            .recordVideoSecond(10)//视频录制秒数
                                            .forResult(PictureConfig.REQUEST_CAMERA);// 结果回调onActivityResult code
                                    break;
                                case 1:
                                    // The gallery is opened with selectList already selected and
                                    // up to 9 images, so its result is the whole new selection.
                                    PictureSelector.create(FeedBackActivity.this).openGallery(PictureMimeType.ofImage())
                                            .theme(R.style.picture_white_style)//主题样式
                                            .maxSelectNum(9)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewImage(true)// 是否可预览图片
                                            .previewVideo(true)// 是否可预览视频
                                            .enablePreviewAudio(true) // 是否可播放音频
                                            .isCamera(true)// 是否显示拍照按钮
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .enableCrop(false)// 是否裁剪
                                            .compress(true)// 是否压缩
                                            .synOrAsy(true)//同步true或异步false 压缩
                                            .glideOverride(160, 160)// glide 加载宽高
                                            .withAspectRatio(1, 1)// 裁剪比例
                                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                                            .isGif(true)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(false)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框
                                            .showCropGrid(false)// 是否显示裁剪矩形网格
                                            .openClickSound(false)// 是否开启点击声音
                                            .selectionMedia(selectList)// 传入已选图片
                                            .videoMaxSecond(10)
                                            .cropCompressQuality(80)// 裁剪压缩质量
                                            .minimumCompressSize(200)// 小于200kb的图片不压缩
                                            .videoQuality(1)// 视频录制质量 0 or 1
                                            .recordVideoSecond(10)//视频录制秒数
                                            .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                                    break;
                            }
                        } else {
                            Toast.makeText(FeedBackActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed permission request is ignored: nothing opens and no message is
                    // shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

}
