/*
 * Fetches a list of MemberData entries from the server and shows them in a ListView under a header
 * that holds a search box, and filters through the adapter as text is typed. A long press builds a
 * confirm dialog. Its positive button sends a delete request for that entry. On success it lowers
 * the friend message count when the entry's state was "0", then reloads the list. mFriendList is
 * shared by loading, filtering and deletion, and each successful load replaces it. Each exit sets
 * result Common.NEW_FRIEND_LIST_ACTIVITY with an "add" or "delete" flag, and finish() releases the
 * adapter first.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.NewFriendListAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.request.friends.DeleteFriendRequest;
import cn.melsavan.icfw.domain.request.friends.QueryNewFriendListByUserRequest;
import cn.melsavan.icfw.domain.response.DeleteFriendResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryNewFriendListByUserResponse;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * Activity for display the new friend list
 *
 */
public class NewFriendListActivity extends BaseActivity implements SearchView.OnQueryTextListener {
	private static final String TAG = "NewFriendListActivity";
	private ListView mFriendListView;
	private NewFriendListAdapter mAdapter;
	/**
	 * Backs the adapter and is the lookup source for deletions; loadData swaps this reference for
	 * the parsed list and then hands the new one to the adapter.
	 */
	private List<MemberData> mFriendList = new ArrayList<MemberData>();
	/**
	 * Kept as a field so the button listeners and onDestroy can dismiss the most recently built
	 * dialog.
	 */
	CommonTextAlertDialog textAlertDialog;
	private SearchView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_friend_list);
		// initView must run before loadData because the load callback writes into mAdapter.
		initView();
		loadData();
		initProgress();
	}
	
	@SuppressWarnings("deprecation")
	private void initProgress() {
		// Built hidden here; deleteListItem shows it before its request and cancels it when the
		// request finishes.
		mProgDialog = new ProgressDialog(mContext);
		mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports add=1 before finishing, the same result the header back button
		// sends.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent mIntent=new Intent();  
			mIntent.putExtra("add",1);  
			setResult(Common.NEW_FRIEND_LIST_ACTIVITY,mIntent);  
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data == null)
			return;
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 400 is handled; an add flag wins over a delete flag if both are 1, and
		// either one is forwarded to this screen's caller before closing.
		if(resultCode == 400){
			LogUtils.d(TAG, "Return from SEARCH_USER_OR_GROUP_ACTIVITY");
			if(data.getIntExtra("add", 0) == 1){   //有新添加的好友发生
				Intent mIntent=new Intent();  
				mIntent.putExtra("add",1);  
				this.setResult(Common.NEW_FRIEND_LIST_ACTIVITY,mIntent);
				finish();
			}else if(data.getIntExtra("delete", 0) == 1){   //有好友删除
				Intent mIntent=new Intent();  
				mIntent.putExtra("delete",1);
				this.setResult(Common.NEW_FRIEND_LIST_ACTIVITY,mIntent);
				finish();
			}
		}
	}
	
	private void initView(){
		setTitle(mContext.getString(R.string.newCarFriend));
		$(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard, which the header search view may have opened, before
				// leaving.
				NewFriendListActivity.this.hideKeyboard();
				Intent mIntent=new Intent();  
				mIntent.putExtra("add",1);  
				setResult(Common.NEW_FRIEND_LIST_ACTIVITY,mIntent);
				finish();
			}
		});		
		
		ImageView addFriendIV = (ImageView) $(R.id.iv_right1);
		addFriendIV.setVisibility(View.VISIBLE);
		addFriendIV.setImageResource(R.drawable.button_selector_add_bt);
		addFriendIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the search screen for a result; its answer comes back through
				// onActivityResult.
				Intent mIntent = new Intent(mContext, SearchUserOrGroupActivity.class);
				mIntent.putExtra("from", Common.NEW_FRIEND_LIST_ACTIVITY);
				NewFriendListActivity.this.startActivityForResult(mIntent, Common.NEW_FRIEND_LIST_ACTIVITY);
			}
		});
		
		mFriendListView = (ListView) this.findViewById(R.id.newFriendListView);
		View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_head_friend_select, null);
		TextView headTv = (TextView) headView.findViewById(R.id.friend_list_catalog);
		headTv.setText(mContext.getString(R.string.newCarFriend));
		searchView = (SearchView) headView.findViewById(R.id.txt_search);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(false);
		// isSelectable false keeps the search header from acting as a clickable row.
		mFriendListView.addHeaderView(headView, null, false);
		mAdapter = new NewFriendListAdapter(mContext);
		// The adapter starts on the empty list until the first load succeeds.
		mAdapter.setData(mFriendList);
		mFriendListView.setAdapter(mAdapter);
		
		mFriendListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View itemView,
					final int position, long id) {
				textAlertDialog=new CommonTextAlertDialog(mContext);
				textAlertDialog.setTitle(mContext.getString(R.string.deleteMessege));
				textAlertDialog.setMessage(mContext.getString(R.string.isDeleteMessege)+"?");
				// The positive button deletes the pressed entry: the item the list shows at that
				// position (the filtered one while a search is typed), looked up in mFriendList.
				textAlertDialog.setPositiveButton(null,new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							textAlertDialog.dismiss();
							// list positions include the header view; the list's adapter accounts for it
							deleteListItem(mFriendList.indexOf(adapter.getItemAtPosition(position)));
						}
					});

				textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						textAlertDialog.dismiss();
					}
				});
				return false;
			}
		});
	}

	/**
	 * request data
	 */
	private void loadData() {
		QueryNewFriendListByUserRequest request = new QueryNewFriendListByUserRequest();
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// A body containing an HTML doctype is an error page rather than JSON, so it is
				// reported instead of parsed.
				if(result.contains("<!DOCTYPE html"))
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				else{
					LogUtils.d(TAG, "onSuccess = " + result);
					Gson mGson = ProjectionApplication.getGson();
					QueryNewFriendListByUserResponse response = mGson.fromJson(result,QueryNewFriendListByUserResponse.class);
					// Only result code "100" counts as success; any other code goes to ErrorPrompt
					// with the server's message.
					if ("100".equals(response.getResultCode())) {
						List<MemberData> memberDatas = response.getMembers();
						// Clearing first means a null members field leaves an empty list on
						// screen; otherwise the cleared list is dropped for the parsed one.
						mFriendList.clear();
						if(memberDatas != null){
						    mFriendList = memberDatas;
						}
						mAdapter.setData(mFriendList);
					}else{	
						ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
					}
				}
			}
		});
	}
	
	/**
	 * delete the friend on the server
	 * @param position  index in the friend list
	 */
	private void deleteListItem(final int position) {
		DeleteFriendRequest request = new DeleteFriendRequest();
		request.setFriendId(mFriendList.get(position).getId());
		// Read before the request so the count adjustment uses the state the entry had when it was
		// pressed; state "0" is the case treated as unread.
		final boolean unread = mFriendList.get(position).getState().equals("0");
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
				if(mProgDialog != null){
					mProgDialog.setMessage(mContext.getString(R.string.deleteDataIng));
					mProgDialog.show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(mProgDialog != null)
					mProgDialog.cancel();
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if(result.contains("<!DOCTYPE html"))
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				else{
					LogUtils.d(TAG, "onSuccess = " + result);
					Gson mGson = ProjectionApplication.getGson();
					DeleteFriendResponse response = mGson.fromJson(result,DeleteFriendResponse.class);
					if ("100".equals(response.getResultCode())) {
						// The counter is decremented only while above zero, so it never goes
						// negative, and the decrease is announced through a broadcast.
						if(unread && MessageDataHelper.getInstance().getFriendMessageNum()>0){
							MessageDataHelper.getInstance().setFriendMessageNum(MessageDataHelper.getInstance().getFriendMessageNum()-1);
							Intent intent = new Intent("ACTION.MESSAGE.COUNT.DECREASE");
							mContext.sendBroadcast(intent);
						}
						// Reloads from the server rather than removing the row locally.
						loadData();
					}else{	
						ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
					}
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Dialogs still attached when the activity is destroyed would leak their window, so each
		// one is dismissed before super.onDestroy.
		if (mProgDialog != null){
			mProgDialog.dismiss();
		}
		if(mAdapter.getmProgDialog() != null){
			mAdapter.getmProgDialog().dismiss();
		}
		if(textAlertDialog != null){
			textAlertDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
    public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // happens on each text change instead.
            return false;
    }

   @Override
    public boolean onQueryTextChange(String newText) {
	   // Empty text clears any filter and resets the adapter to the full list; other text runs the
	   // adapter's filter, which Android runs asynchronously.
	   if (TextUtils.isEmpty(newText)) {
		   mFriendListView.clearTextFilter();
		   LogUtils.d(getClass().toString(), "ieEmpty");
		   mAdapter.setData(mFriendList);
       } else {
           mAdapter.getFilter().filter(newText.toString());
       }
       // Returning true marks the text change as handled here.
       return true;
    }
   
   @Override
   public void finish() {
	   // The back key, the back button and the forwarded results in this class all go through
	   // finish, so adapter cleanup lives here.
	   mAdapter.onDestroy();
	   super.finish();
   }
}
