/*
 * Shows a wheel-picker dialog listing either insurance companies or roadside-rescue services,
 * preselecting the entry whose name equals the one passed to the constructor. Names and phone
 * numbers live in parallel arrays, and scrolling the wheel copies the name and phone at the
 * current index into shared fields. OK writes that name into the caller's TextView and saves name
 * and phone to the "serve" SharedPreferences, while Cancel only dismisses. Both show methods reuse
 * the same fields, so a selection made in one dialog stays in those fields if the other is opened
 * on the same instance.
 */
package cn.melsavan.icfw.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.wheel.widget.OnWheelChangedListener;
import cn.melsavan.icfw.ui.wheel.widget.WheelView;
import cn.melsavan.icfw.ui.wheel.widget.adapters.ArrayWheelAdapter;

import utils.LogUtils;

@SuppressLint("ResourceAsColor")
public class ServeDialog {

	private Context mContext;
	private WheelView wheelView;
	private String[] insuranceCompanys = { "中国平安保险", "中国人寿保险", "中国人保保险",
			"中国太平保险", "中国人民保险", "泰康保险", "太平洋保险", "阳光保险", "大地保险", "新华保险",
			"友邦保险" };

	/**
	 * Index-aligned with insuranceCompanys: entry i is the phone for company i, and both arrays
	 * hold 11 items.
	 */
	private String[] insuranceCompanyTels = { "400-889-5512", "95519",
			"95591", "95589", "95518", "95522", "95500", "95510", "95590",
			"95567", "400-820-3588" };
	private String[] helpCompanys = { "一汽大众全国救援", "安联道路救援", "北京现代道路救援", "北京奔驰道路救援", "BMW道路救援",
			"MINI道路救援", "进口大众道路救援", "东风雪铁龙道路救援", "通用别克道路救援", "通用雪佛兰道路救援", "上海大众道路救援", "广州本田道路救援",
			"东风本田道路救援", "广汽丰田道路救援", "一汽丰田道路救援", "一汽马自达道路救援", "长安马自达道路救援", "东风悦达起亚道路救援", "比亚迪道路救援",
			"长安福特道路救援", "东南汽车道路救援", "吉利汽车道路救援", "东风标致道路救援", "沃尔沃道路救援","雷克萨斯道路救援"};
	/**
	 * Index-aligned with helpCompanys, with 25 entries in each, so the wheel index picks both name
	 * and phone.
	 */
	private String[] helpCompanyTels = { "400-817-1888", "400-656-0050",
			"400-800-1100", "400-810-8880", "400-812-9999", "400-813-9999",
			"400-812-3999", "400-886-6688", "400-820-2020", "400-820-1912",
			"400-820-1111", "800-830-8999", "400-880-6622", "400-830-8888",
			"400-810-1210", "400-666-8080", "400-800-2777", "400-799-0000",
			"400-830-3666", "400-650-1668", "400-661-1666", "400-886-9888",
			"400-887-7108", "400-669-9966", "400-810-2772" };
	private String currentCompany;// 接收传进来的公司名称
	private int selectedItem;
	private TextView currentTV;
	private String telnum;

	/**
	 * Name and phone are kept as the current selection until the wheel moves, so pressing OK
	 * without scrolling saves exactly these values.
	 */
	public ServeDialog(Context context, String companyName,
			TextView currentTextView, String tel) {
		this.mContext = context;
		this.currentCompany = companyName;
		this.currentTV = currentTextView;
		this.telnum = tel;
	}

	// 保险公司列表
	public void showInsuranceCompanys() {
		final View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.serve_dialog_layout, null);
		TextView title = (TextView) contentView.findViewById(R.id.dialog_title);
		title.setText(mContext.getString(R.string.insuranceCompanyChoose));
		wheelView = (WheelView) contentView
				.findViewById(R.id.WheelView_serve_dialog);
		wheelView.setVisibility(View.VISIBLE);
		wheelView.setVisibleItems(5);
		wheelView.setShadowColor(0x737373, 0x005E9F, 0x737373);
		ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(
				mContext, insuranceCompanys);
		wheelView.setViewAdapter(arrayWheelAdapter);
		// Falls back to the first entry when no listed name matches currentCompany.
		wheelView.setCurrentItem(0);
		LogUtils.d("showInsuranceCompanys", "currentCompany="
				+ currentCompany);
		for (int i = 0; i < insuranceCompanys.length; i++) {
			// currentCompany must be non-null here, since equals is called on it for every entry
			// checked.
			if (currentCompany.equals(insuranceCompanys[i])) {
				wheelView.setCurrentItem(i);
				break;
			}
		}
		wheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the index from the wheel rather than using newValue, then looks up name
				// and phone at that same index so they always stay paired.
				selectedItem = wheelView.getCurrentItem();
				currentCompany = insuranceCompanys[selectedItem];
				telnum = insuranceCompanyTels[selectedItem];
				LogUtils.d("ServeDialog", "telnum=" + telnum);
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// The dialog is built without content; the inflated view is attached just before show.
		final AlertDialog dialog = builder.create();
		TextView alertCancel = (TextView) contentView
				.findViewById(R.id.alert_cancel);
		alertCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView alertOk = (TextView) contentView.findViewById(R.id.alert_ok);
		alertOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Persists only on OK; the TextView and the stored preferences get the same name.
				currentTV.setText(currentCompany);
				setInsuranceSharedServe(currentCompany, telnum);
				dialog.dismiss();
			}
		});
		dialog.setView(contentView);
		dialog.show();
	}

	// 救援公司列表
	public void showHelpCompanys() {
		final View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.serve_dialog_layout, null);
		TextView title = (TextView) contentView.findViewById(R.id.dialog_title);
		title.setText(mContext.getString(R.string.rescueCompanyChoose));
		wheelView = (WheelView) contentView
				.findViewById(R.id.WheelView_serve_dialog);
		wheelView.setVisibility(View.VISIBLE);
		wheelView.setVisibleItems(5);
		// Same layout and flow as the insurance list, but with its own shadow colours and the
		// rescue arrays.
		wheelView.setShadowColor(0xffffff, 0x005E9F, 0xffffff);
		ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(
				mContext, helpCompanys);
		wheelView.setViewAdapter(arrayWheelAdapter);
		wheelView.setCurrentItem(0);
		for (int i = 0; i < helpCompanys.length; i++) {
			if (currentCompany.equals(helpCompanys[i])) {
				wheelView.setCurrentItem(i);
				break;
			}
		}
		wheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selectedItem = wheelView.getCurrentItem();
				currentCompany = helpCompanys[selectedItem];
				telnum = helpCompanyTels[selectedItem];
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		final AlertDialog dialog = builder.create();
		TextView alertCancel = (TextView) contentView
				.findViewById(R.id.alert_cancel);
		alertCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView alertOk = (TextView) contentView.findViewById(R.id.alert_ok);
		alertOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentTV.setText(currentCompany);
				setHelpSharedServe(currentCompany, telnum);
				dialog.dismiss();
			}
		});
		dialog.setView(contentView);
		dialog.show();
	}

	/**
	 * Overwrites the insurance name and phone in the private "serve" preferences; commit writes
	 * synchronously on the calling thread.
	 */
	public void setInsuranceSharedServe(String insuranceName, String tel) {
		SharedPreferences preferences = mContext.getSharedPreferences("serve",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("insuranceCompany", insuranceName);
		editor.putString("insuranceTelNum", tel);
		editor.commit();
	}

	/**
	 * Stores under separate keys from the insurance pair, so saving a rescue choice leaves the
	 * insurance entry untouched.
	 */
	public void setHelpSharedServe(String helpName, String tel) {
		SharedPreferences preferences = mContext.getSharedPreferences("serve",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("helpCompany", helpName);
		editor.putString("helpTelNum", tel);
		editor.commit();
	}

}
