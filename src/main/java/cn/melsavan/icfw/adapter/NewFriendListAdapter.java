/*
 * Shows incoming friend requests as rows with a head image, nickname, request message and a state
 * button, and lets the user accept a pending one. Accepting marks the row added at once and sends
 * an add-friend request. The request's callbacks show and hide the progress dialog and put the row
 * back to pending unless the server reported it as added. getFilter narrows the shown list by a
 * name substring, working against a snapshot of the full list. onDestroy dismisses and drops the
 * dialog, after which the callbacks skip it.
 */
package cn.melsavan.icfw.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.friends.AddFriendRequest;
import cn.melsavan.icfw.domain.response.AddFriendResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class NewFriendListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Shown while an add request runs; the owner can swap it through the getter and setter, and a
	 * null value makes the callbacks skip it.
	 */
	private ProgressDialog mProgDialog;

	public ProgressDialog getmProgDialog() {
		return mProgDialog;
	}

	public void setmProgDialog(ProgressDialog mProgDialog) {
		this.mProgDialog = mProgDialog;
	}

	private static final String TAG = "NewFriendListAdapter";
	/**
	 * Created lazily by getFilter and reused afterwards.
	 */
	private MyFilter mFilter;
	/**
	 * The list currently shown; setData replaces it with new data and the filter replaces it with
	 * its results.
	 */
	private List<MemberData> mFriendList = new ArrayList<MemberData>();
	private final Object mLock = new Object();
	/**
	 * Full-list snapshot that the filter searches; it is null from setData until the next filter
	 * run.
	 */
	private List<MemberData> mOriginalValues;

	public NewFriendListAdapter(Context context) {
		this.mContext = context;

		// Built up front and not cancelable by the user; it is only shown from the request's
		// onPreStart.
		mProgDialog = new ProgressDialog(this.mContext);
		mProgDialog.setMessage(this.mContext.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();

	}

	@Override
	public int getCount() {
		return mFriendList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFriendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(final int iPosition, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.new_friend_list_item, null);
			holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.newFriendIcon);
			holder.name = (TextView) convertView.findViewById(R.id.newFriendName);
			holder.message = (TextView) convertView.findViewById(R.id.newFriendMessage);
			holder.state = (TextView) convertView.findViewById(R.id.newFriendStateInfo);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MemberData data = mFriendList.get(iPosition);
		holder.icon.setImageResource(R.drawable.default_user);
		if (data.getHead() != null && !"".equals(data.getHead())) {

			String headPath = data.getHead();
			RequestOptions options = new RequestOptions();
			options.error(R.drawable.default_user)
					.placeholder(R.drawable.default_user)
					.fallback(R.drawable.default_user);
			String url=ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
					.getDownloadUrl()+headPath;
			LMImageLoader.loadImage(mContext,url,options,holder.icon);
		}
		holder.name.setText(data.getNickname());
		holder.message.setText(data.getApplyInfo());
		// Only state "0" gets a click listener. It is attached again on every bind, so it always
		// captures the row's current position.
		if (data.getState().equals("0")) {// 未处理
			holder.state.setText(mContext.getString(R.string.agreeStr));
			holder.state.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.state.setBackgroundResource(R.drawable.red_button_background_selector);
			holder.state.setEnabled(true);
			holder.state.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtils.d((TAG), "" + iPosition + " 同意  被选中了");
					// The row is marked added at once, before the server replies. It is
					// reverted if the request fails.
					addFriend(iPosition);
					TextView temp = (TextView) v;
					temp.setText(mContext.getString(R.string.hadAddStr));
					temp.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_3));
					temp.setBackgroundResource(R.color.white);
					temp.setEnabled(false);
					// The model is updated as well, so the row stays marked added when it is bound
					// again.
					mFriendList.get(iPosition).setState("1");
				}
			});
		} else if (data.getState().equals("1")) {// 已处理
			holder.state.setText(mContext.getString(R.string.hadAddStr));
			holder.state.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_3));
			holder.state.setBackgroundResource(R.color.white);
			holder.state.setEnabled(false);
		} else {
			LogUtils.d(TAG, "Member State(Error) = " + data.getState());
			holder.state.setText(mContext.getString(R.string.hadAddStr));
			holder.state.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_3));
			holder.state.setBackgroundResource(R.color.white);
			holder.state.setEnabled(false);
		}
		return convertView;
	}

	static class Holder {
		ImageView icon;
		TextView name;
		TextView message;
		TextView state;
	}

	/**
	 * The shown list is replaced by the given one, or by an empty list when it is null. The filter
	 * snapshot is dropped, so the next filter works on the new data.
	 */
	public void setData(List<MemberData> mData) {
		mFriendList = new ArrayList<MemberData>();
		if (mData != null) {
			mFriendList = mData;
		}
		synchronized (mLock) {
			mOriginalValues = null;
		}
		notifyDataSetChanged();
	}

	private void addFriend(final int position) {
		// The callback holds this member object, so the revert in onFinish still reaches it if the
		// list is replaced or filtered meanwhile.
		final MemberData member = mFriendList.get(position);
		AddFriendRequest request = new AddFriendRequest();
		request.setFriendId(mFriendList.get(position).getId());
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			// Set only by a 100 or 204 result; onFinish reads it to decide whether to undo the
			// early "1" state.
			private boolean mAdded;

			@Override
			public void onPreStart() {
				super.onPreStart();
				if (mProgDialog != null) {
					mProgDialog.setMessage(mContext.getString(R.string.addIng));
					mProgDialog.show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mProgDialog != null) {
					mProgDialog.cancel();
				}
				// Any outcome without a 100 or 204 result, such as an HTML page or another result
				// code, puts the member back to "0" and redraws, so the agree button returns.
				if (!mAdded) {
					member.setState("0");
					notifyDataSetChanged();
				}
			}

			@Override
			public void onSuccess(String responseBody) {
				super.onSuccess(responseBody);

				// 服务器异常
				if (responseBody.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}
				LogUtils.d(TAG, "onSuccess = " + responseBody);
				AddFriendResponse response = ProjectionApplication.getGson().fromJson(responseBody, AddFriendResponse.class);
				// 添加成功
				if ("100".equals(response.getResultCode())) {
					mAdded = true;

					// 变更消息通知的数字
					int int_UnreadNum = MessageDataHelper.getInstance().getFriendMessageNum();
					if (int_UnreadNum > 0) {
						// 朋友消息--1
						MessageDataHelper.getInstance().setFriendMessageNum((int_UnreadNum - 1));
						Intent intent = new Intent("ACTION.MESSAGE.COUNT.DECREASE");
						mContext.sendBroadcast(intent);
					}

					// 已是好友 与 添加成功 时的处理
				} else if ("204".equals(response.getResultCode())) {
					mAdded = true;
					int int_UnreadNum = MessageDataHelper.getInstance().getFriendMessageNum();
					if (int_UnreadNum > 0) {
						// 朋友消息--1
						MessageDataHelper.getInstance().setFriendMessageNum((int_UnreadNum - 1));
						Intent intent = new Intent("ACTION.MESSAGE.COUNT.DECREASE");
						mContext.sendBroadcast(intent);
					}
					ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
				}
				// 其它情况
				else {
					ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
				}
			}
		});
	}

	/**
	 * One filter instance is kept, so repeated calls share the same snapshot handling.
	 */
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new MyFilter();
		}
		return mFilter;
	}

	public void onDestroy() {
		// Once the dialog is dismissed and nulled, the request callbacks' null checks skip it if a
		// request finishes later.
		if (mProgDialog != null) {
			mProgDialog.dismiss();
			mProgDialog = null;
		}
	}

	private class MyFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// The full list is copied on the first filter run after setData and then reused as the
			// source for later filters. performFiltering runs on a worker thread, hence the lock.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<MemberData>(mFriendList);
				}
			}
			// A null or empty constraint returns a copy of the whole snapshot.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<MemberData> list = new ArrayList<MemberData>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				String prefixString = prefix.toString().toLowerCase();
				List<MemberData> values = mOriginalValues;
				int count = values.size();
				List<MemberData> newDatas = new ArrayList<MemberData>(count);
				// Each member is matched on its fleet remark, falling back to its remark and then
				// its nickname, as a case-insensitive substring: "li" matches "Oliver".
				for (MemberData value : values) {
					String remark = value.getFleetRemark();
					if (remark == null || remark.isEmpty()) {
						remark = value.getRemark();
					}
					if (remark == null || remark.isEmpty()) {
						remark = value.getNickname();
					}
					String valueText = "";
					valueText = remark.toLowerCase();
					LogUtils.e("Cmjun", "##remark=" + remark);
					if (valueText.indexOf(prefixString) != -1) {
						newDatas.add(value);
					}
				}
				results.values = newDatas;
				results.count = newDatas.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The result becomes the shown list; an empty result invalidates the view instead of
			// sending a plain change notice.
			mFriendList = (ArrayList<MemberData>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

}
