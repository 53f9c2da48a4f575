/*
 * Loads the user's fleet groups from the server into a searchable list and sends content into the
 * chat of the group the user taps. The "from" extra read in onCreate chooses the mode. With 0, a
 * tap opens a confirm dialog, which then sends either a location or a trace message, depending on
 * the "type" extra. With Common.SHARE_CONVERSATION_FRAGMENT, a tap opens a ShareDialogFragment
 * instead. Its OK callback sends a text message carrying the ShareData fields as attributes, then
 * an optional note, and then opens the group chat. The tapped row is kept in fleetData and
 * imGroupId so that these later callbacks can use it.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.FriendGroupListAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.ShareDialogFragment;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.domain.request.fleet.QueryFleetListByUserRequest;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.QueryFleetListByUserResponse;
import cn.melsavan.icfw.ui.ActionItem;
import cn.melsavan.icfw.ui.TitlePopup;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 车聊群列表
 */
public class ShareGroupListActivity extends BaseActivity implements
		TitlePopup.OnItemOnClickListener, SearchView.OnQueryTextListener, ShareDialogFragment.ShareDialogListener {

	private static final String TAG = ShareGroupListActivity.class.getSimpleName();

	private ListView lv_group;// 群
	/**
	 * Backing rows for the adapter. loadData replaces this reference with the server's list object
	 * rather than copying it, and onQueryTextChange hands it back to the adapter when the query is
	 * cleared.
	 */
	List<FleetData> mList = new ArrayList<>();
	private FriendGroupListAdapter adapter;
	CommonTextAlertDialog textAlertDialog;
	private SearchView searchView;
	private LinearLayout newFriendGroupLL;
	/**
	 * Group id of the row tapped in map mode. It is set before the confirm dialog opens, read by
	 * the dialog's OK button and cleared by its cancel button.
	 */
	private String imGroupId = null;
	private int searchType = -1;// 0：发送位置，1：发送轨迹，-1：类型错误
	private String traceID;
	/**
	 * Latitude and longitude arrive as strings and are parsed only in sendMessage.
	 */
	private String latitude;
	private String lastLong;
	private String address;
	/**
	 * Sent as the "trackType" attribute. initData overwrites this default with the extra, which is
	 * null if the caller did not supply "trackType".
	 */
	private  String  mergetrack="0";
	private ShareData shareData;
	/**
	 * Mode selector from the "from" extra; the default 0 selects the confirm-and-send map mode.
	 */
	int  from=0;
	/**
	 * Last tapped row, kept for ShareDialogOk, which runs later from the dialog.
	 */
	FleetData  fleetData=null;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key gives the same result as the title-bar back button: code 401 with "change"
		// set to 1.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("change", 1);
			setResult(401, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_group_list);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
		tv_title.setText(mContext.getString(R.string.carFriendGroupList));

		ib_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("change", 1);
				setResult(401, intent);
				finish();
			}
		});

		// May be null when the caller passes no "shareData"; the share-mode tap handler checks
		// this before opening the dialog.
		shareData= (ShareData) getIntent().getSerializableExtra("shareData");

		from=getIntent().getIntExtra("from",0);

		// initData must run first so the mode fields are set, and initView must create the adapter
		// before loadData's callback calls adapter.setData.
		initData();
		initView();
		loadData();

		// Moves focus to the window's root view rather than leaving it on the search field;
		// onResume repeats this.
		if (getWindow() != null && getWindow().getDecorView() != null) {
			getWindow().getDecorView().requestFocus();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getWindow() != null && getWindow().getDecorView() != null) {
			getWindow().getDecorView().requestFocus();
		}
	}

	@Override
	protected void onDestroy() {
		if (textAlertDialog != null) {
			textAlertDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		View v = getCurrentFocus();
		if (v != null) {
			// 焦点在EditText上时关闭输入法
			if (v instanceof EditText) {
				// 收起键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		super.finish();
	}

	private void initView() {

		lv_group = (ListView) findViewById(R.id.carfriendgrouplistView);

		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtils.d(TAG, "click position:"+position);
				// The header added in initView occupies position 0. The ListView's wrapping
				// adapter returns null for it, because it was added without data, so tapping the
				// header ends here.
				fleetData= (FleetData) parent.getAdapter().getItem(position);
				if (fleetData == null) {
					return;
				}


				LogUtils.d(TAG,"fleetData.getImGroupId():"+fleetData.getImGroupId());
				LogUtils.d(TAG, "getLocationInfo:"+fleetData.getLocationInfo()+"getFenceInfo:"+fleetData.getFenceInfo()
						+"getCarSituation:"+fleetData.getCarSituation()+"getDriveInfo:"+fleetData.getDriveInfo()
						+"getTrackInfo:"+fleetData.getTrackInfo());

                if(from==0) {       //选择地图的
                    //发起群聊
                    if (fleetData.getImGroupId() != null) {
                        imGroupId = fleetData.getImGroupId();
                        showPickDialog(fleetData.getName());
                    }

                }else if(from==Common.SHARE_CONVERSATION_FRAGMENT){    //分享数据


                    if(shareData!=null) {

                        String toChatUsernames =null;
                        // The recipient label shown in the dialog is the toString of the EaseUser
                        // found for the group id, and stays null if the lookup returns nothing.
                        EaseUser esUser = EaseUserUtils.getUserInfo(fleetData.getImGroupId(),2);
                        if (esUser != null && esUser.toString() != null) {
                            toChatUsernames = esUser.toString();
                        }

                        ShareDialogFragment shareDialogFragment =new ShareDialogFragment();

                        // Image paths are relative, so they are prefixed with Common.DOWNLOAD_URL;
                        // for example, a path "a.png" becomes DOWNLOAD_URL + "a.png".
                        shareDialogFragment.setDisplayValues(toChatUsernames,Common.DOWNLOAD_URL + shareData.getShareImageUrl()
                                ,shareData.getShareTitle(),shareData.getShareText());

                        // This activity receives the dialog's buttons through ShareDialogOk and
                        // ShareDialogCancel.
                        shareDialogFragment.setShareDialogListener(ShareGroupListActivity.this);
                        shareDialogFragment.show(getSupportFragmentManager(),"shareDialogFragment");

                    }else{
                        ToastUtil.showToast(mContext,"分享数据不够");
                    }


                }
			}
		});


		adapter = new FriendGroupListAdapter(mContext, mList);
		View layout_head = LayoutInflater.from(mContext).inflate(
				R.layout.layout_head_group, null);
		// The header is added before setAdapter, as the ListView requires on older platform
		// versions. It shifts every row position by one.
		lv_group.addHeaderView(layout_head);
		lv_group.setAdapter(adapter);

		searchView = (SearchView) findViewById(R.id.group_txt_search);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(false);

		newFriendGroupLL = (LinearLayout) findViewById(R.id.layout_new_group);
		newFriendGroupLL.setVisibility (View.GONE);
	}

	private void loadData() {

		final QueryFleetListByUserRequest mQueryFleetListByUserRequest = new QueryFleetListByUserRequest();
		mQueryFleetListByUserRequest.setUserId(ProjectionApplication.getInstance().getAccountData().getUserId());

		LmkjHttpUtil.post(mQueryFleetListByUserRequest, 10000,
				new LmkjHttpCallBack() {

					@Override
					public void onPreStart() {
						super.onPreStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						// An HTML page instead of JSON means the server returned an error page, so
						// it is reported as a service error and not parsed.
						if (content.contains("<!DOCTYPE html")) {
							ToastUtil.showToast(mContext,
									mContext.getString(R.string.Common_service_error));
							return;
						}
						LogUtils.e(TAG, "onSuccess =" + content);

						QueryFleetListByUserResponse mQueryFleetListByUserResponse = ProjectionApplication
								.getGson().fromJson(content,
										QueryFleetListByUserResponse.class);
						if (mQueryFleetListByUserResponse != null
								&& mQueryFleetListByUserResponse.getResultCode() != null) {
							// Only result code "100" is treated as success; any other code goes to
							// ErrorPrompt with the server's message.
							if ("100"
                                    .equals(mQueryFleetListByUserResponse
											.getResultCode())) {
								List<FleetData> list = mQueryFleetListByUserResponse.getFleets();
								// 群信息保存
								if (list != null) {
									// Registers each group's id, name and avatar URL (DOWNLOAD_URL
									// plus head) with ImHelpController before the list is shown.
									for (FleetData data : list) {
										ImHelpController
												.getInstance()
												.setChartGroupUserinfo(
														data.getImGroupId(), data.getImGroupId(),
														data.getName(),
														Common.DOWNLOAD_URL
	                                                            + data.getHead());

									}
								}
								// When the response has no fleets, mList stays empty, so old rows
								// disappear; otherwise mList becomes the response's own list.
								mList.clear();
								if (list != null) {
									mList = list;
								}
								adapter.setData(mList);

							} else {
								ErrorPrompt.showErrorPrompt(
										mQueryFleetListByUserResponse
												.getResultCode(),
										mQueryFleetListByUserResponse
												.getErrorMessage());
							}
						} else {
							ToastUtil
									.showToast(mContext,
											mContext.getString(R.string.Common_service_error));
						}
					}
				});
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the SearchView; filtering happens as the text
		// changes.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query restores the full mList; any other text goes through the adapter's
		// filter. Returning true marks the change as handled.
		if (TextUtils.isEmpty(newText)) {
			lv_group.clearTextFilter();
			adapter.setData(mList);
		} else {
			adapter.getFilter().filter(newText.toString());
		}
		return true;
	}

	/**
	 * Popup item clicks have no action on this screen.
	 */
	@Override
	public void onItemClick(ActionItem item, int position) {

	}

	public void initData() {

		if (getIntent() != null) {
			// Only types 0 (location) and 1 (trace) read their extra fields; a missing extra keeps
			// -1.
			searchType = getIntent().getIntExtra("type", -1);
			if (searchType == 0) {
				latitude = getIntent().getStringExtra("Latitude");
				lastLong = getIntent().getStringExtra("LastLong");
				address = getIntent().getStringExtra("address");
			} else if (searchType == 1) {
				traceID = getIntent().getStringExtra("traceID");
			}

			mergetrack= getIntent().getStringExtra("trackType");

		}
	}

	/**
	 * 发送消息
	 * 
	 * @param toId
	 */
	public void sendMessage(String toId) {
		EMMessage message = null;
		if (searchType == 0) {
			double lat;
			double lon;
			try {
				// Converts common GPS coordinates to Baidu map coordinates. A missing or
				// non-numeric string throws, and the catch then sends the location at 0,0; for
				// example, latitude "abc" yields lat 0, lon 0.
				lat = Double.valueOf(latitude);
				lon = Double.valueOf(lastLong);

				LatLng pos = new LatLng(lat, lon);
				// 转为百度地图坐标
				CoordinateConverter converter = new CoordinateConverter();
				converter.coord(pos);
				converter.from(CoordinateConverter.CoordType.COMMON);
				pos = converter.convert();
				lat = pos.latitude;
				lon = pos.longitude;
			} catch (Exception e) {
				lat = 0;
				lon = 0;
			}
			// An empty address falls back to the location prefix string, so the message always has
			// a label.
			if (TextUtils.isEmpty(address)) {
				address = mContext.getString(R.string.location_prefix);
			}
			message = EMMessage.createLocationSendMessage(lat, lon, address,
					toId);

		} else if (searchType == 1) {
			String body = mContext.getString(R.string.shareTrace);
			message = EMMessage.createTxtSendMessage(body, toId);
			// A trace is sent as a fixed text body; the receiver finds the trace through the
			// traceID and trackType attributes.
			message.setAttribute("traceID", traceID);
			message.setAttribute("trackType",mergetrack);
		}
		// Recipients here are group ids, so the message is marked as a group chat.
		message.setChatType(EMMessage.ChatType.GroupChat);
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(final int code, final String error) {
				LogUtils.e(TAG, "arg0 =" + code + " arg1=" + error);
				// Status callbacks can arrive off the UI thread, so the toast is posted with
				// runOnUiThread, and nothing is shown once the activity is finishing.
				if (isFinishing()) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast(mContext,
								mContext.getString(R.string.shareSendMessageFail));
					}
				});
			}
		});
		EMClient.getInstance().chatManager().sendMessage(message);
		// The result is set and the screen closes right after queuing the send, without waiting
		// for delivery.
		setResult(Common.SHARE_GROUP_LIST_ACTIVITY);
		finish();
	}

	/**
	 * 选择是否发送车聊
	 */
	private void showPickDialog(String name) {
		// A new dialog is built on every tap; onDestroy dismisses the latest one.
		textAlertDialog = new CommonTextAlertDialog(mContext);
		textAlertDialog.setPositiveButton(
						mContext.getString(R.string.OKBtn),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								textAlertDialog.dismiss();
								// Sends to the id stored by the tap handler before this dialog was
								// shown.
								sendMessage(imGroupId);
							}
						});
		textAlertDialog.setNegativeButton(mContext.getString(R.string.Common_cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				textAlertDialog.dismiss();
				imGroupId = null;
			}
		});
		textAlertDialog.setCanceledOnTouchOutside(true);
		String title = "";
		// The title names the group through the type-specific format string; any other type leaves
		// it empty.
		if (searchType == 0) {
			title = String.format(mContext.getString(R.string.sharePositionMessageToGroup), name);
		} else if (searchType == 1) {
			title = String.format(mContext.getString(R.string.shareTraceMessageToGroup), name);
		}
		textAlertDialog.setTitle(title);

	}


	/*
	* 分享点击响应函数
	*
	* leaveMessage为留言，为null或“”时为没有留言
	*
	* **/

	@Override
	public void ShareDialogOk(final String leaveMessage) {
		// Does nothing unless a row has been tapped.
		if(fleetData!=null){

			LogUtils.e(TAG,ProjectionApplication.getGson().toJson(fleetData));

			final String username = fleetData.getImGroupId();
			String title= mContext.getString(R.string.shareStr);
			// The message body is the share title, or the generic share string when the title is
			// null or empty.
			if(shareData.getShareTitle()!=null&&!shareData.getShareTitle().equals("")){
				title=shareData.getShareTitle();
			}
			final EMMessage message  = EMMessage.createTxtSendMessage(title, username);

			if(message==null){
				ToastUtil.showToast(mContext, mContext.getString(R.string.dontShare));
				return ;
			}
			EMClient.getInstance().chatManager().getConversation(username);
			// Each ShareData field is copied as a string attribute, with null written as "", so
			// every key listed here is present on the sent message.
			message.setAttribute("isShare","0");
			message.setAttribute("id",shareData.getId()==null?"":shareData.getId());
			message.setAttribute("url",shareData.getTargetUrl()==null?"":shareData.getTargetUrl());

			message.setAttribute("title",shareData.getShareTitle()==null?"":shareData.getShareTitle());
			message.setAttribute("text",shareData.getShareText()==null?"":shareData.getShareText());
			message.setAttribute("image",shareData.getShareImageUrl()==null?"":shareData.getShareImageUrl());

			message.setAttribute("shareFuncName",shareData.getShareFuncName()==null?"":shareData.getShareFuncName());
			message.setAttribute("shareType",shareData.getShareType()==null?"":shareData.getShareType());
			message.setAttribute("shareCarId",shareData.getShareCarId()==null?"":shareData.getShareCarId());

			message.setAttribute("timeType",shareData.getTimeType()==null?"":shareData.getTimeType());
			message.setAttribute("shareBeginTime",shareData.getShareBeginTime()==null?"":shareData.getShareBeginTime());
			message.setAttribute("shareEndTime",shareData.getShareEndTime()==null?"":shareData.getShareEndTime());

			message.setAttribute("latitude",shareData.getLatitude()==null?"":shareData.getLatitude());
			message.setAttribute("longitude",shareData.getLongitude()==null?"":shareData.getLongitude());
			message.setAttribute("diagType",shareData.getDiagType()==null?"":shareData.getDiagType());

			message.setAttribute("needOAuth",shareData.getNeedOAuth()==null?"":shareData.getNeedOAuth());
			message.setAttribute("requestUrl",shareData.getOrgTargetUrl()==null?"":shareData.getOrgTargetUrl());

			// Opens the group chat once sending succeeds; chatType 2 goes with the group id as
			// userId.
			final Intent intent = new Intent(mContext, ChatActivity.class);
			intent.putExtra("chatType", 2);
			intent.putExtra("userId", username);
			//chart 消息设置
			message.setChatType(EMMessage.ChatType.GroupChat);
			message.setTo(username);

			try {
				message.setMessageStatusCallback(new EMCallBack(){

					@Override
					public void onError(final int code, final String error) {
						LogUtils.e("ShareDebug", "sendMessage=onError ="+error);
						if (isFinishing()) {
							return;
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext,
										mContext.getString(R.string.shareSendMessageFail));
							}
						});

					}

					@Override
					public void onProgress(int progress, String status) {

						LogUtils.e("ShareDebug", "sendMessage=onProgress");

					}

					@Override
					public void onSuccess() {
						LogUtils.e("ShareDebug", "sendMessage=onSuccess");
						// A non-empty note is sent only after the share message succeeds, so it
						// follows the share in the chat; that second send then opens the chat.
						// Without a note, the chat opens at once.
						if (leaveMessage != null && !leaveMessage.equals("")) {
							setLeaveMessage(username, leaveMessage, intent);
						} else {
							startActivity(intent);
							setResult(999);
							finish();
						}

					}

				});

				EMClient.getInstance().chatManager().sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/*
	* 设置消息留言
	*
	*
	* **/

	private void setLeaveMessage(String username, String content, final Intent intent) {

		// The note is marked as a group message only if the conversation for this id reports
		// itself as a group.
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (conversation.isGroup()) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		EMTextMessageBody txtBody = new EMTextMessageBody(content);
		// 设置消息body
		message.addBody(txtBody);
		// 设置要发给谁,用户username或者群聊groupid
		message.setTo(username);
		//发送的回调消息
		message.setMessageStatusCallback(new EMCallBack(){
			@Override
			public void onError(final int code, final String error) {
				if (isFinishing()) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast(mContext, mContext.getString(R.string.shareSendMessageFail));
					}
				});

			}
			@Override
			public void onProgress(int progess, String status) {

			}
			@Override
			public void onSuccess() {

				// Finishes the same way as the no-note path: it opens the chat, sets result 999
				// and closes.
				startActivity(intent);
				setResult(999);
				finish();
			}
		});
		EMClient.getInstance().chatManager().sendMessage(message);
	}

	/*
	* 分享框取消点击
	*
	* */

	@Override
	public void ShareDialogCancel(){

		// Cancel returns the same result code 999 as a successful share.
		setResult(999);
		finish();
	
    }
}
