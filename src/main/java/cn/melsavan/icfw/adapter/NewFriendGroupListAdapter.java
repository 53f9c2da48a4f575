/*
 * Shows pending fleet invitations in a list, one row per FleetMemberInfo, and lets the user accept
 * one from its row. getView binds each row and, for rows in state "0", wires a button that either
 * builds a CommonTextAlertDialog (fleet type "1") or accepts at once; either way the accept calls
 * addGroup and writes state "1" into the shared list so later rebinds draw the row as added.
 * addGroup and deleteItem post requests through LmkjHttpUtil, show the shared ProgressDialog while
 * a request runs, and on certain result codes lower the account's new-group message count and
 * broadcast the change. setData swaps the backing list and onDestroy releases the dialog.
 */
package cn.melsavan.icfw.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.FleetMemberInfo;
import cn.melsavan.icfw.domain.request.fleet.AgreeFleetMemberInvitionRequest;
import cn.melsavan.icfw.domain.request.fleet.RejectFleetMemberInvitionRequest;
import cn.melsavan.icfw.domain.response.AgreeFleetMemberInvitionResponse;
import cn.melsavan.icfw.domain.response.RejectFleetMemberInvitionResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class NewFriendGroupListAdapter extends BaseAdapter {
    private static final String TAG = NewFriendGroupListAdapter.class
            .getSimpleName();
    private Context mContext;
    /**
     * Starts empty so getCount returns 0 before setData. setData stores the caller's list
     * reference without copying it, so the setState calls in the click handlers and the clear() in
     * deleteItem act on the caller's list object too.
     */
    private List<FleetMemberInfo> mFriendList = new ArrayList<>();
    /**
     * Shared by the addGroup and deleteItem callbacks. Each callback checks it for null because
     * onDestroy nulls it, and a request may still finish after that.
     */
    private ProgressDialog mProgDialog;
    /**
     * Reassigned on every accept click of a fleet-type "1" row, so the getter returns the most
     * recently built dialog.
     */
    CommonTextAlertDialog textAlertDialog;

    public CommonTextAlertDialog getTextAlertDialog() {
        return textAlertDialog;
    }

    public void setTextAlertDialog(CommonTextAlertDialog textAlertDialog) {
        this.textAlertDialog = textAlertDialog;
    }

    public ProgressDialog getmProgDialog() {
        return mProgDialog;
    }

    public void setmProgDialog(ProgressDialog mProgDialog) {
        this.mProgDialog = mProgDialog;
    }

    public NewFriendGroupListAdapter(Context context) {
        this.mContext = context;

        // Built once and reused for every request; each request's onPreStart overwrites this
        // message with its own text before showing it.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Meant to be called when the owning screen goes away. It dismisses any visible dialog and
     * nulls the field, after which request callbacks skip all dialog handling.
     */
    public void onDestroy() {
        if (mProgDialog != null) {
            mProgDialog.dismiss();
            mProgDialog = null;
        }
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
        // The position doubles as the id, so ids follow list order and change whenever setData
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int iPosition=position;
        Holder holder;

        // Holder pattern: the layout is inflated and its four views are looked up only for a new
        // row, kept in the view's tag, and read back from the tag when the list passes a recycled
        // convertView.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.new_friend_list_item, null);
            holder = new Holder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.newFriendIcon);
            holder.name = (TextView) convertView
                    .findViewById(R.id.newFriendName);
            holder.message = (TextView) convertView
                    .findViewById(R.id.newFriendMessage);
            holder.state = (TextView) convertView
                    .findViewById(R.id.newFriendStateInfo);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        final FleetMemberInfo friend = mFriendList.get(position);

        // Reset to the default icon first so a recycled row does not keep the previous row's
        // picture when this row's icon is null or empty.
        holder.icon.setImageResource(R.drawable.default_user);
        if (friend.getFleetIcon() != null && !"".equals(friend.getFleetIcon())) {
            String url = friend.getFleetIcon();
            // Default drawable while loading, for an empty URI and on failure; memory and disk
            // caching; RGB_565 uses two bytes per pixel instead of four for ARGB_8888. The options
            // are rebuilt on every bind of a row that has an icon.
            DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(
                            R.drawable.default_user)
                    .showImageForEmptyUri(R.drawable.default_user)
                    .showImageOnFail(R.drawable.default_user).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();
            // The stored icon is a relative path, made absolute by prefixing Common.DOWNLOAD_URL.
            ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + url, holder.icon, localDisplayImageOptions);
        }

        holder.name.setText(friend.getFleetName());
        holder.message.setText(friend.getInviteInfo());
        // State "0" gets an enabled accept button with a click listener. State "1" and any other
        // value both get the same disabled "added" label; other values are also logged.
        if (friend.getState().equals("0")) {
            holder.state.setText(mContext.getString(R.string.agreeStr));
            holder.state.setTextColor(mContext.getResources().getColor(
                    R.color.white));
            holder.state.setBackgroundResource(R.drawable.red_button_background_selector);
            holder.state.setEnabled(true);

            holder.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    LogUtils.d(TAG, position + " 同意  被选中了");
                    final View view=v;
                    // Fleet type "1" builds a dialog holding the join regulations text, and only
                    // its positive button sends the request and updates the row; any other fleet
                    // type accepts immediately.
                    if(mFriendList.get(iPosition).getFleetType().equals("1"))
                    {
                        // The cast requires mContext to be an Activity; the dialog is only built
                        // while that activity is not finishing.
                        if(!((Activity)mContext).isFinishing()) {
                            textAlertDialog= new CommonTextAlertDialog(mContext);
                            textAlertDialog.setTitle(null);
                            textAlertDialog.setMessage(mContext.getString(R.string.joinGruopRegulations));

                            /**
                             * 确认按鈕
                             */
                            textAlertDialog.setPositiveButton(mContext.getString(R.string.agreeStr), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The clicked view is restyled in place instead of redrawing
                                    // the list, and state "1" is written into the list so a later
                                    // rebind draws the same disabled label. All of this happens
                                    // right after the request is posted, before any response
                                    // arrives.
                                    textAlertDialog.dismiss();
                                    addGroup(iPosition);
                                    ((TextView) view).setText(mContext.getString(R.string.hadAddStr));
                                    ((TextView) view).setTextColor(0xFF8B8B7A);
                                    ((TextView) view).setBackgroundResource(R.color.white);
                                    ((TextView) view).setEnabled(false);
                                    mFriendList.get(iPosition).setState("1");
                                }
                            });
                            /**
                             * 取消按钮
                             */
                            textAlertDialog.setNegativeButton(mContext.getString(R.string.alert_abort), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    textAlertDialog.dismiss();
                                }
                            });
                        }
                    }
                    else
                    {
                        // Same steps as the confirmed path, without a dialog; here the text color
                        // comes from a color resource.
                        addGroup(position);
                        ((TextView) v).setText(mContext.getString(R.string.hadAddStr));
                        ((TextView) v).setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_3));
                        ((TextView) v).setBackgroundResource(R.color.white);
                        ((TextView) v).setEnabled(false);
                        mFriendList.get(position).setState("1");
                    }
                }
            });

        } else if (friend.getState().equals("1")) {
            holder.state.setText(mContext.getString(R.string.hadAddStr));
            holder.state.setTextColor(mContext.getResources().getColor(
                    R.color.text_color_black_type_3));
            holder.state.setBackgroundResource(R.color.white);
            holder.state.setEnabled(false);
        } else {
            LogUtils.d(TAG, "Member State(Error) = " + friend.getState());
            holder.state.setText(mContext.getString(R.string.hadAddStr));
            holder.state.setTextColor(mContext.getResources().getColor(
                    R.color.text_color_black_type_3));
            holder.state.setBackgroundResource(R.color.white);
            holder.state.setEnabled(false);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Uses the given list as the backing store, with no copy, and redraws every visible row.
     */
    public void setData(List<FleetMemberInfo> list) {
        mFriendList = list;
        notifyDataSetChanged();
    }

    /**
     * Builds the request from the signed-in account's user id and the row's fleet, member and car
     * ids. The row is read when this method runs, before the post, so the request is fixed even if
     * the list changes while it is in flight.
     */
    private void addGroup(final int position) {
        AgreeFleetMemberInvitionRequest mAgreeFleetMemberInvitionRequest = new AgreeFleetMemberInvitionRequest();
        mAgreeFleetMemberInvitionRequest.setUserId(ProjectionApplication
                .getInstance().getAccountData().getUserId());
        mAgreeFleetMemberInvitionRequest.setFleetId(mFriendList.get(position)
                .getFleetId());
        mAgreeFleetMemberInvitionRequest.setMemberId(mFriendList.get(position)
                .getMemberId());
        mAgreeFleetMemberInvitionRequest.setCarId(mFriendList.get(position).getCarId());

        LmkjHttpUtil.post(mAgreeFleetMemberInvitionRequest, 10000,
                new LmkjHttpCallBack() {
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
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // A body holding an HTML page is treated as a server error page: a generic
                        // error toast is shown and no JSON parsing is attempted.
                        if (result.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        } else {
                            LogUtils.d(TAG, "onSuccess = " + result);

                            AgreeFleetMemberInvitionResponse mAgreeFleetMemberInvitionResponse = ProjectionApplication
                                    .getGson()
                                    .fromJson(result,
                                            AgreeFleetMemberInvitionResponse.class);

                            // On "100" the account's unread group-message count drops by one and
                            // ACTION.MESSAGE.COUNT.DECREASE is broadcast so receivers can refresh
                            // their counts. "217" does the same and also shows the error prompt;
                            // any other code only shows the prompt. Example: count 3 with "100"
                            // becomes 2 with one broadcast; count 0 stays 0 with no broadcast.
                            if ("100".equals(mAgreeFleetMemberInvitionResponse.getResultCode())) {

                                if (ProjectionApplication.getInstance().getAccountData().getNewGroupMsgNum()>0)
                                {
                                    ProjectionApplication.getInstance().getAccountData().setNewGroupMsgNum(ProjectionApplication.getInstance().getAccountData().getNewGroupMsgNum() - 1);
                                    Intent intent = new Intent("ACTION.MESSAGE.COUNT.DECREASE");
                                    mContext.sendBroadcast(intent);
                                }
                            } else if ("217".equals(mAgreeFleetMemberInvitionResponse.getResultCode())) {
                                if (ProjectionApplication.getInstance().getAccountData().getNewGroupMsgNum()>0)
                                {
                                    ProjectionApplication.getInstance().getAccountData().setNewGroupMsgNum(ProjectionApplication.getInstance().getAccountData().getNewGroupMsgNum() - 1);
                                    Intent intent = new Intent("ACTION.MESSAGE.COUNT.DECREASE");
                                    mContext.sendBroadcast(intent);
                                }
                                ErrorPrompt
                                        .showErrorPrompt(
                                                mAgreeFleetMemberInvitionResponse.getResultCode(),
                                                mAgreeFleetMemberInvitionResponse.getErrorMessage());
                            } else {
                                ErrorPrompt
                                        .showErrorPrompt(
                                                mAgreeFleetMemberInvitionResponse.getResultCode(),
                                                mAgreeFleetMemberInvitionResponse.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Sends a reject request for the row at position and, on result "100", replaces the whole list
     * with the one carried in the response.
     */
    private void deleteItem(final int position) {
        RejectFleetMemberInvitionRequest mRejectFleetMemberInvitionRequest = new RejectFleetMemberInvitionRequest();
        mRejectFleetMemberInvitionRequest.setUserId(ProjectionApplication
                .getInstance().getAccountData().getUserId());
        mRejectFleetMemberInvitionRequest.setFleetId(mFriendList.get(position)
                .getFleetId());
        mRejectFleetMemberInvitionRequest.setMemberId(mFriendList.get(position)
                .getMemberId());
        mRejectFleetMemberInvitionRequest.setCarId(mFriendList.get(position).getCarId());
        // Captured before the request because the list can change while it is in flight. The count
        // only drops if the rejected row was still pending in state "0".
        final boolean unread = mFriendList.get(position).getState().equals("0");

        LmkjHttpUtil.post(mRejectFleetMemberInvitionRequest, 10000,
                new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();

                        if (mProgDialog != null) {
                            mProgDialog.setMessage(mContext.getString(R.string.deleteDataIng));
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
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        if (result.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        } else {
                            LogUtils.d(TAG, "onSuccess = " + result);

                            RejectFleetMemberInvitionResponse mRejectFleetMemberInvitionResponse = ProjectionApplication
                                    .getGson()
                                    .fromJson(result,
                                            RejectFleetMemberInvitionResponse.class);

                            if ("100".equals(mRejectFleetMemberInvitionResponse.getResultCode())) {
                                if (unread && ProjectionApplication.getInstance().getAccountData().getNewGroupMsgNum()>0)
                                {
                                    ProjectionApplication.getInstance().getAccountData().setNewGroupMsgNum(ProjectionApplication.getInstance().getAccountData().getNewGroupMsgNum() - 1);
                                    Intent intent = new Intent("ACTION.MESSAGE.COUNT.DECREASE");
                                    mContext.sendBroadcast(intent);
                                }

                                List<FleetMemberInfo> list = mRejectFleetMemberInvitionResponse.getFleetMemberInfos();

                                // Empties the current list object, which is also the caller's list
                                // after setData. When the response carries no list the adapter
                                // keeps this emptied list, so getCount returns 0 and no rows are
                                // drawn.
                                mFriendList.clear();

                                if (list != null) {
                                    mFriendList = list;
                                }

                                // Calls setData with the current reference so notifyDataSetChanged
                                // redraws from the new contents.
                                setData(mFriendList);
                            } else {
                                ErrorPrompt
                                        .showErrorPrompt(
                                                mRejectFleetMemberInvitionResponse.getResultCode(),
                                                mRejectFleetMemberInvitionResponse.getErrorMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Row view cache stored in each row's tag by getView.
     */
    static class Holder {
        ImageView icon;
        TextView name;
        TextView message;
        TextView state;
    }
}
