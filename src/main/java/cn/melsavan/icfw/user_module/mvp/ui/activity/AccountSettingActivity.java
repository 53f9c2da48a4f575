/*
 * Lets the user view and edit profile fields shown as rows in a RecyclerView, where each row's
 * type decides both how it is filled and what a tap does. The injected UserPresenter loads the
 * data, and updateUserInfo copies a response into the matching rows. A tap opens a text dialog, a
 * gender list, a date picker, a location screen or a photo chooser. Each dialog reports back
 * through a listener method here, which forwards the new value to the matching presenter update
 * call. Photo and location results return through onActivityResult, keyed by request code.
 */
package cn.melsavan.icfw.user_module.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.LocationSelectActivity;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.user_module.dagger.component.DaggerUserComponent;
import cn.melsavan.icfw.user_module.dagger.module.UserModule;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.Decoration.DefaultDividerItemDecoration;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserSettingAdapter;
import cn.melsavan.icfw.utils.PermissionTool;

import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import widget.RecyclerDialogFragment;
import widget.SingleTextDialogFragment;
import widget.album.AlbumSelectDialog;

public class AccountSettingActivity extends LmkjBaseActivity<UserPresenter> implements UserContract.MineView, AlbumSelectDialog.AlbumSelectListener, RecyclerDialogFragment.RecyclerDialogFragmentListener, SingleTextDialogFragment.SingleTextDialogFragmentListener {
    /**
     * Folder under external storage that holds the camera source image and the cropped head photo.
     * getHeadFile and onActivityResult each append it to the storage root, so the paths they build
     * must agree.
     */
    private final String dir = "/MelsaVan/MelsaVanTemps";
    /**
     * File name that the takePhotoRequestCode branch reads as the camera source before cropping.
     */
    private final String headSource = "headSource.jpg";
    /**
     * Output file of the crop intent; its path is uploaded once the crop returns.
     */
    private final String headPhoto = "headPhoto.jpg";
    /**
     * These request codes share one switch in onActivityResult with PictureConfig's codes. As case
     * labels they must all be distinct constants, or the class will not compile.
     */
    private final int selectAlbumRequestCode = 1;
    private final int takePhotoRequestCode = 2;
    private final int zoomPictureRequestCode = 3;
    /**
     * Also sent to the location screen as the "from" extra.
     */
    private final int locationRequestCode = 40;
    /**
     * Created on first use by showPickDialog and kept for reuse.
     */
    private AlbumSelectDialog albumSelectDialog;
    /**
     * Shared by the user name, real name and nickname editors. Each call resets its listener,
     * request code, title and old value. It is set to null after complete or cancel, so the next
     * edit builds a fresh dialog.
     */
    private SingleTextDialogFragment singleTextDialogFragment;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Inject
    UserSettingAdapter mAdapter;

    /**
     * Holds the last PictureSelector result. It is passed back as the preselected media on the
     * next chooser launch and replaced by each new result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created with its three gender choices only when null, and set back to null on item click or
     * cancel.
     */
    RecyclerDialogFragment recyclerDialogFragment;
    PermissionTool permissionTool;

    /**
     * Builds the Dagger component with a UserModule bound to this view and injects mPresenter and
     * mAdapter. Both must be set before initActivity uses them.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns the layout resource that contains rv_list.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        //设置RecyclerView布局管理器为垂直排布
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加自定义分割线
        mRecyclerView.addItemDecoration(new DefaultDividerItemDecoration(getResources().getColor(R.color.commonRes_Divider)));
        // The adapter's item is cast to UserAdapterEntity, so every row must be one; the tap is
        // then routed by the row's type.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onUserEntityclick((UserAdapterEntity) adapter.getItem(position));
        });
        mRecyclerView.setAdapter(mAdapter);
        // Asks the presenter to load the profile; updateUserInfo is the MineView callback that
        // fills the rows.
        mPresenter.loadData();
    }



    /**
     * Fills each row from the response according to its type, leaving rows of other types
     * unchanged. A single notifyDataSetChanged after the loop redraws the whole list.
     */
    @Override
    public void updateUserInfo(QueryUserInfoResponse result) {
        for (UserAdapterEntity item:mAdapter.getData()) {
            switch (item.getType()){
                case  UserHead:{
                    item.setImagePath(result.getHeaderUrl());
                    break;
                }
                case  UserName:{
                    item.setContent(result.getUserName());
                    break;
                }
                case  RealName:{
                    item.setContent(result.getRealName());
                    break;
                }
                case  NickName:{
                    item.setContent(result.getUserNickname());
                    break;
                }
                case  Gender:{
                    String genderString  ;
                    // "1" shows female, "0" shows male, and any other value shows the third entry
                    // of GENDER_TYPE_STRINGS, as does a profile with no gender set.
                    if ("1".equals(result.getGender())){
                        genderString = getString(R.string.female);
                    }else if ("0".equals(result.getGender())){
                        genderString = getString(R.string.male);
                    }else {
                        genderString = Common.GENDER_TYPE_STRINGS[2];
                    }
                    item.setContent(genderString);
                    break;
                }
                case Birthday:{
                    item.setContent(result.getBirthday());
                    break;
                }
                case Location:{
                    item.setContent(result.getLocation());
                    break;
                }
                default:break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a tapped row's type to its editor. The three text editors receive the current content
     * so the dialog can show it as the old value.
     */
    void onUserEntityclick(UserAdapterEntity item){
        switch (item.getType()){
            case  UserHead:{
                showPickDialog();
                break;
            }
            case  UserName:{
                changeUserName(item.getContent());
                break;
            }
            case  RealName:{
                changeRealName(item.getContent());
                break;
            }
            case  NickName:{
                changeNickName(item.getContent());
                break;
            }
            case  Gender:{
                changeGender(item.getContent());
                break;
            }
            case Birthday:{
                changeBirthday();
                break;
            }
            case Location:{
                changeLocation();
                break;
            }
            default:break;
        }
    }
    /**
     * Request code 0 here, 1 for real name and 2 for nickname are matched in singleTextComplete to
     * choose the presenter update.
     */
    void changeUserName(String oldValue){
        if (singleTextDialogFragment==null){
            singleTextDialogFragment=new SingleTextDialogFragment();
        }
        singleTextDialogFragment.setSingleTextDialogFragmentListener(this);
        singleTextDialogFragment.setRequestCode(0);
        singleTextDialogFragment.setTitleString("设置用户名");
        singleTextDialogFragment.setOldValue(oldValue);
        singleTextDialogFragment.show(getFragmentManager(), "changeUserName");
    }
    void changeRealName(String oldValue){
        if (singleTextDialogFragment==null){
            singleTextDialogFragment=new SingleTextDialogFragment();
        }
        singleTextDialogFragment.setSingleTextDialogFragmentListener(this);
        singleTextDialogFragment.setRequestCode(1);
        singleTextDialogFragment.setTitleString("设置姓名");
        singleTextDialogFragment.setOldValue(oldValue);
        singleTextDialogFragment.show(getFragmentManager(), "changeRealName");
    }
    void changeNickName(String oldValue){
        if (singleTextDialogFragment==null){
            singleTextDialogFragment=new SingleTextDialogFragment();
        }
        singleTextDialogFragment.setSingleTextDialogFragmentListener(this);
        singleTextDialogFragment.setRequestCode(2);
        singleTextDialogFragment.setTitleString("设置昵称");
        singleTextDialogFragment.setOldValue(oldValue);
        singleTextDialogFragment.show(getFragmentManager(), "changeNickName");
    }
    /**
     * Opens a date picker that starts at today. The callback adds one to the zero-based month, so
     * month 0 with day 5 becomes year + "-1-5", with no zero padding, and that string goes to
     * updateBirthday.
     */
    void changeBirthday(){
        Calendar calendar=Calendar.getInstance();
        CustomerDatePickerDialog customDialog =
                new CustomerDatePickerDialog(this,
                        (DatePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute) -> {
                            String time = year + "-" + (month + 1) + "-" + dayOfMonth;
                            mPresenter.updateBirthday(time);
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),  1, false, 0, 0, "生日");

        customDialog.myShow();
    }
    /**
     * The chosen location comes back to onActivityResult as the "data" string extra under
     * locationRequestCode.
     */
    void changeLocation(){
        Intent intent = new Intent(this, LocationSelectActivity.class);
        intent.putExtra("from", locationRequestCode);
        startActivityForResult(intent, locationRequestCode);
    }
    /**
     * The list order fixes the code sent on click: position 0 is male, 1 is female and 2 is
     * private, sent as "0", "1" or "2". These are the same codes that updateUserInfo maps back to
     * labels.
     */
    void changeGender(String oldValue){

        if (recyclerDialogFragment==null){
            recyclerDialogFragment= new RecyclerDialogFragment();
            List<String> values=new ArrayList<>();
            values.add("男");
            values.add("女");
            values.add("保密");
            recyclerDialogFragment.setValues(values);
            recyclerDialogFragment.setRecyclerDialogFragmentListener(this);
        }
        recyclerDialogFragment.show(getFragmentManager(), "changeGender");
    }
    /**
     * The shoot label offers picking a stored photo and the album label offers taking one. This
     * matches shoot() opening the gallery and album() opening the camera.
     */
    private void showPickDialog() {

        if (albumSelectDialog==null){
            albumSelectDialog=new AlbumSelectDialog();
            albumSelectDialog.setAlbumSelectListener(this);
        }
        albumSelectDialog.setShootString("选择手机中的照片");
        albumSelectDialog.setHint("");
        albumSelectDialog.setAlbumString("拍摄照片");
        albumSelectDialog.show(getFragmentManager(), "albumSelectDialog");
    }

    /**
     * Asks a system crop activity for a square 1:1 crop scaled to 300 by 300. With return-data
     * false, the result is written to the headPhoto file given as EXTRA_OUTPUT instead of being
     * returned in the intent, and onActivityResult picks it up under zoomPictureRequestCode.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getHeadFile(headPhoto)));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, zoomPictureRequestCode);
    }


    /**
     * Creates the parent folders when they are missing so the file can be written there; the file
     * itself is not created.
     */
    private File getHeadFile(String fileName) {
        File file;

        file = new File(Environment.getExternalStorageDirectory() + dir, fileName);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early on a null intent for every code except takePhotoRequestCode, because that
        // branch reads the captured image from headSource on disk. As a result, data is non-null
        // in every later branch.
        if (data == null && takePhotoRequestCode != requestCode) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case selectAlbumRequestCode:
                if (data!=null){
                    startPhotoZoom(data.getData());
                }
                break;
            case takePhotoRequestCode:
                if (resultCode == Activity.RESULT_OK) {

                    // Rebuilds the camera output path from dir and headSource, then sends that
                    // image to the crop.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + dir, headSource);
                    Uri uri = Uri.fromFile(tempFile);
                    startPhotoZoom(uri);
                }
                break;
            case zoomPictureRequestCode:
                // The crop wrote its image to headPhoto, so the same path is rebuilt from the
                // storage root, dir and file name and uploaded.
                mPresenter.updateHead(Environment.getExternalStorageDirectory().getAbsolutePath()+dir+"/"+headPhoto);
                break;

            // When the result list is non-empty, only the first item's cropped path is uploaded.
            case PictureConfig.CHOOSE_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() != 0) {

                    mPresenter.updateHead(selectList.get(0).getCutPath());
                }
                break;
            case PictureConfig.REQUEST_CAMERA:

                // A captured video or photo replaces the list, and its first entry is uploaded.
                selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList != null && selectList.size() != 0) {
                    mPresenter.updateHead(selectList.get(0).getCutPath());
                }
                break;
            case locationRequestCode:
                // data is non-null here because of the early return, but the extra itself is null
                // if the location screen did not set "data".
                String local = data.getStringExtra("data");
                mPresenter.updateLoaction(local);
                break;
        }
    }

    /**
     * Closes the chooser and opens the PictureSelector gallery for one image, with cropping
     * enabled at a 1:1 ratio and 300 by 300. The result returns under
     * PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void shoot(int index) {
        if (albumSelectDialog!=null){
        albumSelectDialog.dismiss();
        }
        PictureSelector.create(AccountSettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(false)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(200)
                .cropWH(300, 300)
                .isDragFrame(true)
                .withAspectRatio(1, 1)
                .videoQuality(1)
                .recordVideoSecond(10)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uses the same settings as shoot but opens the camera instead. The result returns under
     * PictureConfig.REQUEST_CAMERA, which onActivityResult handles the same way as a gallery pick.
     */
    @Override
    public void album(int index) {
        if (albumSelectDialog!=null){
            albumSelectDialog.dismiss();
        }
        PictureSelector.create(AccountSettingActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)
                .compress(false)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(80)
                .minimumCompressSize(200)
                .cropWH(300, 300)
                .isDragFrame(true)
                .withAspectRatio(1, 1)
                .videoQuality(1)
                .recordVideoSecond(10)
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Only closes the chooser; the dialog object is kept for reuse.
     */
    @Override
    public void cancel() {
        if (albumSelectDialog!=null){
            albumSelectDialog.dismiss();
        }
    }

    @Override
    public void onItemRecyclerDialogClick(int position, String value) {
        // The null check ignores a click after the dialog has already been cleared. Dropping the
        // fragment makes changeGender build a new one next time, and the position is sent as the
        // gender code.
        if (recyclerDialogFragment!=null){
            recyclerDialogFragment.dismiss();
            recyclerDialogFragment=null;
            mPresenter.updateGender(String.valueOf(position));
        }
        
    }

    @Override
    public void onCancel() {
        // Cancel drops the dialog without sending any update.
        if (recyclerDialogFragment!=null){
            recyclerDialogFragment.dismiss();
            recyclerDialogFragment=null;
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void singleTextCancel() {
        // Dropping the fragment after dismiss means the next text edit creates a new dialog.
        if (singleTextDialogFragment!=null){
            singleTextDialogFragment.dismiss();
            singleTextDialogFragment=null;
        }
    }

    /**
     * Sends the entered text to the update chosen by the request code that changeUserName,
     * changeRealName or changeNickName set. An unknown code sends nothing but still closes the
     * dialog.
     */
    @Override
    public void singleTextComplete(int requestCode,String result) {
        switch (requestCode){
            case 0:{
                mPresenter.updateName(result);
            }break;
            case 1:{
                mPresenter.updateRealName(result);
            }break;
            case 2:{
                mPresenter.updateNickName(result);
            }break;
            default:break;
        }
        if (singleTextDialogFragment!=null){
            singleTextDialogFragment.dismiss();
            singleTextDialogFragment=null;
        }
    }

    /**
     * Base activity hooks that return the title string resource and the back button's visibility.
     */
    @Override
    protected int titleName() {
        return R.string.personalInfo;
    }

    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }
}
