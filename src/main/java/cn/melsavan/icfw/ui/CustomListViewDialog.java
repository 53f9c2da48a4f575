/*
 * A dialog fragment that lets the user pick an insurance company from a list fetched from the
 * server. onCreateDialog inflates the layout, builds an AlertDialog around it, starts the list
 * request and wires the list, cancel and add buttons. On a success code, the request callback
 * appends the general companies and then the user's own companies to insuranceList, builds a
 * parallel list of names and sets it as the ListView adapter. A tap reports the matching
 * InsuranceData through ChooseNameListener and dismisses. The add button launches
 * AddInsuranceCompanyActivity for a result on the host activity.
 */
package cn.melsavan.icfw.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AddInsuranceCompanyActivity;
import cn.melsavan.icfw.adapter.SimpleListViewAdapter;
import cn.melsavan.icfw.domain.request.carService.ListInsuranceRequest;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.domain.response.ListInsuranceResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 	保险公司选择对话框
 *
 */
public class CustomListViewDialog extends DialogFragment {
	private Context mContext;

	private ListView listview;
	private View view;
	private AlertDialog dialog;

	private List<InsuranceData> insuranceDataList;
	private List<InsuranceData> myInsuranceDataList;
	/**
	 * Holds entries in the same order as the adapter's names, so a list position indexes straight
	 * into it.
	 */
	private List<InsuranceData> insuranceList =new ArrayList<>();

	/**
	 * Optional; if it is null, choosing an item only dismisses the dialog.
	 */
	private ChooseNameListener mListener = null;

	public void setChooseNameListener(ChooseNameListener listener) {
		this.mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();

		// 解析视图
		View v = getActivity().getLayoutInflater().inflate(
				R.layout.listview_dialog, null);

		dialog = new AlertDialog.Builder(mContext).setView(v).create();
		// Sends the company request; the ListView stays empty until the success callback sets its
		// adapter.
		initInsuranceData();

		((TextView) v.findViewById(R.id.date_picker_title))
				.setText("选择保险公司");

		listview = (ListView) v.findViewById( R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mListener!=null){
					// The position matches insuranceList because the names and entries were
					// appended together in the same loop order.
					mListener.onChooseComplete(insuranceList.get(position));
				}
				dismiss();
			}
		});


		// 取消
		v.findViewById(R.id.insurance_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		v.findViewById(R.id.insurance_add).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// startActivityForResult is called on the host activity, so the result
						// goes to the activity's onActivityResult, not to this fragment, which is
						// dismissed straight away.
						AddInsuranceCompany();
						dismiss();
					}
				});

		return dialog;
	}

	public void AddInsuranceCompany() {
		Intent intent = new Intent(mContext, AddInsuranceCompanyActivity.class);
		// Tags the launch with a "from" extra of 999 that the started activity can read.
		intent.putExtra("from",999);
		getActivity().startActivityForResult(intent, AddInsuranceCompanyActivity.ADD_INSURANCE);

	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	private void initInsuranceData(){
		ListInsuranceRequest request = new ListInsuranceRequest();
		LogUtils.d("查询系列", "提交的字符串="
				+ ProjectionApplication.getGson().toJson(request));

		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack()
		{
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
				LogUtils.d("CMjun", "content/="
						+ content);
				// An HTML page in place of JSON is treated as a service error, and nothing is
				// parsed.
				if (content.contains("<!DOCTYPE html")) {
					// 返回的是网页而非数据，提示服务异常
					ToastUtil.showToast(
							mContext,
							mContext.getString(R.string.Common_service_error));

					return;
				}
				ListInsuranceResponse response = ProjectionApplication
						.getGson().fromJson(content,
								ListInsuranceResponse.class);

				// Only result code "100" counts as success here.
				if ("100".equals(response.getResultCode())) {
					insuranceDataList = response.getInsuranceDatas();
					myInsuranceDataList = response.getMyInsuranceDatas();

					List<String> names = new ArrayList<>();
					// General companies come first and the user's own companies follow; each name
					// and its InsuranceData are added at the same index.
					for (int i = 0; i < insuranceDataList.size(); i++) {
						names.add(insuranceDataList.get(i).getName());
						insuranceList.add(insuranceDataList.get(i));
					}
					for (int i = 0; i < myInsuranceDataList.size(); i++) {
						names.add(myInsuranceDataList.get(i).getName());
						insuranceList.add(myInsuranceDataList.get(i));
					}

					SimpleListViewAdapter simpleListViewAdapter = new SimpleListViewAdapter(mContext,names);
					listview.setAdapter(simpleListViewAdapter);



				} else {
					// Any other code hands the server's code and message to ErrorPrompt, and the
					// list stays empty.
					ErrorPrompt.showErrorPrompt(response.getResultCode(),
							response.getErrorMessage());
				}
			}

		});
	}

	/**
	 *  保险公司选择监听器
	 *
	 */
	public static interface ChooseNameListener {
		/**
		 * Receives the entry the user tapped, before the dialog dismisses itself.
		 */
		public void onChooseComplete(InsuranceData data);
	}
}
