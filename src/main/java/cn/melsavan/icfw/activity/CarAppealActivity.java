/*
 * Runs the screen for filing a vehicle plate appeal or viewing one that exists, in one of two
 * modes. In CREATE mode the fields are prefilled from intent extras and the user picks one
 * driving-licence photo by camera or gallery. Sending it takes two steps: the local files are
 * uploaded, then the returned URLs are posted with the plate data as a new appeal. In QUERY mode
 * with an id, the stored appeal is fetched and shown, and the button cancels it while its state is
 * "0". All three requests share one progress dialog, and each success posts AppealUpdate on
 * EventBus and closes the screen.
 */
package cn.melsavan.icfw.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.ImageDialog;
import cn.melsavan.icfw.domain.CarAppealData;
import cn.melsavan.icfw.domain.request.CreateCarAppealRequest;
import cn.melsavan.icfw.domain.request.QueryCarAppealRequest;
import cn.melsavan.icfw.domain.request.UpdateCarAppealRequest;
import cn.melsavan.icfw.domain.response.CreateCarAppealResponse;
import cn.melsavan.icfw.domain.response.QueryCarAppealResponse;
import cn.melsavan.icfw.domain.vechile.price.AppealUpdate;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import entity.FileData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import http.response.UploadResponse;

import icfw.melsavan.cn.communitylib.Constant;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import widget.album.AlbumSelectDialog;

/**
 * It also acts as the album dialog's listener, so the camera, gallery and cancel choices made in
 * that dialog come back to this activity.
 */
public class CarAppealActivity extends BaseActivity implements View.OnClickListener, AlbumSelectDialog.AlbumSelectListener {

    /**
     * Arrives as the serializable extra "appealAction". It selects which branch of onClick runs,
     * whether the inputs are locked, and whether the server is queried at start.
     */
    public enum AppealAction {
        CREATE,//创建申诉
        QUERY//查询申诉信息
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appeal);

        // An extra replaces a field default only when it is present and non-empty. A missing
        // plateNumberType keeps "0", and missing strings stay "".
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("appealAction") != null) {
                appealAction = (AppealAction) getIntent().getSerializableExtra("appealAction");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("plateNumber"))) {
                plateNumber = getIntent().getStringExtra("plateNumber");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("plateNumberType"))) {
                plateNumberType = getIntent().getStringExtra("plateNumberType");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("vin"))) {
                vin = getIntent().getStringExtra("vin");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("engineNumber"))) {
                engineNumber = getIntent().getStringExtra("engineNumber");
            }
        }
        // Views must be bound before initView writes into them. The progress dialog must also
        // exist before loadCarInfo, whose onPreStart shows it.
        findViewById();
        initProgressDialog();
        initTitleView();
        initView();

        // If the mode is QUERY but there is no id, nothing is fetched. mCarAppealData then stays
        // null, so the bottom button never acts.
        id = getIntent().getStringExtra("id");
        if (appealAction == AppealAction.QUERY && !TextUtils.isEmpty(id)) {
            loadCarInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // In CREATE mode every registered view is handled. In QUERY mode only the button and back
        // respond, so taps on the photo views and hint icons do nothing.
        if (appealAction == AppealAction.CREATE) {
            switch (v.getId()) {
                case R.id.ib_back:
                    finish();
                    break;
                // The placeholder and the photo already shown both reopen the picker, so picking
                // again replaces the earlier selection.
                case R.id.iv_driving_license:
                case R.id.iv_add:
                    addPicture();
                    break;
                case R.id.iv_vin:
                case R.id.iv_engineNumber:
                    // Both hint icons show the same sample image under the one fragment tag
                    // "vinAndEngine".
                    showImageDialog(R.drawable.pic_driver_license, "vinAndEngine");
                    break;
                case R.id.tv_btn:
                    // The plate and one photo are required before any upload starts. The VIN and
                    // engine number are optional and are left off the request when blank.
                    if (TextUtils.isEmpty(edit_plateNumber.getText().toString())) {
                        ToastUtil.showToast(mContext, "请填写车牌号码");
                        return;
                    }
                    if (selectList == null || selectList.size() == 0) {
                        ToastUtil.showToast(mContext, "请上传行驶证照片");
                        return;
                    }
                    createCarAppeal();
                    break;
            }
        } else {
            if (v.getId() == R.id.tv_btn) {
                LogUtils.e(TAG, "1222");
                // Only a loaded appeal in state "0" can be cancelled. While the query is pending,
                // or for states "1" to "3", the button does nothing.
                if (mCarAppealData != null && "0".equals(mCarAppealData.getState())) {
                    cancelAppeal();//取消申诉
                }

            } else if (v.getId() == R.id.ib_back) {
                finish();
            }
        }
    }


    /**
     * The dialog cannot be cancelled, so it stays up until a request's onFinish dismisses it. Each
     * request sets its own message before showing it.
     */
    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("正在上传...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Built lazily by addPicture and set back to null by each listener callback, so every opening
     * gets a new dialog.
     */
    AlbumSelectDialog albumSelectDialog;
    View ib_back;
    TextView tv_title;


    /**
     * Set only when the query returns result "100". cancelAppeal changes its state and sends the
     * same object back.
     */
    CarAppealData mCarAppealData;
    /**
     * 按钮，提交是确定，查询是取消申诉
     */
    TextView tv_btn;
    /**
     * 车牌分类
     */
    TextView value_kind;
    /**
     * 车牌号
     */
    TextView edit_plateNumber;
    /**
     * VIN码
     */
    EditText edit_vin;
    /**
     * 发动机号
     */
    EditText edit_engineNumber;
    /**
     * 点击弹出查看发动机号图片
     */
    ImageView iv_engineNumber;
    /**
     * 点击弹出查看vin码图片
     */
    ImageView iv_vin;
    /**
     * 上传照片，点击弹出选择对话框
     */
    ImageView iv_add;

    /**
     * 行驶证 主照片，点击重新选择
     */
    ImageView iv_driving_license;
    /**
     * Gets this activity as its click listener in initView rather than in findViewById.
     */
    private RelativeLayout relativeLayoutA;


    /**
     * 查看示例图片的对话框
     */
    ImageDialog mImageDialog;
    /**
     * loading
     */
    public ProgressDialog mProgDialog;

    /**
     * 车牌分类:  0：普通车牌     1：特殊车牌
     * 当前选中车牌分类
     */
    public int checked_kind = 0;

    /**
     * Binds views through the $ helper and registers clicks for the hint icons, the photo views
     * and the button. The plate view is a plain TextView, filled only from extras or the query.
     */
    private void findViewById() {
        relativeLayoutA = (RelativeLayout) findViewById(R.id.RelativeLayoutA);
        value_kind = (TextView) $(R.id.value_kind);
        edit_plateNumber = (TextView) $(R.id.edit_plateNumber);

        edit_vin = (EditText) $(R.id.edit_vin);
        edit_engineNumber = (EditText) $(R.id.edit_engineNumber);

        iv_engineNumber = (ImageView) $(R.id.iv_engineNumber);
        iv_engineNumber.setOnClickListener(this);
        iv_vin = (ImageView) $(R.id.iv_vin);
        iv_vin.setOnClickListener(this);

        iv_driving_license = (ImageView) $(R.id.iv_driving_license);
        iv_driving_license.setOnClickListener(this);

        tv_btn = (TextView) $(R.id.tv_btn);
        tv_btn.setOnClickListener(this);

        iv_add = ((ImageView) $(R.id.iv_add));
        iv_add.setOnClickListener(this);
    }

    /**
     * Used when the intent carries no "appealAction" extra.
     */
    private AppealAction appealAction = AppealAction.CREATE;//默认是创建申诉

    /**
     * The back button gets this activity as its listener too, and onClick closes the screen for it
     * in both modes.
     */
    private void initTitleView() {
        tv_title = (TextView) $(R.id.tv_title);
        tv_title.setText(R.string.appealInfo);
        ib_back = $(R.id.ib_back);
        ib_back.setOnClickListener(this);
    }


    /**
     * Holds the picker's last result. It is handed back to the picker through selectionMedia so
     * the earlier pick shows as chosen. It is replaced as a whole in onActivityResult, and every
     * entry is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 车牌号
     */
    private String plateNumber = "";
    /**
     * 0：普通车牌 1：特殊车牌
     */
    private String plateNumberType = "0";
    /**
     * 申诉id
     */
    private String id = "";
    /**
     * 车辆的vin
     */
    private String vin = "";
    /**
     * 发动机号
     */
    private String engineNumber = "";

    /**
     * plateNumberType "0" shows the normal-plate label, and any other value, such as "1", shows
     * the special label. The cursor goes to the end of each prefilled text; a 17-character VIN
     * gives selection 17. In QUERY mode the VIN and engine inputs are disabled so they can only be
     * read.
     */
    private void initView() {
        edit_plateNumber.setText(plateNumber);
        relativeLayoutA.setOnClickListener(this);
        if (plateNumberType.equals("0")) {
            checked_kind = 0;
            value_kind.setText(mContext.getString(R.string.plateNumberNormal));
        } else {
            checked_kind = 1;
            value_kind.setText(mContext.getString(R.string.plateNumberSpecial));
        }
        edit_vin.setText(vin);
        edit_vin.setSelection(edit_vin.getText().toString().length());

        edit_engineNumber.setText(engineNumber);
        edit_engineNumber.setSelection(edit_engineNumber.getText().toString().length());
        if (appealAction == AppealAction.QUERY) {
            edit_vin.setEnabled(false);
            edit_engineNumber.setEnabled(false);

        }
    }


    /**
     * One ImageDialog instance is reused. The image is set again before every show, so the latest
     * resource is displayed.
     */
    void showImageDialog(int res, String tag) {
        if (mImageDialog == null) {
            mImageDialog = new ImageDialog();
            mImageDialog.setDisplay(res);
        } else {
            mImageDialog.setDisplay(res);
        }
        mImageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Dismisses whichever dialogs are still referenced. This matters for the progress dialog,
     * which request callbacks leave open once the activity is finishing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImageDialog != null) {
            mImageDialog.dismiss();
        }
        if (albumSelectDialog != null) {
            albumSelectDialog.dismiss();
        }
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE first. On grant, action 0 opens the camera with request code
     * 909 and action 1 opens the gallery with code 188. Any other action opens nothing. On denial
     * a toast is shown instead.
     */
    private void rxPermissions(final int action) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Clears the picker's cache directory every time, before either picker opens.
                    PictureFileUtils.deleteCacheDirFile(CarAppealActivity.this);
                    switch (action) {
                        case 0://拍照
                            PictureSelector.create(CarAppealActivity.this)
                                    .openCamera(PictureMimeType.ofImage())// 单独拍照
                                    .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .selectionMode(1)// 单选
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                    .enableCrop(false)// 是否裁剪
                                    .compress(true)// 是否压缩 true or false
                                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .hideBottomControls(false)
                                    .isGif(false)
                                    .freeStyleCropEnabled(false)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(selectList)
                                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                                    .cropCompressQuality(80)// 裁剪压缩质量 int
                                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                                    .videoQuality(1)// 视频录制质量 0 or 1 int
                                    .recordVideoSecond(10)//录制视频秒数 int
                                    .forResult(909);//结果回调onActivityResult code
                            break;
                        // selectionMode(2) allows multiple picks, but maxSelectNum(1) still limits
                        // the result to one image.
                        case 1: {// 从相册选择
                            PictureSelector.create(CarAppealActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 只显示图片
                                    .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .imageSpanCount(4)// 每行显示个数 int
                                    .selectionMode(2)// 多选
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .enableCrop(false)// 是否裁剪
                                    .compress(true)// 是否压缩 true or false
                                    .synOrAsy(true)//压缩 true or false
                                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(1, 1)// int 裁剪比例
                                    .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                                    .isGif(true)// 是否显示gif图片 true or false
                                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                    .showCropFrame(false)// 是否显示裁剪矩形边框
                                    .showCropGrid(false)// 是否显示裁剪矩形网格
                                    .openClickSound(false)// 是否开启点击声音 true or false
                                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                    .videoMaxSecond(10)
                                    .cropCompressQuality(80)// 裁剪压缩质量 int
                                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                                    .videoQuality(1)// 视频录制质量 0 or 1 int
                                    .recordVideoSecond(10)//录制视频秒数 int
                                    .forResult(188);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(CarAppealActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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


    /**
     * The dialog is rebuilt when null. Each listener callback nulls it after dismissing, so a new
     * instance with hint and listener is built on the next tap.
     */
    private void addPicture() {
        if (albumSelectDialog == null) {
            albumSelectDialog = new AlbumSelectDialog();
            albumSelectDialog.setHint("照片");
            albumSelectDialog.setContext(this);
            albumSelectDialog.setAlbumSelectListener(this);
        }
        albumSelectDialog.show(getFragmentManager(), "albumSelectDialog");
    }


    @Override
    public void onDismiss() {

    }

    /**
     * The pos argument is ignored. The permission request starts first, and then the dialog is
     * closed and dropped.
     */
    @Override
    public void shoot(int pos) {
        rxPermissions(0);
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    @Override
    public void album(int pos) {
        rxPermissions(1);
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    @Override
    public void cancel() {
        albumSelectDialog.dismiss();
        albumSelectDialog = null;
    }

    /**
     * Only RESULT_OK results are used, so a cancelled picker keeps the previous selection. Camera
     * (909) and gallery (188) results are handled the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia s : selectList) {
                        LogUtils.e(TAG, Constant.getGson().toJson(s));
                    }
                    iv_add.setVisibility(View.GONE);
                    iv_driving_license.setVisibility(View.VISIBLE);
                    // The preview uses the original path of the first item. The upload in
                    // createCarAppeal prefers the compressed path when there is one.
                    LMImageLoader.loadImage(mContext, selectList.get(0).getPath(), iv_driving_license);
                    break;
            }
        }
    }

    /**
     * Step one of sending: upload the local images. Step two, createCarAppeal(List), runs only if
     * the upload returns at least one file. If the list is empty nothing happens, though onClick
     * already checks for that.
     */
    private void createCarAppeal() {


        if (selectList != null && selectList.size() > 0) {
            int size = selectList.size();
            if (mProgDialog != null) {
                mProgDialog.setMessage("正在上传文件");
                mProgDialog.show();
            }
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                LocalMedia localMedia = selectList.get(i);
                // For a compressed item the compressed file is sent; otherwise the original path
                // is sent.
                if (localMedia.isCompressed()) {
                    paths.add(localMedia.getCompressPath());
                } else
                    paths.add(localMedia.getPath());
            }

            LmkjHttpUtil.uploadFilesByPath("0", paths, new LmkjHttpCallBack() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // A failed upload stops here with a toast, and no appeal is created.
                    ToastUtil.showToast(mContext, "图片上传失败");
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    UploadResponse uploadResponse = null;
                    try {
                        uploadResponse = ProjectionApplication.getGson().fromJson(t, UploadResponse.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // A body that is not JSON, a null response or an empty file list ends here
                    // with no appeal sent and no message shown.
                    if (uploadResponse != null) {
                        // The URLs of the uploaded files are kept in response order and become the
                        // appeal's image paths.
                        List<FileData> uploadedFiles = uploadResponse.getFis();
                        if (uploadedFiles != null && uploadedFiles.size() > 0) {
                            List<String> paths = new ArrayList<>();
                            for (FileData fileData : uploadedFiles) {
                                paths.add(fileData.getUrl());
                            }
                            createCarAppeal(paths);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismisses the upload dialog. The create request's onPreStart shows it again
                    // for step two.
                    if (!isFinishing() && mProgDialog != null)
                        mProgDialog.dismiss();
                }
            });
        }
    }

    /**
     * The request is built from the current text of the plate and input fields, together with
     * plateNumberType as read from the intent. Blank VIN or engine values are left unset rather
     * than sent as empty strings.
     */
    void createCarAppeal(List<String> imagePaths) {

        CarAppealData carAppealData = new CarAppealData();
        carAppealData.setPlateNumber(edit_plateNumber.getText().toString());
        carAppealData.setPlateNumberType(plateNumberType);
        if (!TextUtils.isEmpty(edit_engineNumber.getText().toString()))
            carAppealData.setEngineNumber(edit_engineNumber.getText().toString());
        if (!TextUtils.isEmpty(edit_vin.getText().toString()))
            carAppealData.setVin(edit_vin.getText().toString());
        carAppealData.setPaths(imagePaths);
        CreateCarAppealRequest request = new CreateCarAppealRequest();
        request.setCarAppeal(carAppealData);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!isFinishing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // A body containing an HTML doctype is reported as a service error before any JSON
                // parsing.
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreateCarAppealResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, CreateCarAppealResponse.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Unparseable JSON, or a response with no result code, is reported as an upload
                // failure.
                if (response == null || response.getResultCode() == null){
                    ToastUtil.showToast(mContext, "上传失败");
                    return;
                }

                // "100" is the success code checked by all three requests here. Subscribers are
                // told through AppealUpdate, then the screen closes. Any other code shows the
                // server's errorMessage.
                if ("100".equals(response.getResultCode())) {
                    ToastUtil.showToast(mContext, "申诉已提交");
                    AppealUpdate appealUpdate = new AppealUpdate();
                    EventBus.getDefault().post(appealUpdate);//通知申诉已更新
                    finish();
                } else {
                    ToastUtil.showToast(mContext, response.getErrorMessage());
                }


            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Defers to the base callback, and no toast is shown for transport failures here.
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // If finish() has already run by this point, as it has after success, the
                // dismissal is left to onDestroy.
                if (!isFinishing()) {
                    mProgDialog.dismiss();
                }
            }
        });
    }


    /**
     * Fetches the appeal by id. Each field is overwritten only by non-empty server values, so
     * prefilled values from the intent stay when the server leaves a field out.
     */
    private void loadCarInfo() {
        QueryCarAppealRequest queryCarAppealRequest = new QueryCarAppealRequest();
        queryCarAppealRequest.setId(id);
        LmkjHttpUtil.post(queryCarAppealRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.setMessage("正在加载中...");
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Same HTML and parse checks as the create request. Here both a missing body and a
                // missing result code show "服务错误".
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                QueryCarAppealResponse response = null;
                try {

                    response = Constant.getGson().fromJson(t, QueryCarAppealResponse.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null)
                    ToastUtil.showToast(mContext, "服务错误");
                else {
                    if ("100".equals(response.getResultCode())) {

                        mCarAppealData = response.getCarAppeal();
                        if (mCarAppealData != null) {
                            if (!TextUtils.isEmpty(mCarAppealData.getPlateNumber())) {
                                plateNumber = mCarAppealData.getPlateNumber();
                                edit_plateNumber.setText(plateNumber);
                            }
                            if (!TextUtils.isEmpty(mCarAppealData.getPlateNumberType())) {
                                plateNumberType = mCarAppealData.getPlateNumberType();

                                // Same plate-type mapping as initView: "0" is normal and anything
                                // else is special.
                                if (plateNumberType.equals("0")) {
                                    checked_kind = 0;
                                    value_kind.setText(mContext.getString(R.string.plateNumberNormal));
                                } else {
                                    checked_kind = 1;
                                    value_kind.setText(mContext.getString(R.string.plateNumberSpecial));
                                }
                            }
                            if (!TextUtils.isEmpty(mCarAppealData.getVin())) {
                                vin = mCarAppealData.getVin();
                                edit_vin.setText(vin);
                                edit_vin.setSelection(edit_vin.getText().toString().length());
                            }
                            if (!TextUtils.isEmpty(mCarAppealData.getEngineNumber())) {
                                engineNumber = mCarAppealData.getEngineNumber();
                                edit_engineNumber.setText(engineNumber);
                                edit_engineNumber.setSelection(edit_engineNumber.getText().toString().length());
                            }
                            // The first stored path is added after the user service's download URL
                            // to form the image address. With no paths, both photo views are
                            // hidden, because QUERY mode cannot add a photo.
                            if (mCarAppealData.getPaths() != null && mCarAppealData.getPaths().size() > 0) {
                                iv_driving_license.setVisibility(View.VISIBLE);
                                iv_add.setVisibility(View.GONE);
                                //获取Url
                                LogUtils.e(TAG, "TP=" +
                                        ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).
                                                userService().getDownloadUrl() + mCarAppealData.getPaths().get(0));

                                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).
                                        userService().getDownloadUrl() + mCarAppealData.getPaths().get(0), iv_driving_license);
                            } else {
                                iv_driving_license.setVisibility(View.GONE);
                                iv_add.setVisibility(View.GONE);
                            }


                            // "0" makes the button a cancel button. "1", "2" and "3" show a
                            // final-status text on a grey background. A blank or unknown state
                            // keeps the button's default look.
                            if (!TextUtils.isEmpty(mCarAppealData.getState())) {
                                String state = mCarAppealData.getState();
                                if (state.equals("0")) {
                                    tv_btn.setText("取消申诉");
                                } else if (state.equals("1")) {
                                    tv_btn.setText("你的车牌号已申诉成功");
                                    tv_btn.setBackground(getResources().getDrawable(R.drawable.yuanjiao_solid_gray));
                                } else if (state.equals("2")) {
                                    tv_btn.setText("你的车牌号已申诉失败");
                                    tv_btn.setBackground(getResources().getDrawable(R.drawable.yuanjiao_solid_gray));
                                } else if (state.equals("3")) {
                                    tv_btn.setText("您已取消申诉");
                                    tv_btn.setBackground(getResources().getDrawable(R.drawable.yuanjiao_solid_gray));
                                }

                            }
                        }
                    } else {
                        // The server's errorMessage is shown, and no fields are changed.
                        ToastUtil.showToast(mContext, response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }
        });


    }


    /**
     * 取消申诉
     */
    private void cancelAppeal() {
        //请求参数
        UpdateCarAppealRequest updateCarAppealRequest = new UpdateCarAppealRequest();

        //状态 0. 已创建 1:申诉成功 2:申诉失败 3. 已取消
        mCarAppealData.setState("3");
        // The state is set to "3" on the loaded record before the whole record is sent back as an
        // update. mCarAppealData is not null here because onClick checks it first.
        updateCarAppealRequest.setCarAppeal(mCarAppealData);


        LmkjHttpUtil.post(updateCarAppealRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.setMessage("正在取消...");
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Nothing is parsed once the activity is finishing. A missing result code or a
                // code other than "100" ends silently.
                if (!isFinishing()) {
                    if (t.contains("<!DOCTYPE html")) {
                        ToastUtil.showToast(mContext, "服务错误");
                        return;
                    }
                    QueryCarAppealResponse response = null;
                    try {
                        // The update reply is read with the query response type, and only its
                        // result code is used.
                        response = Constant.getGson().fromJson(t, QueryCarAppealResponse.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            ToastUtil.showToast(mContext, "取消成功");
                            AppealUpdate appealUpdate = new AppealUpdate();
                            EventBus.getDefault().post(appealUpdate);//通知申诉已更新
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses unless the screen is already closing after a successful cancel; in
                // that case onDestroy dismisses it.
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }
        });

    }
}
