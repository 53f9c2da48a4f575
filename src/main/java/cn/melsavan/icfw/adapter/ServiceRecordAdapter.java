/*
 * Feeds a sticky-header list of service records. Each row is a CellView holding an inner ListView
 * of label/value pairs built from the record's type, plus an action button whose text, style and
 * visibility follow the record's type and state. convertData groups consecutive records with equal
 * dateType into sections and stores each section's end position in mSectionIndices, which
 * getHeaderId, getSectionForPosition and getPositionForSection all read. getHeaderView shows the
 * dateType of the first record sharing the row's date, followed by the year string. Button clicks
 * are passed to ServiceRecordActivity, so the context given must be that activity.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.ServiceRecordActivity;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.ServiceRecordData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ServiceRecordAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	String TAG = ServiceRecordAdapter.class.getSimpleName();
	private Context mContext;
	private List<ServiceRecordData> serviceRecordData = new ArrayList<ServiceRecordData>();
	/**
	 * Exclusive end position of each section, filled from index 0; slots after the last section
	 * stay 0.
	 */
	private int[] mSectionIndices;
	/**
	 * Holds 0 to len-1, one entry per record rather than per section, and is what getSections
	 * returns.
	 */
	private Integer[] headIds;

	public ServiceRecordAdapter(Context context,
			List<ServiceRecordData> serviceRecordData) {
		mContext = context;
		convertData(serviceRecordData);
	}

	@Override
	public int getCount() {
		return serviceRecordData.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceRecordData.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ServiceRecordData data = serviceRecordData.get(position);
		// A new CellView is made only when there is no view to reuse; everything below is
		// reapplied on every call, because a reused cell still shows an earlier record.
		if (convertView == null) {
			convertView = new CellView(mContext,
					R.layout.service_record_list_item, data);

		}
		// The type string must parse as an integer; types with no case below, such as 4 or 7,
		// leave title null, so the inner list gets no rows.
		int type = Integer.valueOf(data.getType());
		String title[] = null;
		String value[] = null;
		switch (type) {
		case 0:
			title = new String[3];
			value = new String[3];
			title[0] = mContext.getString(R.string.serviceTypeColon);
			title[1] = mContext.getString(R.string.testDriveDate);
			title[2] = mContext.getString(R.string.testDriveType);

			value[0] = mContext.getString(R.string.appointmentTestDrive);
			value[1] = data.getDate();
			value[2] = data.getName();
			break;
		case 1:
			title = new String[3];
			value = new String[3];
			title[0] = "服务类型:";
			title[1] = "保养日期:";
			title[2] = "保养车型:"; // 保养

			value[0] = "预约保养";
			value[1] = data.getDate();
			value[2] = data.getName();
			break;
		case 2:
			title = new String[4];
			value = new String[4];
			title[0] = "服务类型:";
			title[1] = "维修日期:";
			title[2] = "维修车型:"; // 维修
			title[3] = "维修项目:";

			value[0] = "预约维修";
			value[1] = data.getDate();
			value[2] = data.getName();
			value[3] = "";

			// Repair items are joined with single spaces, e.g. [a, b] gives "a b"; an empty list
			// leaves the value blank.
			List<String> list = data.getRepairItems();
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					value[3] = list.get(i);
				} else {

					value[3] = value[3] + " " + list.get(i);

				}
			}
			break;
		case 3: // 二手车置换
			title = new String[4];
			value = new String[4];

			title[0] = "二手车置换";
			title[1] = "置换日期:";
			title[2] = "现有车型:";
			title[3] = "心仪车型:";

			value[0] = "";
			value[1] = data.getDate();
			value[2] = data.getName();
			value[3] = data.getEnjyoCarType();

			break;
		case 5: // 活动
			title = new String[3];
			value = new String[3];
			title[0] = "服务类型:";
			title[1] = "活动日期:";
			title[2] = "活动名称:";

			value[0] = "预约活动";
			value[1] = data.getDate();
			value[2] = data.getName();
			break;
		case 6: // 一键救援
			title = new String[6];
			value = new String[6];
			title[0] = "服务类型:";
			title[1] = "救援日期:";
			title[2] = "救援项目:";
			title[3] = "救援人员:";
			title[4] = "救援地点:";
			title[5] = "请求方式:";

			value[0] = "一键救援";
			value[1] = data.getDate();

			// A separator goes only between neighbours, so [a, b, c] gives a、b、c with nothing
			// after the last item.
			int len = data.getRepairItems().size();
			StringBuffer itemsBuffer = new StringBuffer();
			try {
				for (int index = 0; index < len; index++) {
					itemsBuffer.append(data.getRepairItems().get(index));
					if ((index + 1) != len) {
						itemsBuffer.append("、");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			value[2] = itemsBuffer.toString();
			value[3] = getName(data.getMember());
			value[4] = data.getLocation();
			// Way "0" or a missing way shows the first fixed label; any other value shows the
			// second.
			if (data.getWay() != null) {
				if (data.getWay().equals("0")) {
					value[5] = "电话";
				} else {
					value[5] = "在线";
				}
			} else {
				value[5] = "电话";
			}
			break;
		default:

			break;
		}

		// Each pair becomes a map with keys title and value, the form the inner
		// ServiceRecordListItemAdapter receives together with the record's state and type.
		ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
		if (title != null) {
			for (int i = 0; i < title.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", title[i]);
				map.put("value", value[i]);
				data_list.add(map);
			}
		}
		ServiceRecordListItemAdapter mAdapter = new ServiceRecordListItemAdapter(
				mContext, data_list, R.layout.service_record_list_item_list_itme,
				data.getState(),data.getType());
		CellView cellView = (CellView) convertView;
		cellView.setAdapter(mAdapter);
		// For types 6 and 7, state "1" shows noEvaluatedStr on the yuanjiao_stroke_yellow_1dp
		// background, "2" shows evaluatedStr on the gray background, and null or any other state
		// hides the button. All other types always show the button and let CellView.setData style
		// it by state.
		if (type == 6 || type == 7) {
			String state = data.getState();
			if (state == null) {
				cellView.actionButton.setVisibility(View.GONE);
			} else {
				if (state.equals("1")) {
					cellView.actionButton.setVisibility(View.VISIBLE);
					// The tag carries the record to the click listener set up in CellView, which
					// reads it back instead of holding a record of its own.
					cellView.actionButton.setTag(data);
					cellView.actionButton.setText(mContext
							.getString(R.string.noEvaluatedStr));
					cellView.actionButton.setTextColor(mContext
							.getResources().getColor(R.color.body));
					cellView.actionButton
							.setBackgroundResource(R.drawable.yuanjiao_stroke_yellow_1dp);
				} else if (state.equals("2")) {
					cellView.actionButton.setVisibility(View.VISIBLE);
					cellView.actionButton.setTag(data);
					cellView.actionButton.setText(mContext
							.getString(R.string.evaluatedStr));
					cellView.actionButton.setTextColor(mContext
							.getResources().getColor(R.color.white));
					cellView.actionButton
							.setBackgroundResource(R.drawable.gray_button_background);
				} else {
					cellView.actionButton.setVisibility(View.GONE);
				}
			}
		} else {
			cellView.actionButton.setVisibility(View.VISIBLE);
			cellView.actionButton.setTag(data);
			cellView.setData(data);
		}

		return convertView;
	}

	/**
	 * Picks the first non-empty value of remark, nickname, name and user name; returns an empty
	 * string for a null member or when all of them are empty.
	 */
	String getName(MemberData m) {
		String name = "";
		if (m != null) {
			if (m.getRemark() != null && !TextUtils.isEmpty(m.getRemark())) {
				name = m.getRemark();
			} else if (m.getNickname() != null
					&& !TextUtils.isEmpty(m.getNickname())) {
				name = m.getNickname();
			} else if (m.getName() != null && !TextUtils.isEmpty(m.getName())) {
				name = m.getName();
			} else if (m.getUserName() != null
					&& !TextUtils.isEmpty(m.getUserName())) {
				name = m.getUserName();
			}

		}
		return name;
	}

	public void setData(List<ServiceRecordData> serviceRecordData) {
		convertData(serviceRecordData);
		notifyDataSetChanged();
	}

	@Override
	public int getPositionForSection(int section) {

		// Out-of-range sections are clamped to 0 or to the last array slot. Section 0 starts at
		// position 0 and section s starts where section s-1 ends, e.g. with ends [2, 5, 6] section
		// 2 starts at 5.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}

		return section == 0 ? 0 : mSectionIndices[section - 1];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first section whose end lies beyond the position; positions past every end
		// fall back to the last array index.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i;
			}
		}

		return mSectionIndices.length - 1;

	}

	@Override
	public Object[] getSections() {

		return headIds;
	}

	@Override
	public long getHeaderId(int position) {

		// Same search as getSectionForPosition: ends [2, 5, 6] give header id 0 for positions 0-1,
		// 1 for 2-4 and 2 for 5, while positions past every end get the array length.
		int head = mSectionIndices.length;
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				head = i;
				break;
			}
		}
		return head;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new HeadView(mContext, R.layout.car_account_book_head_item);
		}
		// The header text comes from the first record with the same date as this row, so rows
		// sharing a date also share a header text.
		ServiceRecordData head = getDateByRecord(serviceRecordData.get(position)
				.getDate());
		HeadView headView = (HeadView) convertView;
		headView.setData(head);
		return convertView;
	}

	void convertData(List<ServiceRecordData> serviceRecordData) {
		this.serviceRecordData = serviceRecordData;

		// Sections are rebuilt only for a non-empty list; otherwise the list is stored and the
		// existing section arrays are left as they are.
		if (serviceRecordData != null && serviceRecordData.size() > 0) {
			// 分组，计算每组的记录数目
			// 生成headerId和mSectionIndices

			// 初始化headIds
			int len = serviceRecordData.size();
			headIds = new Integer[len];
			mSectionIndices = new int[len];
			String[] dateTypes = new String[len];
			for (int i = 0; i < len; i++) {
				dateTypes[i] = serviceRecordData.get(i).getDateType();
			}
			String previos = dateTypes[0];
			int count = 0;
			int index = 0;
			// A run of equal dateType values is counted until the value changes, and its end is
			// then written as the previous end plus the run length. Trace: [A, A, B, B, B, C]
			// writes 2 when B starts and 5 when C starts; the last element then writes 6, leaving
			// [2, 5, 6, 0, 0, 0].
			for (int i = 0; i < dateTypes.length; i++) {
				headIds[i] = i;
				if (!previos.equals(dateTypes[i])) {
					if (index == 0) {
						mSectionIndices[index] = count;
						index++;
					} else {
						mSectionIndices[index] = mSectionIndices[index - 1]
								+ count;
						index++;

					}
					previos = dateTypes[i];
					count = 1;

				} else {
					count++;
				}
				// The final run has no later change to close it, so it is written here; a single
				// record gives [1].
				if (i == (dateTypes.length - 1)) {
					if (index == 0) {
						mSectionIndices[index] = count;
						index++;
					} else {
						mSectionIndices[index] = mSectionIndices[index - 1]
								+ count;
						index++;

					}
				}
			}
		}
	}

	/**
	 * Linear scan that returns the first record whose date equals the given one, or null when none
	 * matches.
	 */
	ServiceRecordData getDateByRecord(String date) {
		ServiceRecordData head = null;
		for (ServiceRecordData data : serviceRecordData) {
			if (data.getDate().equals(date)) {
				head = data;
				break;
			}

		}
		return head;

	}

	/**
	 * Does the same as setData: regroups the sections, then notifies.
	 */
	public void refresh(List<ServiceRecordData> serviceRecordData) {
		convertData(serviceRecordData);
		notifyDataSetChanged();

	}

	class CellView extends LinearLayout {

		TextView actionButton;
		ListView mList;

		public CellView(Context context, int layoutId, ServiceRecordData data) {
			super(context);
			LayoutInflater.from(context).inflate(layoutId, this);
			actionButton = (TextView) findViewById(R.id.actionButton);
			// For types 6 and 7 every click is forwarded to the activity; for other types only
			// records in state "0" are forwarded.
			actionButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ServiceRecordData data = (ServiceRecordData) v.getTag();
					if (data.getType().equals("6")
							|| data.getType().equals("7")) {
						((ServiceRecordActivity) mContext)
								.setOnClickItem((ServiceRecordData) v.getTag());
					} else {
						if (((ServiceRecordData) v.getTag()).getState().equals(
								"0")) {
							((ServiceRecordActivity) mContext)
									.setOnClickItem((ServiceRecordData) v
											.getTag());
						}
					}

				}
			});

			mList = (ListView) findViewById(R.id.list);

		}

		/**
		 * State must parse as an integer. 0 shows Common_cancel on the yuanjiao_stroke_hjn_1dp
		 * background; 1 to 4 show hadHandleStr, hadFinishStr, hadCancelStr and hadOutDateStr on
		 * gray. Any other value leaves the button as it was, and a parse failure is caught and
		 * printed.
		 */
		public void setData(ServiceRecordData data) {
			try {
				switch (Integer.valueOf(data.getState())) {
				case 0:
					actionButton.setText(mContext
							.getString(R.string.Common_cancel));
					actionButton.setTextColor(getResources().getColor(
							R.color.text_color_5));
					actionButton
							.setBackgroundResource(R.drawable.yuanjiao_stroke_hjn_1dp);
					break;
				case 1:
					actionButton.setText(mContext
							.getString(R.string.hadHandleStr));
					actionButton.setTextColor(getResources().getColor(
							R.color.white));
					actionButton
							.setBackgroundResource(R.drawable.gray_button_background);
					break;
				case 2:
					actionButton.setText(mContext
							.getString(R.string.hadFinishStr));
					actionButton.setTextColor(getResources().getColor(
							R.color.white));
					actionButton
							.setBackgroundResource(R.drawable.gray_button_background);
					break;
				case 3:
					actionButton.setText(mContext
							.getString(R.string.hadCancelStr));
					actionButton.setTextColor(getResources().getColor(
							R.color.white));
					actionButton
							.setBackgroundResource(R.drawable.gray_button_background);
					break;
				case 4:
					actionButton.setText(mContext
							.getString(R.string.hadOutDateStr));
					actionButton.setTextColor(getResources().getColor(
							R.color.white));
					actionButton
							.setBackgroundResource(R.drawable.gray_button_background);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void setAdapter(ListAdapter adapter) {
			mList.setAdapter(adapter);

		}

	}

	class HeadView extends LinearLayout {
		TextView date_tv;

		public HeadView(Context context, int layoutId) {
			super(context);
			LayoutInflater.from(context).inflate(layoutId, this);
			date_tv = (TextView) findViewById(R.id.account_book_date_tv);

		}

		/**
		 * Shows the record's dateType followed by the year string; a null record throws inside the
		 * try, and the exception is only printed.
		 */
		public void setData(ServiceRecordData data) {
			try {
				String dateStr = data.getDateType()
						+ mContext.getString(R.string.year);
				date_tv.setText(dateStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
