/*
 * Shows a picker dialog of up to three wheels for choosing a province/city/district location, an
 * age range or a gender, and hands the picked strings to a listener when OK is pressed. The
 * constructor inflates the layout, finds the wheels and builds all data up front: location data
 * parsed from an XML asset, age lists generated in code, and gender labels from resources. A
 * caller then sets the mode with setInitType, registers the OK listener, optionally presets values
 * with the setCurrent* methods, and calls initTypeView last, because that method reads all of
 * these to pick which wheels show, preselect items and install change listeners. Each mode keeps
 * its choice in current* fields, which the change listeners update as the wheels move and the OK
 * handler packs into the result.
 */
package cn.melsavan.icfw.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.wheel.model.CityModel;
import cn.melsavan.icfw.ui.wheel.model.DistrictModel;
import cn.melsavan.icfw.ui.wheel.model.ProvinceModel;
import cn.melsavan.icfw.ui.wheel.service.XmlParserHandler;
import cn.melsavan.icfw.ui.wheel.widget.OnWheelChangedListener;
import cn.melsavan.icfw.ui.wheel.widget.WheelView;
import cn.melsavan.icfw.ui.wheel.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class MyWheelDialog extends Dialog implements OnWheelChangedListener {

	/**
	 * Receives the mode and the picked values: three strings for location (province, city,
	 * district), two for age (from, to), one for gender.
	 */
	public interface OnMyWheelDialogClickListener {
		public void onOkClick(INIT_TYPE type, String[] result);
	}

	/**
	 * Placeholder that is the first or only entry of the age and gender lists and the fallback
	 * entry whenever location data is missing.
	 */
	private static final String DEFAULT_STRING = "-";

	private Context mContext;
	/**
	 * Stays null if opening the asset or creating the parser fails, because it is assigned just
	 * before parsing starts; location code checks it for that reason.
	 */
	XmlParserHandler locationList;
	private INIT_TYPE initType;
	/**
	 * Selections for each mode: preset by the setCurrent* methods, replaced by init*View with the
	 * entry actually shown, then kept current by the wheel listeners.
	 */
	private String currentProvinceName = DEFAULT_STRING;
	private String currentCityName = DEFAULT_STRING;
	private String currentDistrictName = DEFAULT_STRING;
	private String[] mAgeFromDatas;
	/**
	 * Maps each start age to the end ages allowed with it, so a range never ends below its start.
	 */
	private Map<String, String[]> mAgeToDatasMap = new HashMap<String, String[]>();
	private String currentAgeFrom = DEFAULT_STRING;
	private String currentAgeTo = DEFAULT_STRING;
	private String[] mGenderDatas;
	private String currentGender = DEFAULT_STRING;

	WheelView wheelView1;
	WheelView wheelView2;
	WheelView wheelView3;
	TextView middleBar;
	TextView titleTV;
	TextView alertCancel;
	TextView alertOK;
	OnMyWheelDialogClickListener onMyWheelDialogClickListener;

	public MyWheelDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

		// The layout must be set before initView, since findViewById searches the content view.
		setContentView(R.layout.widtet_wheel_group);
		mContext = context;
		initView();
	}

	public MyWheelDialog(Context context) {
		this(context, true, null);
	}

	public void initView() {
		wheelView1 = (WheelView) findViewById(R.id.WheelView1);
		wheelView2 = (WheelView) findViewById(R.id.WheelView2);
		wheelView3 = (WheelView) findViewById(R.id.WheelView3);
		middleBar = (TextView) findViewById(R.id.TextView1);

		wheelView1.setVisibleItems(3);
		wheelView2.setVisibleItems(3);
		wheelView3.setVisibleItems(3);
		wheelView1.setShadowColor(0x00FFFFFF, 0x00005E9F, 0x00FFFFFF);
		wheelView2.setShadowColor(0x00FFFFFF, 0x00005E9F, 0x00FFFFFF);
		wheelView3.setShadowColor(0x00FFFFFF, 0x00005E9F, 0x00FFFFFF);

		// All three data sets are built now, before any mode is chosen, so initTypeView can serve
		// any mode without reloading the asset.
		initDataForWidget();

		titleTV = (TextView) findViewById(R.id.title);
		alertCancel = (TextView) findViewById(R.id.alert_cancel);
		alertCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyWheelDialog.this.dismiss();
			}
		});
		// Its click handler is attached later in initTypeView, because the result it builds
		// depends on the mode.
		alertOK = (TextView) findViewById(R.id.alert_ok);
	}

	/**
	 * Must run after setInitType and setOnMyWheelDialogClickListener: the switch below reads
	 * initType at once, and the OK handler reads both when clicked.
	 */
	public void initTypeView() {
		alertOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] result = null;
				// Any mode other than location and age is packed as gender.
				if (initType.equals(INIT_TYPE.location)) {
					result = new String[] { currentProvinceName,
							currentCityName, currentDistrictName };
				} else if (initType.equals(INIT_TYPE.age)) {
					result = new String[] { currentAgeFrom, currentAgeTo };
				} else {
					result = new String[] { currentGender };
				}
				// The listener gets the values last stored by the wheel listeners or by the
				// init*View preselection, and is called before the dialog closes.
				onMyWheelDialogClickListener.onOkClick(initType, result);
				MyWheelDialog.this.dismiss();
			}
		});

		// Age hides the middle wheel and shows the middle text bar between the start and end
		// wheels; gender uses only the first wheel.
		switch (initType) {
		case location:
			wheelView1.setVisibility(View.VISIBLE);
			wheelView2.setVisibility(View.VISIBLE);
			wheelView3.setVisibility(View.VISIBLE);
			middleBar.setVisibility(View.GONE);
			titleTV.setText(mContext.getString(R.string.chooseCity));
			initLocationView();
			break;
		case age:
			wheelView1.setVisibility(View.VISIBLE);
			wheelView2.setVisibility(View.GONE);
			wheelView3.setVisibility(View.VISIBLE);
			middleBar.setVisibility(View.VISIBLE);
			titleTV.setText(mContext.getString(R.string.selectAge));
			initAgeView();
			break;
		case gender:
			wheelView1.setVisibility(View.VISIBLE);
			wheelView2.setVisibility(View.GONE);
			wheelView3.setVisibility(View.GONE);
			middleBar.setVisibility(View.GONE);
			titleTV.setText(mContext.getString(R.string.selectGender));
			initGenderView();
			break;

		}
	}

	/**
	 * Presets only affect the initial wheel positions if set before initTypeView, and are matched
	 * against list entries by exact string equality.
	 */
	public void setCurrentLocation(String province, String city, String county) {
		currentProvinceName = province;
		currentCityName = city;
		currentDistrictName = county;
	}

	public void setCurrentAge(String fromAge, String toAge) {
		currentAgeFrom = fromAge;
		currentAgeTo = toAge;
	}

	public void setCurrentGender(String gender) {
		currentGender = gender;
	}

	/**
	 * Indices of the selected province, city and district, shared between initLocationView and its
	 * three wheel listeners, which use them to walk the nested province data.
	 */
	int selectProviceIndex = 0;
	int selectCityIndex = 0;
	int selectDistrictIndex = 0;

	/**
	 * Fills the three wheels from the parsed data, preselecting entries that match the preset
	 * names, then installs cascading listeners: a province change reloads cities and districts, a
	 * city change reloads districts.
	 */
	public void initLocationView() {
		// A one-entry placeholder list when nothing was parsed, so the wheel and the index lookups
		// below still have an item 0.
		String[] provinceArray = new String[] { DEFAULT_STRING };

		if (locationList != null) {
			List<ProvinceModel> plist = locationList.getDataList();
			if (plist != null && plist.size() > 0) {
				provinceArray = new String[plist.size()];
				for (int i = 0; i < provinceArray.length; i++) {
					provinceArray[i] = plist.get(i).getName();
				}
			}
		}
		wheelView1.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				provinceArray));
		if (currentProvinceName == null || currentProvinceName.isEmpty()) {
			currentProvinceName = DEFAULT_STRING;
			selectProviceIndex = 0;
		} else {
			// If the preset name is not found, the index keeps its earlier value (0 on first use);
			// e.g. provinces [A, B, C] with preset B give index 1.
			for (int i = 0; i < provinceArray.length; i++) {
				if (currentProvinceName.equals(provinceArray[i])) {
					selectProviceIndex = i;
					break;
				}
			}
		}
		// Replaces the preset with the actual list entry, so an empty or unknown name becomes the
		// name at the kept index, e.g. the placeholder when no data exists.
		currentProvinceName = provinceArray[selectProviceIndex];
		wheelView1.setCurrentItem(selectProviceIndex);

		String[] cityArray = new String[] { DEFAULT_STRING };
		if (currentCityName == null || currentCityName.isEmpty()) {
			currentCityName = DEFAULT_STRING;
			selectCityIndex = 0;
		}
		if (locationList != null && locationList.getDataList() != null) {
			List<CityModel> cityList = locationList.getDataList()
					.get(selectProviceIndex).getCityList();
			if (cityList != null && cityList.size() > 0) {
				cityArray = new String[cityList.size()];
				// This loop has no break, so if a city name appears twice the last match is
				// selected.
				for (int i = 0; i < cityList.size(); i++) {
					String name = cityList.get(i).getName();
					if (currentCityName.equals(name)) {
						selectCityIndex = i;
					}
					cityArray[i] = name;
				}
			}
		}
		// Reads the name back from the list, so the stored city is the entry shown at the selected
		// index.
		currentCityName = cityArray[selectCityIndex];
		wheelView2.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				cityArray));
		wheelView2.setCurrentItem(selectCityIndex);

		if (currentDistrictName == null || currentDistrictName.isEmpty()) {
			currentDistrictName = DEFAULT_STRING;
		}
		String[] distributionArray = new String[] { DEFAULT_STRING };
		if (locationList != null) {
			List<CityModel> cityList = locationList.getDataList()
					.get(selectProviceIndex).getCityList();
			if (cityList != null) {
				List<DistrictModel> distributeList = cityList
						.get(selectCityIndex).getDistrictList();
				if (distributeList != null && distributeList.size() > 0) {
					distributionArray = new String[distributeList.size()];
					for (int i = 0; i < distributeList.size(); i++) {
						String name = distributeList.get(i).getName();
						distributionArray[i] = name;
						if (currentDistrictName.equals(name)) {
							selectDistrictIndex = i;
						}
					}
				}
			}
		}
		// A district index kept from an earlier, longer list is reset here; e.g. index 5 with a
		// three-entry list becomes 0.
		if (selectDistrictIndex >= distributionArray.length) {
			selectDistrictIndex = 0;
		}
		currentDistrictName = distributionArray[selectDistrictIndex];
		wheelView3.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				distributionArray));
		wheelView3.setCurrentItem(selectDistrictIndex);

		// On province change, rebuilds the city list for the new province and resets both the city
		// and the district wheel to their first entry.
		wheelView1.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selectProviceIndex = wheelView1.getCurrentItem();
				currentProvinceName = locationList.getDataList()
						.get(selectProviceIndex).getName();

				List<CityModel> cityList = locationList.getDataList()
						.get(selectProviceIndex).getCityList();
				String[] cityArray = new String[cityList.size()];
				for (int i = 0; i < cityList.size(); i++) {
					String name = cityList.get(i).getName();
					cityArray[i] = name;
				}
				selectCityIndex = 0;
				wheelView2.setViewAdapter(new ArrayWheelAdapter<String>(
						mContext, cityArray));
				currentCityName = cityArray[selectCityIndex];
				wheelView2.setCurrentItem(selectCityIndex);

				List<DistrictModel> distributeList = cityList
						.get(selectCityIndex).getDistrictList();
				// When the city has no districts the wheel shows an empty string rather than the
				// placeholder.
				String[] distributionArray = { "" };
				if (distributeList != null && distributeList.size() > 0) {
					distributionArray = new String[distributeList.size()];
					for (int i = 0; i < distributeList.size(); i++) {
						String name = distributeList.get(i).getName();
						distributionArray[i] = name;
					}
				}
				selectDistrictIndex = 0;
				currentDistrictName = distributionArray[selectDistrictIndex];
				wheelView3.setViewAdapter(new ArrayWheelAdapter<String>(
						mContext, distributionArray));
				wheelView3.setCurrentItem(selectDistrictIndex);
			}
		});

		// On city change, looks the city up under the current province index and reloads only the
		// district wheel, starting again at its first entry.
		wheelView2.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selectCityIndex = wheelView2.getCurrentItem();
				List<DistrictModel> distributeList = locationList.getDataList()
						.get(selectProviceIndex).getCityList()
						.get(selectCityIndex).getDistrictList();
				currentCityName = locationList.getDataList()
						.get(selectProviceIndex).getCityList()
						.get(selectCityIndex).getName();
				String[] distributionArray = { "" };
				if (distributeList != null && distributeList.size() > 0) {
					distributionArray = new String[distributeList.size()];
					for (int i = 0; i < distributeList.size(); i++) {
						String name = distributeList.get(i).getName();
						distributionArray[i] = name;
					}
				}
				selectDistrictIndex = 0;
				currentDistrictName = distributionArray[selectDistrictIndex];
				wheelView3.setViewAdapter(new ArrayWheelAdapter<String>(
						mContext, distributionArray));
				wheelView3.setCurrentItem(selectDistrictIndex);
			}
		});

		// Only updates the stored district name; when the city has no districts the previous name
		// is kept.
		wheelView3.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selectDistrictIndex = wheelView3.getCurrentItem();
				List<DistrictModel> distributeList = locationList.getDataList()
						.get(selectProviceIndex).getCityList()
						.get(selectCityIndex).getDistrictList();
				if (distributeList != null && distributeList.size() > 0) {
					currentDistrictName = distributeList
							.get(selectDistrictIndex).getName();
				}
			}
		});

	}

	/**
	 * Puts all start ages on the first wheel and the matching end ages on the third, preselecting
	 * the presets; the end list is rebuilt whenever the start changes.
	 */
	public void initAgeView() {
		wheelView1.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mAgeFromDatas));
		for (int i = 0; i < mAgeFromDatas.length; i++) {
			if (currentAgeFrom.equals(mAgeFromDatas[i])) {
				wheelView1.setCurrentItem(i);
				break;
			}
		}
		// If no entry matched the preset, whatever item the wheel already shows is read back and
		// stored.
		int fromItem = wheelView1.getCurrentItem();
		String selectAgeFrom = mAgeFromDatas[fromItem];
		currentAgeFrom = selectAgeFrom;
		String[] selectAgeToDatas = mAgeToDatasMap.get(selectAgeFrom);
		if (selectAgeToDatas == null) {
			selectAgeToDatas = new String[] { "" };
		}
		wheelView3.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				selectAgeToDatas));
		for (int i = 0; i < selectAgeToDatas.length; i++) {
			if (currentAgeTo.equals(selectAgeToDatas[i])) {
				wheelView3.setCurrentItem(i);
				break;
			}
		}
		// The third wheel may still hold an index from a longer earlier list; e.g. item 80 with
		// the list for start age 50 (51 entries) is reset to 0.
		if (wheelView3.getCurrentItem() >= selectAgeToDatas.length) {
			wheelView3.setCurrentItem(0);
		}
		currentAgeTo = selectAgeToDatas[wheelView3.getCurrentItem()];
		wheelView1.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int fromItem = wheelView1.getCurrentItem();
				currentAgeFrom = mAgeFromDatas[fromItem];
				// Reloads the end list for the new start age and jumps to its first entry, which
				// is the start age itself; e.g. start 30 gives 30 to 100 with 30 selected.
				String[] selectAgeToDatas = mAgeToDatasMap.get(currentAgeFrom);
				if (selectAgeToDatas == null) {
					selectAgeToDatas = new String[] { "" };
				}
				wheelView3.setViewAdapter(new ArrayWheelAdapter<String>(
						mContext, selectAgeToDatas));
				wheelView3.setCurrentItem(0);
				int toItem = wheelView3.getCurrentItem();
				currentAgeTo = mAgeToDatasMap.get(currentAgeFrom)[toItem];
			}
		});

		wheelView3.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int toItem = wheelView3.getCurrentItem();
				currentAgeTo = mAgeToDatasMap.get(currentAgeFrom)[toItem];
			}
		});

	}

	/**
	 * Preselects the preset gender if it matches a label; currentGender changes only when the
	 * wheel moves, so OK returns the preset unchanged if the wheel is never turned.
	 */
	public void initGenderView() {
		wheelView1.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mGenderDatas));

		for (int i = 0; i < mGenderDatas.length; i++) {
			if (currentGender.equals(mGenderDatas[i])) {
				wheelView1.setCurrentItem(i);
				break;
			}
		}

		wheelView1.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int genderItem = wheelView1.getCurrentItem();
				currentGender = mGenderDatas[genderItem];
			}
		});
	}

	/**
	 * Loads location data from the province_data.xml asset with a SAX parser, then generates the
	 * age and gender lists. Any Throwable while loading the asset is printed and swallowed, so the
	 * dialog still opens without location data.
	 */
	private void initDataForWidget() {
		AssetManager asset = mContext.getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			locationList = new XmlParserHandler();
			parser.parse(input, locationList);
			input.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// 101 start entries: index 0 is the placeholder and index i holds age i, for 1 to 100.
		mAgeFromDatas = new String[100 + 1];
		for (int i = 0; i < mAgeFromDatas.length; i++) {
			if (i == 0) {
				mAgeFromDatas[0] = DEFAULT_STRING;
				// The placeholder start age pairs only with the placeholder end age.
				mAgeToDatasMap.put(mAgeFromDatas[i],
						new String[] { DEFAULT_STRING });
				continue;
			}
			// End ages run from i up to 100, giving 101 - i entries; e.g. i = 98 yields [98, 99,
			// 100] and i = 100 yields [100].
			String[] AgeToDatas = new String[101 - i];
			for (int j = 0; j < AgeToDatas.length; j++) {
				AgeToDatas[j] = String.valueOf(i + j);
			}
			mAgeFromDatas[i] = String.valueOf(i);
			mAgeToDatasMap.put(mAgeFromDatas[i], AgeToDatas);
		}

		// Placeholder first, so index 0 means no gender chosen.
		mGenderDatas = new String[] { DEFAULT_STRING,
				mContext.getString(R.string.male),
				mContext.getString(R.string.female) };
	}

	/**
	 * Does nothing; wheel changes are handled by the anonymous listeners added in the init*View
	 * methods.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

	public void setInitType(INIT_TYPE initType) {
		this.initType = initType;
	}

	public void setOnMyWheelDialogClickListener(
			OnMyWheelDialogClickListener onMyWheelDialogClickListener) {
		this.onMyWheelDialogClickListener = onMyWheelDialogClickListener;
	}

	public enum INIT_TYPE {
		location, gender, age
	}

}
