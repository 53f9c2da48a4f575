package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.friendcircle.GridViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.domain.request.FileUploadRequest;
import cn.melsavan.icfw.domain.request.share.CreateStaticPathRequest;
import cn.melsavan.icfw.domain.request.share.QuerySharePrizeRequest;
import cn.melsavan.icfw.domain.request.space.CreateSpaceRequest;
import cn.melsavan.icfw.domain.response.CreateStaticPathResponse;
import cn.melsavan.icfw.domain.response.FileUploadResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceResponse;
import cn.melsavan.icfw.ui.FriendCircleGridView;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ShareUtils;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.LogUtils;

/**
 * Serves as its own click listener for the title bar, the location row and the share card, and as
 * the grid's item listener.
 */
public class MineShareActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * Target file of a pending camera capture; it is set just before the camera is launched and
	 * cleared once the photo is added, and it survives recreation through the saved state.
	 */
	protected File cameraFile;

	/**
	 * Created fresh by uploadPic for each upload with photos; onDestroy shuts it down, which makes
	 * the upload loop in preStartUpload stop at its next image.
	 */
	private ExecutorService excutorService;

	/**
	 * Request codes that onActivityResult switches on to tell the camera, album and location
	 * results apart.
	 */
	private static final int TAKE_PICTURE = 1;

	private static final int SELECT_PHOTO = 2;

	private static final int GET_LOCATION = 3;

	private RelativeLayout locationLayout;

	private ImageView shareImage;// 分享的图片
	private TextView shareText;// 分享的内容
	private TextView shareTitle;// 分享的标题

	private LinearLayout shareLayout;// 分享布局

	/**
	 * Screen width in pixels, read in onCreate and passed to the grid adapter.
	 */
	public int screenWidth;

	/**
	 * Item being shared, read from the shareData extra only in share mode; sendData uses its share
	 * type to decide on a follow-up prize query.
	 */
	private ShareData shareData;
	private PermissionTool permissionTool;

	private EditText mContactEdit = null;
	private String TAG = MineShareActivity.class.getSimpleName();

	private TextView locationTextView = null;// 显示地址的textView
	private FriendCircleGridView mGridView = null;
	private ArrayList<String> images = new ArrayList<String>();
	private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
	private GridViewAdapter mAdapter = null;// 发布照片的适配器

	/**
	 * Result of the image upload; sendData reads its url and urls to build the image list of the
	 * post, and uploadPic clears it when there are no photos.
	 */
	private FileUploadResponse mUploadHeaderImageResponse = null;

	/**
	 * Place text shown in locationTextView; an empty or null value means no place is attached, and
	 * isHaveUpdate counts a non-empty one as unsaved input.
	 */
	private String locattionString = null;
	private double mLatitude;
	private double mLongitude;
	private String mAddress = "";
	private String mTelephone = "";

	private LocationClient mLocClient;

	CommonTextAlertDialog textAlertDialog;
	/**
	 * Caller code from the from extra; CreateStaticPath compares it with
	 * Common.FRIEND_CIRCLE_ACTIVITY and Common.CAR_TEAM_POSITION_ACTIVITY to choose the request
	 * fields and error messages.
	 */
	int from = 0;// 表示从哪里跳转过来
	/**
	 * Switches the screen between the share card (no grid and no location row) and the normal post
	 * editor.
	 */
	boolean isShare = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		setContentView(R.layout.mine_share_activity);
		// The extras are read before initView because initView branches on isShare.
		if (getIntent() != null) {
			from = getIntent().getIntExtra("from", 0);
			isShare = getIntent().getBooleanExtra("isShare", false);
		}
		// Views must exist before InstanceState writes restored text into them, and
		// refreshGridView runs last so the grid shows the restored images.
		initView();
		InstanceState(savedInstanceState);
		refreshGridView();

	}

	/**
	 * Reads back the keys written by onSaveInstanceState; each restored value replaces a field
	 * only when it is present, so a fresh start keeps the defaults.
	 */
	private void InstanceState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			String cameraFileString = savedInstanceState
					.getString("cameraFile");
			if (cameraFileString != null) {
				cameraFile = new File(cameraFileString);
			}
			String locattion = savedInstanceState.getString("locattionString");
			if (locattion != null) {
				locattionString = locattion;
				locationTextView.setText(locattionString);
			}
			// Missing coordinates read as 0.0, the same value that stands for no place elsewhere
			// in this class.
			double latitude = savedInstanceState.getDouble("latitude");
			mLatitude = latitude;
			double longitude = savedInstanceState.getDouble("longitude");
			mLongitude = longitude;
			String address = savedInstanceState.getString("address");
			if (locattion != null) {
				mAddress = address;
			}
			String telephone = savedInstanceState.getString("telephone");
			if (locattion != null) {
				mTelephone = telephone;
			}
			ArrayList<String> imagesTempArrayList = savedInstanceState
					.getStringArrayList("images");
			if (imagesTempArrayList != null) {
				images = imagesTempArrayList;
			}
			String contextString = savedInstanceState.getString("content");
			if (contextString != null) {
				mContactEdit.setText(contextString);
			}
			// Restores the selected paths, which must stay in step with the images list restored
			// just above.
			ArrayList<ImageItem> selectedImages1 = (ArrayList<ImageItem>) savedInstanceState
					.getSerializable("selectedImages");
			if (selectedImages1 != null) {
				selectedImages = selectedImages1;
			}
		}

	}

	/**
	 * Releases everything tied to this screen: the location client, any running upload thread, the
	 * shrunken upload copies, and open dialogs so they do not outlive the window.
	 */
	@Override
	protected void onDestroy() {
		LogUtils.e("CMjun", "wwwonDestroy");
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// shutdownNow makes isShutdown true, which preStartUpload checks before each image.
		if (excutorService != null) {
			excutorService.shutdownNow();
		}

		// deleteFile removes the files under this temp directory but leaves the directories.
		// Camera photos under MelsaVanImages are kept, since they were added to the gallery.
		String directory = "/MelsaVan/MelsaVanTemps";
		File FileDirectory = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + directory);
		deleteFile(FileDirectory);

		if (mProgDialog != null) {
			mProgDialog.dismiss();
		}
		if (textAlertDialog != null) {
			textAlertDialog.dismiss();
		}

		super.onDestroy();
	}

	/**
	 * 初始化布局
	 */
	void initView() {
		// The title bar holds the back button and the right-hand send text, both routed to
		// onClick.
		initTitleView();
		mContactEdit = (EditText) findViewById(R.id.share_content_edit);
		locationLayout = (RelativeLayout) findViewById(R.id.locationLayout);
		locationLayout.setOnClickListener(this);
		locationTextView = (TextView) findViewById(R.id.titleLocation);

		shareImage = (ImageView) findViewById(R.id.shareImage);
		shareText = (TextView) findViewById(R.id.shareText);
		shareTitle = (TextView) findViewById(R.id.shareTitle);
		shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
		// In share mode the location row is hidden and the card shows the title, text and image of
		// the shared item; the card only gets a click listener when shareData is present.
		if (isShare) {
			locationLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			mContactEdit.setHint(mContext.getString(R.string.writeComment));
			shareData = (ShareData) getIntent().getSerializableExtra(
					"shareData");
			if (shareData != null) {
				if (shareData.getShareTitle() != null) {
					shareTitle.setText(shareData.getShareTitle());
				}
				if (shareData.getShareText() != null) {
					shareText.setText(shareData.getShareText());
				}
				// The image URL from shareData is relative and is prefixed with
				// Common.DOWNLOAD_URL; the share_default drawable covers loading, empty and failed
				// loads.
				if (shareData.getShareImageUrl() != null) {
					DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.share_default)
							.showImageForEmptyUri(R.drawable.share_default)
							.showImageOnFail(R.drawable.share_default)
							.cacheInMemory(true).cacheOnDisk(true)
							.considerExifParams(true)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.displayer(new SimpleBitmapDisplayer()).build();
					ImageLoader.getInstance().displayImage(
							Common.DOWNLOAD_URL + shareData.getShareImageUrl(),
							shareImage, mDisplayImageOptions);

					LogUtils.e("CMju", Common.DOWNLOAD_URL
							+ shareData.getShareImageUrl());
				}
				shareLayout.setOnClickListener(this);
			}
		}

		// Caps the post text at maxLen characters by cutting off the excess and putting the cursor
		// back where it was, clamped to the new end.
		mContactEdit.addTextChangedListener(new TextWatcher() {
			private int maxLen = 500;
			private int selectionEnd = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Pasting 503 characters with the cursor at 503 gives the text's first 500 characters
			// and a cursor at 500; the setText call fires this method again, but the length is
			// then 500, so it does not loop.
			@Override
			public void afterTextChanged(Editable s) {
				Editable editable = mContactEdit.getText();
				int len = editable.length();
				String str;
				if (len > maxLen) {
					try {
						ToastUtil.showToast(mContext,
								mContext.getString(R.string.notThanMore)
										+ maxLen
										+ mContext.getString(R.string.word));
						selectionEnd = Selection.getSelectionEnd(editable);
						str = editable.toString();
						// 新字符串
						String newStr = str.substring(0, maxLen);
						// setText swaps in a new Editable, so the text is fetched again before the
						// selection is set on it.
						mContactEdit.setText(newStr);
						editable = mContactEdit.getText();

						// 新字符串的长度
						int newLen = editable.length();
						// 旧光标位置超过字符串长度
						if (selectionEnd > newLen) {
							selectionEnd = editable.length();
						}
						// 设置新光标所在的位置
						Selection.setSelection(editable, selectionEnd);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		});

	}

	/**
	 * Looks up the grid once and registers the item listener on that first lookup only.
	 */
	FriendCircleGridView getGridView() {
		if (mGridView == null) {
			mGridView = (FriendCircleGridView) findViewById(R.id.share_content_gridView);
			mGridView.setOnItemClickListener(this);
		}
		return mGridView;
	}

	void refreshGridView() {
		// Share mode has no photo grid, so nothing is built.
		if (isShare) {

		} else {
			// The adapter is built once around the images list, with 4 passed as a layout
			// argument; later calls only hand the current list to refreshView.
			if (mAdapter == null) {
				mAdapter = new GridViewAdapter(images, mContext, true, false,
						screenWidth, 4, null);
				getGridView().setAdapter(mAdapter);
			} else {
				mAdapter.refreshView(images);
			}
		}

	}

	/**
	 * 初始化标题栏布局
	 */
	void initTitleView() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
		tv_title.setText(R.string.mine_share_activity_title);
		ib_back.setOnClickListener(this);
		TextView tv_rightText = (TextView) findViewById(R.id.tv_right1);
		tv_rightText.setVisibility(View.VISIBLE);
		tv_rightText.setTextColor(getResources().getColor(R.color.body));
		tv_rightText.setText(mContext.getString(R.string.sendStr));
		tv_rightText.setOnClickListener(this);
	}

	/**
	 * 隐藏键盘
	 */
	void hideSoftInputFromWindow() {
		// getCurrentFocus is checked first because its window token is needed to close the
		// keyboard.
		if (getCurrentFocus() != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 发送内容
	 */
	void sendData() {
		CreateSpaceRequest request = new CreateSpaceRequest();
		Editable textEditable = mContactEdit.getText();
		if (textEditable != null) {
			request.setContent(textEditable.toString());
		}
		request.setUserId(ProjectionApplication.getInstance().getAccountData()
				.getUserId());
		// The upload response can carry a single url and a list of urls; both go into one image
		// list, with the single url first, mirroring how preStartUpload splits the first image
		// from the rest.
		if (mUploadHeaderImageResponse != null) {
			ArrayList<String> list = new ArrayList<String>();
			if (!TextUtils.isEmpty(mUploadHeaderImageResponse.getUrl())) {
				list.add(mUploadHeaderImageResponse.getUrl());
			}
			if (mUploadHeaderImageResponse.getUrls() != null) {
				list.addAll(mUploadHeaderImageResponse.getUrls());
			}
			request.setImages(list);
		}

		if (locattionString != null && !locattionString.isEmpty()) {
			request.setPosition(locattionString);
		}
		// Coordinates are sent on every post, as "0.0" when no place was chosen, because string
		// concatenation turns the double 0 into "0.0".
		request.setBaiduLat("" + mLatitude);
		request.setBaiduLng("" + mLongitude);

		if (mAddress != null && !mAddress.isEmpty()) {
			request.setAddress(mAddress);
		}
		if (mTelephone != null && !mTelephone.isEmpty()) {
			request.setMobile(mTelephone);
		} 
		// Posts with a 10 second timeout; the progress dialog opened by the send click is shown
		// again before the request and cancelled when it finishes.
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				ToastUtil.showToast(mContext,
						mContext.getString(R.string.submit_failed_alert));
			}

			@Override
			public void onPreStart() {
				super.onPreStart();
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
				LogUtils.e(TAG, "content =" + content);
				// An HTML page instead of JSON is reported as a service error without any attempt
				// to parse it.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.Common_service_error));
				} else {
					CreateSpaceResponse response = ProjectionApplication
							.getGson().fromJson(content,
									CreateSpaceResponse.class);
					LogUtils.d(TAG, "requestStr =" + response);
					if (response == null) {
						ToastUtil.showToast(mContext,
								mContext.getString(R.string.Common_service_error));
					} else if ("100".equals(response
							.getResultCode())) {
						hideSoftInputFromWindow();
						// For four listed share types a prize query is fired with no callback, so
						// its outcome does not affect closing the screen.
						if (shareData != null
								&& ("9".equals(shareData.getShareType())
								|| "12".equals(shareData.getShareType())
								|| "14".equals(shareData.getShareType())
								|| "18".equals(shareData.getShareType()))) {
							QuerySharePrizeRequest recordRequest = new QuerySharePrizeRequest();
							recordRequest.setShareId(shareData.getId());
							recordRequest.setShareType(shareData.getShareType());
							LmkjHttpUtil.post(recordRequest, (LmkjHttpCallBack) null);
						}
						// Returns update=true with the Common.MINE_SHARE_ACTIVITY result code so
						// the caller knows a post was created.
						Intent intent = new Intent();
						intent.putExtra("update", true);
						setResult(Common.MINE_SHARE_ACTIVITY, intent);
						finish();
					} else {
						ErrorPrompt.showErrorPrompt(response.getResultCode(),
								response.getErrorMessage());
					}

				}
			}
		});

	}

	/**
	 * Grid taps rely on the position counting up from the first image: a position equal to
	 * images.size() opens the picker, and any lower position opens GalleryActivity at that image
	 * with a copy of the list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == images.size()) {
			showPickDialog();
		} else {
			// 预览图片
			Intent intent = new Intent(mContext, GalleryActivity.class);
			ArrayList<String> imageStrings = new ArrayList<String>();
			for (String item : images) {
				imageStrings.add(item);
			}
			intent.putStringArrayListExtra("images", imageStrings);
			intent.putExtra("position", position);
			startActivity(intent);
		}
	};

	/**
	 * Album and camera are offered in one dialog; the field textAlertDialog is reused so onDestroy
	 * can dismiss whichever dialog is open.
	 */
	private void showPickDialog() {

		textAlertDialog = new CommonTextAlertDialog(mContext);
		textAlertDialog.setTitle(mContext.getString(R.string.Common_add_picture));
		textAlertDialog.setNegativeButton(mContext.getString(R.string.Common_album),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						textAlertDialog.dismiss();
						Intent intent = new Intent(mContext,
								AlbumActivity.class);
						LogUtils.e("CMjun", "Array");
						// The current selection is sent to AlbumActivity, and its result replaces
						// the whole selection in onActivityResult.
						intent.putExtra("images", selectedImages);
						startActivityForResult(intent, SELECT_PHOTO);

					}
				});
		textAlertDialog.setPositiveButton(
				mContext.getString(R.string.Common_take_photo),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (permissionTool == null) {
							permissionTool = new PermissionTool();
						}
						textAlertDialog.dismiss();

						// The photo goes to a millisecond-named file under MelsaVanImages. When the
						// camera cannot be used, a dialog is shown instead.
						if (permissionTool.isCameraCanUse()) {
							// A name built from the current milliseconds gives each capture its
							// own file; mkdirs creates the folder the first time.
							cameraFile = new File(
									Environment.getExternalStorageDirectory()
											+ "/MelsaVan/MelsaVanImages/"
											+ String.valueOf(System.currentTimeMillis()) + ".jpg");
							cameraFile.getParentFile().mkdirs();
							Intent openCameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(cameraFile));
							startActivityForResult(openCameraIntent,
									TAKE_PICTURE);
						} else {
							permissionTool
									.showUnableDialog(MineShareActivity.this);
						}

					}
				});
	}

	/**
	 * Camera, album and location results each update the shared image lists or the place fields,
	 * then refresh the views that show them.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			LogUtils.e("CMjun", "拍照了 ");
			// A camera photo is added only while fewer than nine are selected and the capture
			// succeeded; a cancelled capture leaves both lists and cameraFile unchanged.
			if (selectedImages.size() < 9 && resultCode == RESULT_OK) {
				ImageItem takePhoto = new ImageItem();
				takePhoto.setImagePath(cameraFile.getAbsolutePath());
				selectedImages.add(takePhoto);
				String imag = "file://" + cameraFile.getAbsolutePath();
				images.add(imag);
				ImageUtil.updateGallery(cameraFile);
				// Clearing cameraFile marks that no capture is pending.
				cameraFile = null;
				refreshGridView();

			}
			break;
		case SELECT_PHOTO:
			if (resultCode == Common.AlbumActivity) {
				selectedImages = (ArrayList<ImageItem>) data
						.getSerializableExtra("images");
				images.clear();
				int size = selectedImages.size();
				for (int i = 0; i < size; i++) {
					ImageItem item = selectedImages.get(i);
					String imag = "file://" + item.getImagePath();
					LogUtils.e("CMjun", "imag=" + imag);
					images.add(imag);
				}
				refreshGridView();
			}

			break;
		case GET_LOCATION:
			// The location screen answers with result code 10; choosing its no-address entry
			// clears the place text, coordinates, address and phone, and restores the default
			// label.
			if (10 == resultCode) {
				locattionString = data.getStringExtra("location");
				if (locattionString.equals(mContext
						.getString(R.string.noAddress))) {

					locattionString = "";
					locationTextView
							.setText(mContext
									.getString(R.string.MineShareActivity_location));// 显示获取地理位置
					mLatitude = 0;
					mLongitude = 0;
					mAddress = "";
					mTelephone = "";
					break;
				}
				locationTextView.setText(locattionString);// 显示获取地理位置
				mLatitude = data.getDoubleExtra("latitude", 0);
				mLongitude = data.getDoubleExtra("longitude", 0);
				mAddress = data.getStringExtra("address");
				mTelephone = data.getStringExtra("telephone");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Without photos the earlier upload response is dropped so sendData sends no images; with
	 * photos the work moves off the main thread because decoding and encoding images is slow.
	 */
	public void uploadPic(boolean isHasPicture) {
		if (!isHasPicture) {
			mUploadHeaderImageResponse = null;
			sendData();

		} else {
			excutorService = Executors.newSingleThreadExecutor();
			excutorService.execute(new Runnable() {

				@Override
				public void run() {
					preStartUpload(selectedImages);

				}
			});

		}

	}

	/**
	 * Runs on the worker thread: each selected image is shrunk into a temp copy and
	 * Base64-encoded, and the finished request is handed to the main thread through myHandler,
	 * where UI and network callbacks run.
	 */
	private void preStartUpload(ArrayList<ImageItem> selectedImages) {
		// 上传文件request
		final FileUploadRequest request = new FileUploadRequest();
		request.setType("1");
		request.setExtension(".jpg");
		try {
			List<String> fileList = new ArrayList<String>();
			int length = selectedImages.size();
			for (int i = 0; i < length; i++) {
				// Stops early once onDestroy has shut the executor down, so no request is sent for
				// a closed screen.
				if (excutorService.isShutdown()) {
					return;
				}
				String url = selectedImages.get(i).getImagePath();
				String directory = "/MelsaVan/MelsaVanTemps";
				File FileDirectory = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ directory);
				if (!FileDirectory.exists()) {
					FileDirectory.mkdirs();
				}
				// Every image is re-encoded into the MelsaVanTemps folder rather than sent as is;
				// onDestroy deletes these copies.
				File f = getUploadFile(url, FileDirectory);
				// If a source image could not be turned into a file, message 1 stops the whole
				// upload and tells the user.
				if (!f.exists()) {// 文件不存在，不进行上传，提示用户
					Message msg = myHandler.obtainMessage();
					msg.what = 1;
					myHandler.sendMessage(msg);
					return;
				}
				// The first image goes into data and the others into datas; with three images,
				// data holds image one and datas holds images two and three.
				if (i == 0) {
					request.setData(ImageUtil.file2StrByBase64(f));
				} else {
					fileList.add(ImageUtil.file2StrByBase64(f));
				}
			}
			if (fileList != null && fileList.size() != 0) {
				request.setDatas(fileList);
			}

			// Message 0 carries the built request to myHandler, which starts the upload on the
			// main thread.
			Message msg = myHandler.obtainMessage();
			msg.what = 0;
			msg.obj = request;
			myHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while preparing is reported on the main thread, which closes the dialog
			// and shows the submit-failed toast.
			myHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mProgDialog != null) {
						mProgDialog.dismiss();
					}
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.submit_failed_alert));
				}
			});
		}
	}

	// 后台线程准备好上传请求后，切回主线程处理
	Handler myHandler = new Handler() {
		// Message 0 carries a prepared FileUploadRequest to upload; message 1 reports a missing
		// image file.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				upLoadPost((FileUploadRequest) msg.obj);

				break;
			case 1:
				if (mProgDialog != null) {
					mProgDialog.cancel();
				}
				ToastUtil.showToast(mContext, "图片不存在");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Sends the encoded images with a 60 second timeout, longer than the 10 seconds used for the
	 * other requests, and on success code "100" chains straight into sendData so the post carries
	 * the returned URLs.
	 */
	private void upLoadPost(FileUploadRequest request) {
		LmkjHttpUtil.post(request, 60000, new LmkjHttpCallBack() {

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
			}

			@Override
			public void onPreStart() {
				if (mProgDialog != null && !mProgDialog.isShowing()) {
					mProgDialog.show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mProgDialog != null && mProgDialog.isShowing()) {
					mProgDialog.cancel();
				}
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				LogUtils.e("onSuccess", "content = " + content);
				// Both HTML checks test the same content, so an HTML reply always ends in the
				// service-error toast.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.Common_service_error));
				} else {
					LogUtils.d(TAG, "uploadPic content = " + content);
					if (content.contains("<!DOCTYPE html")) {
						ToastUtil.showToast(mContext,
								mContext.getString(R.string.Common_service_error));
					} else {
						mUploadHeaderImageResponse = ProjectionApplication
								.getGson().fromJson(content,
										FileUploadResponse.class);
						if (mUploadHeaderImageResponse == null) {
							ToastUtil.showToast(mContext,
									mContext.getString(R.string.Common_service_error));
							if (mProgDialog != null) {
								mProgDialog.dismiss();
							}
						} else {
							// On any code other than "100" the post is not sent and the server's
							// message is shown instead.
							if ("100"
									.equals(mUploadHeaderImageResponse
											.getResultCode())) {
								sendData();

							} else {
								ErrorPrompt.showErrorPrompt(mUploadHeaderImageResponse.getResultCode(), mUploadHeaderImageResponse.getErrorMessage());
								
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Back asks for confirmation when there is unsaved input; send either starts the post upload
	 * chain or, in share mode, requests the share link.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			hideSoftInputFromWindow();
			// isHaveUpdate decides whether leaving would lose input; without any, the screen
			// closes at once with the Common.MINE_SHARE_ACTIVITY result code.
			if (isHaveUpdate()) {
				textAlertDialog = new CommonTextAlertDialog(mContext);
				textAlertDialog.setTitle(R.string.visitor_title);
				textAlertDialog
						.setMessage(R.string.quit_edit_car_circle_waring);
				textAlertDialog.setNegativeButton(
						mContext.getString(R.string.Common_cancel),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								textAlertDialog.dismiss();

							}
						});
				textAlertDialog.setPositiveButton(
						mContext.getString(R.string.quitStr),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								textAlertDialog.dismiss();
								finish();

							}
						});

			} else {
				Intent intent = new Intent();
				intent.putExtra("update", false);
				setResult(Common.MINE_SHARE_ACTIVITY);
				finish();
			}
			break;
		case R.id.locationLayout:
			Intent intentLocation = new Intent(mContext,
					LocationResultActivity.class);
			startActivityForResult(intentLocation, GET_LOCATION);
			break;
		case R.id.tv_right1:// 右边表示发送
			if (!isShare) {// 如果不是分享
				// A post needs either non-blank text or at least one photo; text made only of
				// spaces counts as empty here.
				if (mContactEdit.getText().toString().trim().length() == 0
						&& (selectedImages == null || selectedImages.size() == 0)) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.plaseEditContent));
				} else {
					// A new non-cancelable dialog is made for each send, with a message that
					// depends on whether photos will be uploaded first.
					mProgDialog = new ProgressDialog(
							MineShareActivity.this);
					mProgDialog.setCancelable(false);
					String messageString;
					boolean isHasPicture;
					if (selectedImages == null || selectedImages.size() == 0) {
						messageString = mContext.getString(R.string.sendIng);
						isHasPicture = false;
					} else {
						messageString = mContext
								.getString(R.string.Common_service_updatePicture);
						isHasPicture = true;
					}
					mProgDialog.setMessage(messageString);
					if (mProgDialog != null && !mProgDialog.isShowing()) {
						mProgDialog.show();
					}
					// From here on the dialog is closed by the network callbacks or by the error
					// paths of the upload.
					uploadPic(isHasPicture);
				}
			} else {
				CreateStaticPath();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取并创建要上传的文件
	 * 
	 * @param url
	 * @param directory
	 * @return
	 */
	private File getUploadFile(String url, File directory) {

		// Picks a target size from the screen: sides above 1280 high or 720 wide are cut to two
		// thirds, so a 1080 x 1920 screen gives 720 x 1280 and a 720 x 1280 screen keeps its size.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = 0;
		if (dm.heightPixels > 1280) {
			screenHeight = dm.heightPixels * 2 / 3;
		} else {
			screenHeight = dm.heightPixels;
		}
		int screenWidth = 0;
		if (dm.widthPixels > 720) {
			screenWidth = dm.widthPixels * 2 / 3;
		} else {
			screenWidth = dm.widthPixels;
		}
		// The first decode only reads the image size, so the sample size can be chosen before the
		// pixels are loaded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);
		int SampleSize;

		if (options.outHeight >= options.outWidth) {
			SampleSize = options.outHeight;
		} else {
			SampleSize = options.outWidth;
		}
		// The longer image side divided by the target height, rounded down to an even number: 4000
		// / 1280 = 3, minus 3 % 2 gives 2. A ratio of 0 or 1 gives a value BitmapFactory treats as
		// 1, meaning no subsampling.
		options.inSampleSize = SampleSize / screenHeight - SampleSize
				/ screenHeight % 2;
		options.inJustDecodeBounds = false;
		Bitmap mBitmap = BitmapFactory.decodeFile(url, options);

		ImageUtil imageUtil = new ImageUtil();
		// The decoded bitmap and its source path go through ImageUtil.reviewPicRotate, and the
		// size check below is made on the bitmap it returns.
		mBitmap = imageUtil.reviewPicRotate(mBitmap, url);

		int reduceHeight;
		int reduceWidth;
		// Portrait bitmaps are fitted into the target box as is; for landscape bitmaps the box's
		// width and height are swapped, so 720 x 1280 becomes 1280 x 720.
		if (mBitmap.getHeight() > mBitmap.getWidth()) {
			reduceHeight = screenHeight;
			reduceWidth = screenWidth;
		} else {
			reduceHeight = screenWidth;
			reduceWidth = screenHeight;
		}
		mBitmap = imageUtil.reduce(mBitmap, reduceWidth, reduceHeight, true);
		mBitmap = imageUtil.compressImage(mBitmap, 60, 60);
		// Saves the result under a millisecond file name in the given folder and returns that
		// path; preStartUpload checks that the file exists before using it.
		String fileName = System.currentTimeMillis() + ".jpg";
		ImageUtil.saveBitmap(directory, fileName, mBitmap);
		File file = new File(directory, fileName);
		return file;
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 */
	public void deleteFile(File file) {
		// Walks the folder tree and deletes only files; a path that does not exist is ignored.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves state only while a camera capture is pending, so a recreated screen can still add
		// the photo when the camera result arrives; the keys match those read in InstanceState.
		if (null != cameraFile) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
			outState.putSerializable("selectedImages", selectedImages);
			outState.putStringArrayList("images", images);
			outState.putSerializable("content", mContactEdit.getText()
					.toString());

			outState.putSerializable("locattionString", locattionString);
			outState.putSerializable("latitude", mLatitude);
			outState.putSerializable("longitude", mLongitude);
			outState.putSerializable("address", mAddress);
			outState.putSerializable("telephone", mTelephone);

		}
	}

	/**
	 * Any typed text, even just spaces, any selected image or any place counts as unsaved input.
	 */
	private boolean isHaveUpdate() {
		boolean updateFlg = false;
		if (mContactEdit.getText().toString().length() > 0) {
			updateFlg = true;
		} else if (selectedImages != null && selectedImages.size() > 0) {
			updateFlg = true;
		} else if (locattionString != null && !locattionString.isEmpty()) {
			updateFlg = true;
		} else {

		}
		return updateFlg;

	}

	/**
	 * Copies a received location into the place fields: the address string is used both as the
	 * label and as the address, the phone is cleared, and a null location is ignored.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			} else {
				locattionString = location.getAddrStr();
				if (locationTextView != null && locattionString != null) {
					locationTextView.setText(locattionString);
				}
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				mAddress = location.getAddrStr();
				mTelephone = "";
				if (location.getPoiList() != null) {
					LogUtils.e("CMjun", "SIZE=" + location.getPoiList().size());
				} else {
					LogUtils.e("CMjun", "SIZE=null");
				}

			}
		}
	}

	/**
	 * 请求服务端得到分享的链接
	 */
	private void CreateStaticPath() {
		// Builds the share-link request from shareData, which must be present here because every
		// branch reads it.
		CreateStaticPathRequest createStaticPathRequest = new CreateStaticPathRequest();
		// From the friend circle only the id, the remark and a share type from ShareUtils are
		// sent; other callers send the full description of the shared item.
		if (from == Common.FRIEND_CIRCLE_ACTIVITY) {
			createStaticPathRequest.setId(shareData.getId());
			createStaticPathRequest.setRemarks(mContactEdit.getText()
					.toString());
			createStaticPathRequest.setShareType(ShareUtils.getShareType(
					Common.FRIEND_CIRCLE_ACTIVITY, mContext));
		} else {
			createStaticPathRequest.setId(shareData.getId());
			createStaticPathRequest.setShareType(shareData.getShareType());
			createStaticPathRequest.setShareFuncName(shareData.getShareFuncName());
			createStaticPathRequest.setImage(shareData.getShareImageUrl());
			createStaticPathRequest.setContent(shareData.getShareText());
			createStaticPathRequest.setTitle(shareData.getShareTitle());

			createStaticPathRequest.setRemarks(mContactEdit.getText()
					.toString());

			createStaticPathRequest.setShareWay("0");
			createStaticPathRequest.setCarId(shareData.getShareCarId());
			createStaticPathRequest.setBeginTime(shareData.getShareBeginTime());
			createStaticPathRequest.setEndTime(shareData.getShareEndTime());
			createStaticPathRequest.setDiagType(shareData.getDiagType());
			createStaticPathRequest.setTimeType(shareData.getTimeType());
			createStaticPathRequest.setLatitude(shareData.getLatitude());
			createStaticPathRequest.setLongitude(shareData.getLongitude());
			createStaticPathRequest.setShareTarget("5");
			// The first request stores the target URL as the original one, and later requests
			// reuse that saved value as the path.
			if (TextUtils.isEmpty(shareData.getOrgTargetUrl())) {
				createStaticPathRequest.setPath(shareData.getTargetUrl());
				shareData.setOrgTargetUrl(shareData.getTargetUrl());
			} else {
				createStaticPathRequest.setPath(shareData.getOrgTargetUrl());
			}
		}
		// Shows the shared progress dialog with the sharing message before the request and cancels
		// it afterwards, as long as the activity is not finishing.
		LmkjHttpUtil.post(createStaticPathRequest, 10000,
				new LmkjHttpCallBack() {

					@Override
					public void onPreStart() {
						super.onPreStart();
						if (!isFinishing() && mProgDialog != null) {
							mProgDialog
									.setMessage(mContext
											.getString(R.string.shareing));
							mProgDialog.show();
						}
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						super.onFailure(errorNo, strMsg);
						LogUtils.e("errorNo", strMsg);
						ToastUtil.showToast(mContext,
								mContext.getString(R.string.Common_service_error));
					}

					@Override
					public void onFinish() {
						if (!isFinishing() && mProgDialog != null) {
							mProgDialog.cancel();
						}
						super.onFinish();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						LogUtils.e(TAG, "response = " + content);

						// HTML replies, an unparsable body or a missing result code are all
						// reported as a service error.
						if (content.contains("<!DOCTYPE html")) {
							ToastUtil
									.showToast(
											mContext,
											mContext.getString(R.string.Common_service_error));
						} else {
							CreateStaticPathResponse createStaticPathResponse = ProjectionApplication
									.getGson().fromJson(content,
											CreateStaticPathResponse.class);
							if (createStaticPathResponse != null
									&& createStaticPathResponse.getResultCode() != null) {
								// Success closes the screen; for the car team caller two result
								// codes get their own messages, and any other code goes to
								// ErrorPrompt.
								if ("100"
										.equals(createStaticPathResponse
												.getResultCode())) {
									hideSoftInputFromWindow();
									ToastUtil
											.showToast(
													mContext,
													mContext.getString(R.string.shareSuccess));
									finish();
								} else if (from == Common.CAR_TEAM_POSITION_ACTIVITY
										&& "137"
												.equals(createStaticPathResponse
														.getResultCode())) {
									ToastUtil
											.showToast(
													mContext,
													mContext.getString(R.string.car137));
								} else if (from == Common.CAR_TEAM_POSITION_ACTIVITY
										&& "142"
												.equals(createStaticPathResponse
														.getResultCode())) {
									ToastUtil
											.showToast(
													mContext,
													mContext.getString(R.string.car142));
								} else {
									ErrorPrompt
											.showErrorPrompt(
													createStaticPathResponse
															.getResultCode(),
													createStaticPathResponse
															.getErrorMessage());
								}
							} else {
								ToastUtil
										.showToast(
												mContext,
												mContext.getString(R.string.Common_service_error));
							}
						}
					}
				});

	}

}
