/*
 * Screen for creating or editing a vehicle maintenance record. The user fills in a date, mileage,
 * cost, type, a list of maintenance items and up to six pictures, and the record is then posted to
 * the server. Intent extras seed the fields and decide edit mode. Results from the album, camera
 * and item-selection screens update the lists that the image grid adapter holds by reference.
 * Saving validates the fields, then either posts the record at once or first compresses and
 * Base64-encodes the local pictures on a background thread; the encoded pictures go to the
 * main-thread handler for upload, and only an upload answered with result code "100" leads on to
 * the create or update request with the returned URLs.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ImageGridViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainItemData;
import cn.melsavan.icfw.domain.request.FileUploadRequest;
import cn.melsavan.icfw.domain.request.carMaintain.CreateCarMaintainRequest;
import cn.melsavan.icfw.domain.request.carMaintain.UpdateCarMaintainRequest;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.response.FileUploadResponse;
import cn.melsavan.icfw.domain.response.carMaintain.CreateCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.UpdateCarMaintainResponse;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.ui.FriendCircleGridView;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageLoaderUtils;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.LogUtils;

/**
 * One onClick method serves the title bar and every form row, switching on the view id. The grid
 * adapter calls OnImageDeleteClick when a picture's delete control is pressed.
 */
public class MaintainEditActivity extends BaseActivity implements ImageGridViewAdapter.GridViewImageEditClickListenter, View.OnClickListener {
    /**
     * Request codes for the camera and album screens. The item-selection screen uses the literal
     * 9000 in both onClick and onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int SELECT_PHOTO = 2;
    private RelativeLayout maintainTime, maintenanceDrivingRange, maintenanceCost, maintenanceType, maintainName;
    private FriendCircleGridView mGridView;
    /**
     * Read from the "isEdit" extra. It selects the title, which image list the grid shows, and
     * whether saving ends in UpdateCarMaintain or sendData.
     */
    boolean isEdit = false;
    private ImageView carLogo;
    private TextView carPlateNumber, timeValue, rangeValue, costValue, typeValue, nameValue;
    /**
     * Screen width in pixels, measured in onCreate and handed to the grid adapter.
     */
    public int screenWidth;
    /**
     * 0 means maintenance and any other value means repair. It is sent to the server as its
     * decimal string, for example "1".
     */
    private int type = 0;
    private EditDialogInputTypeDialog mEditDialog;
    private ImageGridViewAdapter mAdapter;
    private PermissionTool permissionTool;
    protected File cameraFile;
    /**
     * Set by a non-empty field edit, a new date, a picture change or a deletion. While it is true,
     * both the back arrow and the back key go through the save prompt instead of finishing
     * directly.
     */
    private boolean isHaveUpdate = false;
    private CommonTextAlertDialog textAlertDialog;
    /**
     * Single-thread executor, so picture preparation jobs run one after another in submission
     * order. It is shut down in onDestroy.
     */
    private ExecutorService excutorService;
    /**
     * Assigned by upLoadPost from the upload reply, then read by sendData and UpdateCarMaintain to
     * attach the returned picture URLs. It stays null when no upload took place.
     */
    private FileUploadResponse fileUploadResponse;
    /**
     * Created without an explicit Looper on the thread that builds the activity, so messages from
     * the upload job are handled on the main thread. Code 2 reports more than six pictures, 50
     * carries a prepared FileUploadRequest to post, and 101 reports that a picture file could not
     * be produced.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtil.showToast(mContext, "您最多可以上传6张图片，请重新选择！");
                    break;
                case 50:
                    upLoadPost((FileUploadRequest) msg.obj);
                    break;
                case 101:
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                    ToastUtil.showToast(mContext, "图片不存在");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Car from the "carData" extra. Its plate number and logo fill the header, and sendData and
     * UpdateCarMaintain read its id, so saving needs it to be present.
     */
    private CarData carData;
    private ArrayList<String> images = new ArrayList<String>();
    // 编辑时重新加载的图片数据
    private ArrayList<String> editImages = new ArrayList<String>();

    /**
     * Local picture items whose paths UploadPicture compresses and encodes. The list is passed to
     * the album screen so the current picks can be shown there, and it is replaced wholesale by
     * the album result.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    /**
     * The launching intent is cached here because initView and UpdateCarMaintain read further
     * extras from it after onCreate.
     */
    private Intent getIntent = null;
    /**
     * Ids of the chosen maintenance items as ProductData, exchanged with the selection screen.
     * itemData below holds the same ids as CarMaintainItemData for the request body; both are
     * rebuilt together.
     */
    private List<ProductData> selectedList = new ArrayList<ProductData>();
    private List<CarMaintainItemData> itemData = new ArrayList<CarMaintainItemData>();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_edit);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The car and the edit flag come from extras, so the header and title can be filled before
        // the views are populated.
        getIntent = getIntent();
        if (getIntent.getSerializableExtra("carData") != null) {
            carData = (CarData) getIntent.getSerializableExtra("carData");
        }
        screenWidth = dm.widthPixels;

        // Restored lists must be in place before initView runs, because the adapter is built there
        // around these list objects. Replacing the fields later would leave the grid showing the
        // old lists.
        InstanceState(savedInstanceState);

        // Must be read before initTitleView, which picks the edit or add title from this flag.
        isEdit = getIntent.getBooleanExtra("isEdit", false);
        initTitleView();
        findViewById();
        initView();
    }

    private void findViewById() {
        maintainTime = (RelativeLayout) $(R.id.maintainTime);
        maintenanceDrivingRange = (RelativeLayout) $(R.id.maintenanceDrivingRange);
        maintenanceCost = (RelativeLayout) $(R.id.maintenanceCost);
        maintenanceType = (RelativeLayout) $(R.id.maintenanceType);
        maintainName = (RelativeLayout) $(R.id.maintainName);
        mGridView = (FriendCircleGridView) $(R.id.content_gridView);
        timeValue = (TextView) $(R.id.timeValue);
        rangeValue = (TextView) $(R.id.rangeValue);
        costValue = (TextView) $(R.id.costValue);
        typeValue = (TextView) $(R.id.typeValue);
        nameValue = (TextView) $(R.id.nameValue);
        carLogo = (ImageView) $(R.id.carLogo);
        carPlateNumber = (TextView) $(R.id.carPlateNumber);

    }

    /**
     * The back arrow and the right-hand "finish" text both send their clicks to onClick, where the
     * finish text starts saveMaintainInfo.
     */
    void initTitleView() {
        if (true == isEdit) {
            setTitle(mContext.getString(R.string.editMaintain));
        } else {
            setTitle(mContext.getString(R.string.addMaintain));
        }
        ImageView ib_back = (ImageView) $(R.id.ib_back);
        ib_back.setOnClickListener(this);

        TextView tv_rightText = (TextView) $(R.id.tv_right1);
        tv_rightText.setVisibility(View.VISIBLE);
        tv_rightText.setTextColor(getResources().getColor(R.color.body));
        tv_rightText.setText(mContext.getString(R.string.finish));

        tv_rightText.setOnClickListener(this);

    }

    @SuppressWarnings("unchecked")
    private void initView() {
        // The header shows the plate number, and the brand logo loads only when a logo URL is
        // present; otherwise the ImageView keeps its layout default.
        if (carData != null) {
            carPlateNumber.setText(carData.getPlateNumber());
            if (!TextUtils.isEmpty(carData.getBrandLogo())) {

                ImageLoaderUtils.getInstance().displayImage(carData.getBrandLogo(), carLogo,
                        ImageLoaderUtils.getInstance().getDefaultCarLogoOptions());
            }
        }

        isEdit = getIntent.getBooleanExtra("isEdit", false);
        try {

            // Existing picture paths for edit mode are copied into editImages. Elsewhere, entries
            // without a "file" prefix are treated as server paths, which are prefixed for viewing
            // and kept as-is in the update request.
            if (getIntent.getSerializableExtra("data") != null) {
                List<String> lists = (List<String>) getIntent
                        .getSerializableExtra("data");
                int length = lists.size();
                for (int i = 0; i < length; i++) {
                    LogUtils.e("CMjun", "editImages+" + lists.get(i));
                    editImages.add(lists.get(i));
                }
            }
            // The item list from the extra replaces itemData, and selectedList is rebuilt from it
            // carrying only the ids. The label shows the count, so three items give 已选择3项.
            if (getIntent.getSerializableExtra("itemData") != null) {
                itemData = (List<CarMaintainItemData>) getIntent
                        .getSerializableExtra("itemData");
                int length = itemData.size();
                selectedList.clear();
                for (int i = 0; i < length; i++) {
                    ProductData data = new ProductData();
                    data.setId(itemData.get(i).getId());
                    selectedList.add(data);
                }
                nameValue.setText("已选择" + selectedList.size() + "项");

            }

            // Without a supplied date the field defaults to today in yyyy-MM-dd. That is the same
            // format showTimePickDialog splits and CheckNextDate parses.
            if (getIntent.getStringExtra("timeValue") != null) {
                timeValue.setText(getIntent.getStringExtra("timeValue"));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateNowStr = sdf.format(new Date());
                timeValue.setText(dateNowStr);
            }

            // Without a stored mileage, the car's current mileage from the "nowDrivingRange" extra
            // is used. If that is missing too, the field is left empty, and saveMaintainInfo then
            // refuses to save until it is filled in.
            if (getIntent.getStringExtra("rangeValue") != null) {
                rangeValue
                        .setText(getIntent.getStringExtra("rangeValue"));
            } else {
                rangeValue.setText(getIntent.getStringExtra("nowDrivingRange") == null ? "" : getIntent.getStringExtra("nowDrivingRange"));
            }

            // A new record starts with cost "0.00", so the cost check in saveMaintainInfo passes
            // without user input.
            if (getIntent.getStringExtra("costValue") != null) {
                costValue
                        .setText(getIntent.getStringExtra("costValue"));
            } else {
                costValue.setText("0.00");
            }

            try {
                // A missing "type" extra gives 0, shown as maintenance.
                type = getIntent.getIntExtra("type", 0);
                if (type == 0) {
                    typeValue.setText(mContext
                            .getString(R.string.maintenance));
                } else {
                    typeValue.setText(mContext
                            .getString(R.string.repair));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        maintenanceDrivingRange.setOnClickListener(this);
        maintenanceCost.setOnClickListener(this);
        maintainTime.setOnClickListener(this);
        maintenanceType.setOnClickListener(this);
        maintainName.setOnClickListener(this);
        // A non-cancelable progress dialog is prepared for the upload callbacks. saveMaintainInfo
        // later replaces it with a fresh one before each save.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext
                .getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        excutorService = Executors.newSingleThreadExecutor();
        if (isEdit) {
            mAdapter = new ImageGridViewAdapter(editImages, this, mContext,
                    true, true, screenWidth, 4);
        } else {
            mAdapter = new ImageGridViewAdapter(images, this, mContext, true,
                    true, screenWidth, 4);
        }

        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int length;
                if (isEdit) {
                    length = editImages.size();
                } else {
                    length = images.size();
                }

                // The adapter shows one extra cell after the last picture. A click at index length
                // (for example position 3 with three pictures) opens the picture-source dialog,
                // and any other index opens the gallery at that position.
                if (position == length) {
                    showPickDialog();
                } else {
                    Intent intent = new Intent(mContext,
                            GalleryActivity.class);
                    ArrayList<String> imageStrings = new ArrayList<String>();

                    if (isEdit) {
                        for (String item : editImages) {
                            if (item.startsWith("file")) {
                                imageStrings.add(item);
                            } else {
                                imageStrings.add(Common.DOWNLOAD_URL
                                        + item);
                            }
                        }
                    } else {
                        for (String item : images) {
                            imageStrings.add(item);
                        }
                    }

                    intent.putStringArrayListExtra("images", imageStrings);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a two-choice dialog preselected with the current type. Index 0 is maintenance and 1 is
     * repair, so the chosen index is stored directly as type. Changing the type here does not set
     * isHaveUpdate.
     */
    private void SelectmaintenanceType() {
        SingleCheckDialog singleCheckDialog = new SingleCheckDialog();
        singleCheckDialog.setTitle(getString(R.string.selectMaintainType));
        String[] items = {mContext.getString(R.string.maintenance),
                mContext.getString(R.string.repair)};
        singleCheckDialog.setItems(items);
        singleCheckDialog.setChecked(type);
        singleCheckDialog
                .setCheckedListener(new SingleCheckDialog.CheckedListener() {

                    @Override
                    public void onSelect(int which) {
                        type = which;
                        if (type == 0) {
                            typeValue.setText(mContext
                                    .getString(R.string.maintenance));
                        } else {
                            typeValue.setText(mContext
                                    .getString(R.string.repair));
                        }

                    }

                });
        singleCheckDialog.show(getSupportFragmentManager(), "maintenanceType");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // With changes pending, the dialog lets the user save, which runs the same
                // validation and upload path as the finish button, or leave without saving.
                // Otherwise the screen closes at once.
                if (isHaveUpdate) {
                    textAlertDialog = new CommonTextAlertDialog(mContext);
                    textAlertDialog.setTitle(R.string.visitor_title);
                    textAlertDialog.setMessage(R.string.isSaveMaintainEditUpdate);
                    textAlertDialog.setPositiveButton(
                            mContext.getString(R.string.saveInformation),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    textAlertDialog
                                            .dismiss();
                                    saveMaintainInfo();
                                }
                            });
                    textAlertDialog.setNegativeButton(
                            mContext.getString(R.string.noSave),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    textAlertDialog
                                            .dismiss();
                                    finish();
                                }
                            });
                } else {
                    finish();
                }
                break;

            case R.id.maintainName:
                // The current selection goes to MaintainSelectActivity so it can be preselected
                // there. The reply arrives in onActivityResult under request code 9000.
                Intent intent = new Intent(this, MaintainSelectActivity.class);
                intent.putExtra("selectedList", (Serializable) selectedList);
                startActivityForResult(intent, 9000);
                break;
            case R.id.maintainTime:
                // The date picker is seeded with today's date, built here, rather than with the
                // value currently in timeValue.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(new Date());
                showTimePickDialog(time, "maintainTime");
                break;

            case R.id.maintenanceCost:
                // Cost uses a decimal number input. The filter installed by showEditDialog limits
                // it to two digits after the point.
                showEditDialog(mContext.getString(R.string.maintenanceCost),
                        costValue.getText().toString(), "maintenanceCost",
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                                | InputType.TYPE_CLASS_NUMBER, costValue);
                break;
            case R.id.maintenanceDrivingRange:
                // Mileage opens the same dialog with the same filter, but with an integer number
                // input type.
                showEditDialog(
                        mContext.getString(R.string.maintenanceDrivingRange),
                        rangeValue.getText().toString(), "maintenanceDrivingRange",
                        InputType.TYPE_CLASS_NUMBER, rangeValue);

                break;
            case R.id.maintenanceType:
                SelectmaintenanceType();
                break;
            case R.id.tv_right1:
                saveMaintainInfo();
                break;
        }
    }

    /**
     * The confirmed text is written straight into the given TextView. Only a non-empty result
     * marks the form as changed, so clearing a field does not by itself trigger the save prompt.
     */
    void showEditDialog(String title, String content, String tag, int type,
                        final TextView textView) {
        mEditDialog = new EditDialogInputTypeDialog();
        mEditDialog.setDisplay(title, content);
        mEditDialog
                .setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
                    @Override
                    public void onInputComplete(String content) {
                        textView.setText(content);
                        if (null != content && !content.equals("")) {
                            isHaveUpdate = true;
                        }
                        mEditDialog.dismiss();
                    }
                });
        mEditDialog.setInputType(type);
        InputFilter[] inputFilter;
        inputFilter = new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field yields "0.", so the value never starts with a
                // bare point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // 小数点后最多两位
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mLengthString = dest.toString().substring(index);
                    // The substring here includes the point itself. For "12.34" it is ".34", which
                    // has length 3, so every further insertion after the point is rejected.
                    // Insertions before the point are still allowed.
                    if (mLengthString.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                // Returning null accepts the typed text unchanged.
                return null;
            }
        }};

        mEditDialog.setInputFilters(inputFilter);

        mEditDialog.show(getSupportFragmentManager(), tag);

    }

    /**
     * The time string must be empty or in the form year-month-day separated by "-". The month part
     * has 1 subtracted because the picker counts months from 0, so "03" becomes 2. An empty string
     * falls back to today from Calendar.
     */
    void showTimePickDialog(String time, String tag) {
        int year, month, day;
        if (!TextUtils.isEmpty(time)) {
            String[] timeArray = time.split("-");
            year = Integer.parseInt(timeArray[0]);
            month = Integer.parseInt(timeArray[1]) - 1;
            day = Integer.parseInt(timeArray[2]);
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
        }
        String titelString = "保养日期";
        new CustomerDatePickerDialog(mContext,
                new DatePickerRedDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedYear,
                                          int moth, int dayOfMonth, int hourOfDay, int minute) {
                        // The picker month is 0-based, so 1 is added back. The unpadded year-M-d
                        // string is then reformatted to yyyy-MM-dd; month 3 and day 7, for
                        // example, become 03 and 07.
                        String date = selectedYear + "-" + (moth + 1) + "-"
                                + dayOfMonth;
                        String str = DateTimeUtils.getStringByString(date, "yyyy-M-d", "yyyy-MM-dd");
                        try {
                            // Only dates up to today are accepted. A future date shows a warning
                            // and leaves both the field and isHaveUpdate unchanged.
                            boolean didNowDate = CheckNextDate(str);
                            if (didNowDate) {
                                timeValue.setText(str);
                                if (null != str && !str.equals("")) {
                                    isHaveUpdate = true;
                                }
                            } else {
                                ToastUtil.showToast(mContext,
                                        getString(R.string.checkDateNow));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, year, month, day, 1, false, 0, 0, titelString)
                .ShowDatePicket(tag);

    }

    /**
     * The parsed date is midnight of the chosen day. Today therefore compares earlier than the
     * current moment and is accepted, while tomorrow is rejected.
     */
    public boolean CheckNextDate(String nowDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return compareDate(new Date(), format.parse(nowDate));
    }

    /**
     * Returns true when d1 is at or after d2. With d1 set to now, this means d2 is not in the
     * future.
     */
    public boolean compareDate(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(d1);
        c2.setTime(d2);
        int result = c1.compareTo(c2);
        return (result >= 0);

    }

    /**
     * Runs on the executor because decoding, scaling and Base64-encoding every picture is slow.
     * The first picture goes into the request's data field and the rest into datas, and the
     * finished request reaches upLoadPost through handler message 50.
     */
    private void UploadPicture() {

        excutorService.execute(new Runnable() {

            @Override
            public void run() {
                LogUtils.e("CMjun", "#开始上传图片");

                FileUploadRequest request = new FileUploadRequest();
                request.setType("1");
                request.setExtension(".jpg");
                int length = selectedImages.size();
                String key = "uploadFile";
                File file;
                List<String> fileList = new ArrayList<String>();
                for (int i = 0; i < length; i++) {
                    ImageItem item = selectedImages.get(i);
                    String url = item.getImagePath();
                    // Scaled copies are written to a temp folder on external storage, which is
                    // created on first use.
                    String directory = "/MelsaVan/MelsaVanTemps";
                    File directoryFile = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + directory);

                    if (!directoryFile.exists()) {
                        directoryFile.mkdirs();
                    }
                    file = getUploadFile(url, directoryFile);

                    // When decoding fails, getUploadFile returns a path that was never written.
                    // This check therefore stops the whole job before anything is sent, and the
                    // handler cancels the progress dialog on message 101.
                    if (!file.exists()) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 101;
                        mHandler.sendMessage(msg);
                        return;
                    } else {
                        if (i == 0) {
                            request.setData(ImageUtil.file2StrByBase64(file));
                        } else {
                            fileList.add(ImageUtil.file2StrByBase64(file));
                        }
                        LogUtils.e("CMjun", "#key=" + key + "file="
                                + file.getAbsolutePath());
                    }

                }
                // The datas field is only set when there is more than one picture. A single
                // picture travels in data alone.
                if (null != fileList && fileList.size() != 0) {
                    request.setDatas(fileList);
                }
                Message msg = mHandler.obtainMessage();
                msg.what = 50;
                msg.obj = request;
                mHandler.sendMessage(msg);

            }
        });
    }

    /**
     * Decodes the picture at a reduced sample size, applies reviewPicRotate, reduces it to fit a
     * box derived from the screen size, recompresses it and saves it as a timestamp-named JPEG in
     * the given directory.
     */
    private File getUploadFile(String url, File directory) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height;
        int width;
        // Screens taller than 1280 or wider than 720 pixels are scaled by two thirds; a 1920 by
        // 1080 screen, for example, gives a target of 1280 high by 720 wide. Smaller screens use
        // their own size as the target.
        if (dm.heightPixels > 1280) {
            height = dm.heightPixels * 2 / 3;
        } else {
            height = dm.heightPixels;
        }

        if (dm.widthPixels > 720) {
            width = dm.widthPixels * 2 / 3;
        } else {
            width = dm.widthPixels;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the source dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, opts);

        // The longer source side is divided by the target height and rounded down to an even
        // number. A 4000-pixel side with height 1280 gives 3, minus 1, so 2. A source smaller than
        // the target gives 0, which BitmapFactory treats as 1.
        int widthF = opts.outHeight >= opts.outWidth ? opts.outHeight
                : opts.outWidth;
        opts.inSampleSize = widthF
                / height
                - (widthF / height % 2);
        opts.inJustDecodeBounds = false;
        Bitmap mBitmap = BitmapFactory.decodeFile(url, opts);
        // An unreadable source yields a .tmp path that is never created, which the caller detects
        // with exists().
        if (mBitmap == null) {
            return new File(directory, System.currentTimeMillis() + ".tmp");
        }
        ImageUtil imageUtil = new ImageUtil();
        mBitmap = imageUtil.reviewPicRotate(mBitmap, url);
        // 横向图片交换缩放的宽高
        if (mBitmap.getHeight() <= mBitmap.getWidth()) {
            int temp = width;
            width = height;
            height = temp;
        }
        mBitmap = imageUtil.reduce(mBitmap, width, height, true);
        mBitmap = imageUtil.compressImage(mBitmap, 60, 60);
        // Timestamp file names keep successive pictures from overwriting each other in the temp
        // folder, as long as they are produced in different milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";

        ImageUtil.saveBitmap(directory, fileName, mBitmap);

        File file = new File(directory, fileName);
        return file;
    }

    /**
     * Posts the encoded pictures with a 60-second timeout. A body containing an HTML doctype
     * counts as a service error. Result code "100" continues with the update or create request,
     * which then reads the stored response for URLs; any other code is shown through ErrorPrompt
     * and nothing is saved.
     */
    private void upLoadPost(FileUploadRequest request) {
        LmkjHttpUtil.post(request, 60000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }

            @Override
            public void onPreStart() {
                // The dialog is shown again here because the upload may start after the one shown
                // by saveMaintainInfo was cancelled by an earlier callback.
                if (mProgDialog != null) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                LogUtils.e("onSuccess", "#content = " + content);
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext
                            .getString(R.string.Common_service_error));
                } else {

                    fileUploadResponse = ProjectionApplication.getGson()
                            .fromJson(content, FileUploadResponse.class);

                    // The reply is stored before the code check, so fileUploadResponse is non-null
                    // even when the upload is refused.
                    if ("100".equals(fileUploadResponse.getResultCode())) {
                        if (isEdit) {
                            UpdateCarMaintain();
                        } else {
                            sendData();
                        }

                    } else {

                        ErrorPrompt.showErrorPrompt(
                                fileUploadResponse.getResultCode(),
                                fileUploadResponse.getErrorMessage());

                    }
                }
            }
        });
    }

    /**
     * Restores a pending camera file and the three picture lists after the activity is recreated.
     * Only keys present in the bundle replace the freshly initialised fields.
     */
    private void InstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String cameraString = savedInstanceState.getString("cameraFile");
            if (cameraString != null) {
                cameraFile = new File(cameraString);
            }
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> temp = (ArrayList<ImageItem>) savedInstanceState
                    .getSerializable("selectedImages");
            if (temp != null) {
                selectedImages = temp;
            }
            ArrayList<String> temp1 = savedInstanceState
                    .getStringArrayList("images");
            if (temp1 != null) {
                images = temp1;
            }

            temp1 = savedInstanceState
                    .getStringArrayList("editImages");
            if (temp1 != null) {
                editImages = temp1;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lists are written only while cameraFile is set, that is, between starting the camera
        // and handling its result.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
            outState.putSerializable("selectedImages", selectedImages);
            outState.putStringArrayList("images", images);
            outState.putStringArrayList("editImages", editImages);

        }
    }

    /**
     * Offers the album or the camera as the source of a new picture; both return through
     * onActivityResult.
     */
    private void showPickDialog() {
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(mContext
                .getString(R.string.Common_add_picture));
        textAlertDialog.setNegativeButton(mContext
                        .getString(R.string.Common_album),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        Intent intent = new Intent(mContext,
                                AlbumActivity.class);
                        LogUtils.e("CMjun", "Array");
                        intent.putExtra("images", selectedImages);
                        // The album limit is six minus the size of editImages. In edit mode with
                        // two server pictures, the album therefore allows four. In create mode
                        // editImages stays empty, so the limit is six.
                        intent.putExtra("pictureMaxNum", 6 - editImages.size());
                        startActivityForResult(intent, SELECT_PHOTO);

                    }
                });

        textAlertDialog.setPositiveButton(mContext
                        .getString(R.string.Common_take_photo),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (permissionTool == null) {
                            permissionTool = new PermissionTool();
                        }
                        textAlertDialog.dismiss();
                        if (permissionTool.isCameraCanUse()) {
                            // Each photo gets a timestamp-named file under MelsaVan/MelsaVanImages
                            // on external storage. The camera app writes to it through
                            // EXTRA_OUTPUT, and its path stays in cameraFile until the
                            // TAKE_PICTURE result is handled.
                            cameraFile = new File(
                                    Environment.getExternalStorageDirectory()
                                            + "/MelsaVan/MelsaVanImages/"
                                            + String.valueOf(System
                                            .currentTimeMillis()) + ".jpg");
                            cameraFile.getParentFile().mkdirs();
                            Intent openCameraIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(cameraFile));
                            startActivityForResult(openCameraIntent,
                                    TAKE_PICTURE);
                        } else {
                            permissionTool.showUnableDialog(MaintainEditActivity.this);
                        }
                    }
                });
    }

    /**
     * Builds and posts a create request with a 10-second timeout. On result code "100", it returns
     * result code 100 with "update" set to true to the caller and closes the screen.
     */
    private void sendData() {
        CreateCarMaintainRequest requst = new CreateCarMaintainRequest();
        CarMaintainData data = new CarMaintainData();

        data.setType(type + "");
        data.setCarId(carData.getId());
        // Picture URLs are ordered as url first, then every entry of urls. Without an upload the
        // response is null and no image list is set.
        if (fileUploadResponse != null) {
            List<String> list = new ArrayList<String>();
            if (fileUploadResponse.getUrl() != null) {
                list.add(fileUploadResponse.getUrl());
            }
            if (fileUploadResponse.getUrls() != null) {
                list.addAll(fileUploadResponse.getUrls());
            }
            data.setImages(list);
        }

        data.setShopId(ShopIdUtils.getShopId(mContext));
        data.setUserId(ProjectionApplication.getInstance().getAccountData()
                .getUserId());
        data.setCost(costValue.getText().toString());
        // Items carry only their ids, copied from the selection screen's results or from the
        // launch extras.
        data.setItems(itemData);
        data.setDrivingRange(rangeValue.getText().toString());
        data.setHappenDate(timeValue.getText().toString());
        requst.setCarMaintain(data);
        LmkjHttpUtil.post(requst, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {

                super.onSuccess(content);
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext
                            .getString(R.string.Common_service_error));
                } else {

                    LogUtils.e("CMjuns", "##onSuccess = " + content);
                    CreateCarMaintainResponse response = ProjectionApplication
                            .getGson().fromJson(content,
                                    CreateCarMaintainResponse.class);
                    if ("100".equals(response.getResultCode())) {
                        ToastUtil.showToast(mContext,
                                "创建成功");
                        Intent intent = new Intent();
                        intent.putExtra("update", true);
                        setResult(100, intent);
                        finish();

                    } else {

                        ErrorPrompt.showErrorPrompt(response.getResultCode(),
                                response.getErrorMessage());

                    }
                }

            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null) {
                    mProgDialog.setMessage(mContext
                            .getString(R.string.Common_service_loading));
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LogUtils.d("cmjun", "onFailure = " + strMsg);
            }
        });
    }

    /**
     * Update counterpart of sendData. It needs the record id from the "id" extra; without it, a
     * toast is shown and nothing is sent.
     */
    private void UpdateCarMaintain() {
        if (getIntent.getStringExtra("id") != null) {
            UpdateCarMaintainRequest request = new UpdateCarMaintainRequest();
            CarMaintainData data = new CarMaintainData();
            data.setId(getIntent.getStringExtra("id"));
            data.setType(type + "");
            data.setCarId(carData.getId());
            ArrayList<String> lists = new ArrayList<String>();
            for (int i = 0, length = editImages.size(); i < length; i++) {
                if (!editImages.get(i).startsWith("file")) {
                    lists.add(editImages.get(i));
                }

            }
            if (fileUploadResponse != null) {
                if (fileUploadResponse.getUrl() != null) {
                    lists.add(fileUploadResponse.getUrl());
                }
                if (fileUploadResponse.getUrls() != null) {
                    lists.addAll(fileUploadResponse.getUrls());
                }
            }
            data.setImages(lists);
            data.setItems(itemData);
            data.setShopId(ShopIdUtils.getShopId(mContext));
            data.setUserId(ProjectionApplication.getInstance().getAccountData()
                    .getUserId());
            data.setCost(costValue.getText().toString());
            data.setDrivingRange(rangeValue.getText().toString());
            data.setHappenDate(timeValue.getText().toString());
            request.setCarMaintain(data);
            LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    if (content.contains("<!DOCTYPE html")) {
                        ToastUtil.showToast(mContext, mContext
                                .getString(R.string.Common_service_error));
                    } else {
                        LogUtils.d("CMjuns", "onSuccess = " + content);
                        UpdateCarMaintainResponse response = ProjectionApplication
                                .getGson().fromJson(content,
                                        UpdateCarMaintainResponse.class);
                        // Success returns the same result code 100 and "update" flag as sendData,
                        // so the caller handles create and update alike.
                        if ("100".equals(response.getResultCode())) {
                            ToastUtil.showToast(mContext,
                                    "修改成功");
                            Intent intent = new Intent();
                            intent.putExtra("update", true);
                            setResult(100, intent);
                            finish();

                        } else {
                            ErrorPrompt.showErrorPrompt(
                                    response.getResultCode(),
                                    response.getErrorMessage());

                        }
                    }

                }

                @Override
                public void onPreStart() {
                    super.onPreStart();
                    if (mProgDialog != null) {
                        mProgDialog.setMessage(mContext
                                .getString(R.string.Common_service_loading));
                        mProgDialog.show();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    LogUtils.d("cmjun", "onFailure = " + strMsg);
                }
            });
        } else {
            ToastUtil.showToast(mContext, "维保记录为空");
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                LogUtils.e("CMjun", "拍照了 ");
                // A new photo is accepted only while fewer than six local pictures are selected;
                // otherwise the capture is ignored.
                if (selectedImages.size() < 6) {
                    if (resultCode == RESULT_OK) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setImagePath(cameraFile.getAbsolutePath());
                        selectedImages.add(takePhoto);
                        String imag = "file://" + cameraFile.getAbsolutePath();
                        images.add(imag);
                        ImageUtil.updateGallery(cameraFile);
                        // Clearing cameraFile stops onSaveInstanceState from writing the lists
                        // until the next capture starts.
                        cameraFile = null;
                        if (isEdit) {
                            editImages.add(imag);
                        }
                        isHaveUpdate = true;
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case SELECT_PHOTO:
                // Only AlbumActivity's result code is accepted here. The returned list
                // replaces every local picture. All "file" entries are therefore dropped from
                // editImages and images is cleared before both are rebuilt, while server entries
                // in editImages are kept.
                if (resultCode == Common.AlbumActivity) {
                    selectedImages = (ArrayList<ImageItem>) data
                            .getSerializableExtra("images");
                    images.clear();
                    try {
                        List<String> list = new ArrayList<String>();
                        for (String item : editImages) {
                            if (item.startsWith("file")) {
                                list.add(item);
                            }
                        }
                        editImages.removeAll(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each returned item is appended in order, so images again matches
                    // selectedImages index for index, and in edit mode the local entries follow
                    // the kept server entries.
                    int size = selectedImages.size();
                    for (int i = 0; i < size; i++) {
                        ImageItem item = selectedImages.get(i);
                        String imag = "file://" + item.getImagePath();
                        LogUtils.e("CMjun", "imag=" + imag);
                        images.add(imag);
                        if (isEdit) {
                            editImages.add(imag);
                        }
                        isHaveUpdate = true;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 9000:
                // A confirmed selection replaces selectedList. itemData is then rebuilt from it
                // with ids only, and the count label is refreshed.
                if (resultCode == RESULT_OK) {
                    selectedList = (ArrayList<ProductData>) data
                            .getSerializableExtra("selectedList");
                    nameValue.setText("已选择" + selectedList.size() + "项");
                    itemData.clear();
                    for (ProductData data1 : selectedList) {
                        CarMaintainItemData mItemData = new CarMaintainItemData();
                        mItemData.setId(data1.getId());

                        itemData.add(mItemData);
                    }
                }

                break;

        }
    }

    /**
     * shutdownNow interrupts a picture job that is still running, and both dialogs are dismissed
     * so none stays attached to the finished activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (excutorService != null) {
            excutorService.shutdownNow();
        }
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }

    }

    /**
     * The back key gets the same save prompt as the back arrow when there are unsaved changes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHaveUpdate) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.visitor_title);
                textAlertDialog.setMessage(R.string.isSaveMaintainEditUpdate);
                textAlertDialog.setPositiveButton(
                        mContext.getString(R.string.saveInformation),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                textAlertDialog.dismiss();
                                saveMaintainInfo();
                            }
                        });
                textAlertDialog.setNegativeButton(
                        mContext.getString(R.string.noSave),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                textAlertDialog.dismiss();
                                finish();
                            }
                        });
            } else {
                finish();
            }

        }

        return false;
    }

    /**
     * Validates date, mileage and cost in that order, stopping at the first empty field with a
     * toast. It then either uploads the local pictures first or sends the record directly.
     */
    private void saveMaintainInfo() {
        if (timeValue.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "请填写保养日期");
            return;
        }
        if (rangeValue.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "请填写保养里程");
            return;
        }
        if (costValue.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "请填写保养金额");
            return;
        }
        String drivingRange = rangeValue.getText().toString();
        // A mileage that cannot be parsed leaves mRange at 0, which passes. Only a negative number
        // is refused.
        float mRange = 0;
        try {
            mRange = Float.valueOf(drivingRange);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0 > mRange) {
            ToastUtil.showToast(mContext, mContext
                    .getString(R.string.aintain_mileage_zero_warning));
            return;
        }

        String message;
        boolean isHasPicture = false;
        // A fresh non-cancelable dialog replaces the previous one. Its message reads "sending"
        // when no local picture is selected, and "uploading pictures" otherwise.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setCancelable(false);
        if (selectedImages == null) {
            message = mContext.getString(R.string.sendIng);
        } else if (selectedImages.size() == 0) {
            message = mContext.getString(R.string.sendIng);
        } else {
            isHasPicture = true;
            message = mContext
                    .getString(R.string.Common_service_updatePicture);
        }

        mProgDialog.setMessage(message);
        if (isHasPicture) {

            // More than six local pictures are refused through handler message 2, and nothing is
            // uploaded.
            if (selectedImages.size() > 6) {
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                mHandler.sendMessage(msg);
            } else {
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }

                UploadPicture();
            }

        } else {
            if (mProgDialog != null && !mProgDialog.isShowing()) {
                mProgDialog.show();
            }

            if (isEdit) {
                UpdateCarMaintain();
            } else {
                sendData();
            }
        }
    }

    @Override
    public void OnImageDeleteClick(int position) {
        isHaveUpdate = true;
        if (editImages.size() > 0 && position <= editImages.size() - 1) {
            String removed = editImages.remove(position);
            int index = images.indexOf(removed);
            if (index >= 0) {
                images.remove(index);
                selectedImages.remove(index);
            }
        } else {
            selectedImages.remove(position - editImages.size());
            images.remove(position - editImages.size());
        }
        mAdapter.notifyDataSetChanged();

    }

}
