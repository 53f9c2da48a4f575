/*
 * Binds recorded car trips to list rows. Each row shows start and end time and place, stop time
 * and total time, and, for trips whose pattern-matching flag is "1", score, fuel, speed, cost and
 * mileage, plus six driving-action icons with count badges. getView inflates a row once and stores
 * each icon and badge in the holder's two maps keyed by action type; every bind then runs the
 * private setData to fill text and badges. Each icon's tag holds the current row position, which
 * its click handler reads so a recycled row reports the row it now shows. Missing values display
 * as "--" with the unit attached.
 */
package cn.melsavan.icfw.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.DrivingActionType;
import cn.melsavan.icfw.ui.BadgeView;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史轨迹Listview适配器
 */

public class HistoryRouteAdapter extends BaseAdapter {
    /**
     * The six action types shown in each row, in icon order. Index i here pairs with ids[i] and
     * backgrounds[i] in getView, and these types are the keys of both holder maps.
     */
    private static final DrivingActionType[] arrays = new DrivingActionType[]{
            DrivingActionType.deceleration,
            DrivingActionType.acceleration,
            DrivingActionType.sharpTurn,
            DrivingActionType.rapidBrake,
            DrivingActionType.overRotateSpeed,
            DrivingActionType.idleSpeed,
    };
    private List<CarTrackData> mList;
    private OnDrivingActionTypeClickListener listener;

    public interface OnDrivingActionTypeClickListener {
        void enterCarTrackActivity(DrivingActionType drivingActionType, int position);
    }

    public HistoryRouteAdapter(List<CarTrackData> list, OnDrivingActionTypeClickListener listener) {
        this.mList = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CarTrackData getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewClass viewClass;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_route_list_item, null);
            viewClass = new ViewClass();
            viewClass.HisStartTime = (TextView) convertView.findViewById(R.id.tv_hisstarttime);
            viewClass.HisEndTime = (TextView) convertView.findViewById(R.id.tv_hisendtime);
            viewClass.HisStartPlace = (TextView) convertView.findViewById(R.id.tv_hisstartplace);
            viewClass.HisEndPlace = (TextView) convertView.findViewById(R.id.tv_hisendplace);
            viewClass.tv_parkduration = (TextView) convertView.findViewById(R.id.tv_parking_duration);
            viewClass.tv_drive_score = (TextView) convertView.findViewById(R.id.tv_drive_score);
            viewClass.tv_avg_oil = (TextView) convertView.findViewById(R.id.tv_avg_oil);
            viewClass.tv_mileage = (TextView) convertView.findViewById(R.id.tv_mileage);
            viewClass.tv_totaloil = (TextView) convertView.findViewById(R.id.tv_totaloil);
            viewClass.tv_totaltime = (TextView) convertView.findViewById(R.id.tv_totaltime);
            viewClass.tv_avg_speed = (TextView) convertView.findViewById(R.id.tv_avgspeed);
            viewClass.tv_coast = (TextView) convertView.findViewById(R.id.tv_coast);

            // Icon view ids and badge backgrounds for the six action types, index-aligned with
            // arrays.
            int[] ids = {R.id.icon_map_1
                    , R.id.icon_map_2
                    , R.id.icon_map_3
                    , R.id.icon_map_4
                    , R.id.icon_map_5
                    , R.id.icon_map_6};
            int[] backgrounds = {R.drawable.icon_circle3
                    , R.drawable.icon_circle3
                    , R.drawable.icon_circle3
                    , R.drawable.icon_circle3
                    , R.drawable.icon_circle3
                    , R.drawable.icon_circle3};
            // Icons and badges are wired only when all three arrays have the same length;
            // otherwise both maps stay empty.
            if (arrays.length == ids.length && backgrounds.length == ids.length) {
                for (int i = 0; i < arrays.length; i++) {
                    final DrivingActionType drivingActionType = arrays[i];
                    final ImageView imageView = (ImageView) convertView.findViewById(ids[i]);
                    // The position is read from the tag at click time instead of being captured,
                    // because the same listener stays on the view when the row is recycled for
                    // another position.
                    imageView.setTag(position);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int positio = (int) v.getTag();
                            if (listener != null) {
                                listener.enterCarTrackActivity(drivingActionType, positio);
                            }
                        }
                    });
                    viewClass.drivingActionTypeImageViewMap.put(drivingActionType, imageView);

                    BadgeView badgeView = new BadgeView(parent.getContext());
                    // Each badge is a 16dp square with 9sp text, anchored to the top end corner of
                    // its icon. It starts hidden and is shown only once setData finds a count
                    // above zero.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dip2px(16), DensityUtil.dip2px(16));
                    badgeView.setLayoutParams(layoutParams);
                    badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    badgeView.setBadgeCount(9);
                    badgeView.setTextColor(parent.getContext().getResources().getColor(R.color.body));
                    badgeView.setBackgroundResource(backgrounds[i]);
                    badgeView.setTargetView(imageView);
                    badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
                    badgeView.setVisibility(View.GONE);
                    viewClass.drivingActionTypeBadgeViewMap.put(drivingActionType, badgeView);
                }
            }

            convertView.setTag(viewClass);
        } else {
            viewClass = (ViewClass) convertView.getTag();
            // A recycled row keeps its listeners and badges, so only the position tags are
            // refreshed.
            for (DrivingActionType drivingActionType : arrays) {
                viewClass.drivingActionTypeImageViewMap.get(drivingActionType).setTag(position);
            }
        }
        // Fresh and recycled rows share the same filling step, which overwrites every field and
        // badge.
        setData(viewClass, mList.get(position));
        return convertView;
    }

    /**
     * Swaps the list by reference and redraws; a null list shows no rows.
     */
    public void setData(List<CarTrackData> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    private static class ViewClass {
        TextView HisStartTime;
        TextView HisEndTime;
        TextView HisStartPlace;
        TextView HisEndPlace;
        TextView tv_parkduration;
        TextView tv_drive_score;
        TextView tv_avg_oil;
        TextView tv_mileage;
        TextView tv_totaloil;
        TextView tv_totaltime;
        TextView tv_avg_speed;
        TextView tv_coast;
        Map<DrivingActionType, ImageView> drivingActionTypeImageViewMap = new HashMap<>();
        Map<DrivingActionType, BadgeView> drivingActionTypeBadgeViewMap = new HashMap<>();
    }

    /**
     * Joins the value and then the unit, using "--" for a null or empty value: score "85" with
     * unit "分" gives "85分", and a missing score gives "--分".
     */
    private void setDispinfo(TextView textView, String info, String unit) {
        if (TextUtils.isEmpty(info)) {
            info = "--";
        }
        textView.setText(info + unit);
    }

    /**
     * Works like setDispinfo but puts the unit before the value, giving the stop-time prefix
     * followed by the duration.
     */
    private void setStopTime(TextView textView, String info, String unit) {
        if (TextUtils.isEmpty(info)) {
            info = "--";
        }
        textView.setText(unit + info);
    }

    /**
     * Mileage variant: a value of exactly "0" is replaced by the lesseThanOne string resource
     * before the unit is appended, while "0.4" is shown unchanged.
     */
    private void setMileDispinfo(TextView textView, String info, String unit) {
        if (TextUtils.isEmpty(info)) {
            info = "--";
        } else {
            if (info.equals("0"))
                info = ProjectionApplication.getInstance().getString(R.string.lesseThanOne);
        }

        textView.setText(info + unit);
    }

    private void setData(ViewClass viewClass, CarTrackData carTrackData) {
        // Begin and end times are passed with the full date-time pattern and the hour-minute
        // pattern; if the conversion yields null or empty, "--" is shown.
        setDispinfo(viewClass.HisStartTime, DateTimeUtils.getStringByString(carTrackData.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"), "");
        setDispinfo(viewClass.HisEndTime, DateTimeUtils.getStringByString(carTrackData.getEndTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"), "");
        setDispinfo(viewClass.HisStartPlace, carTrackData.getBeginAddress(), "");
        setDispinfo(viewClass.HisEndPlace, carTrackData.getEndAddress(), "");
        setStopTime(viewClass.tv_parkduration, carTrackData.getStopTime(), "停留");
        setDispinfo(viewClass.tv_totaltime, carTrackData.getTotalTime(), "h");
        // Only trips flagged "1" get their metrics and action badges filled in. Any other flag
        // shows "--" for each metric and clears every icon and badge.
        if (carTrackData.getPatternMatching().equals("1")) {
            setDispinfo(viewClass.tv_drive_score, carTrackData.getScore(), "分");
            setDispinfo(viewClass.tv_avg_oil, carTrackData.getAvgOil(), "L");
            setDispinfo(viewClass.tv_totaloil, carTrackData.getTotalOil(), "L");
            setDispinfo(viewClass.tv_avg_speed, carTrackData.getAvgSpeed(), "km/h");
            setDispinfo(viewClass.tv_coast, carTrackData.getOilCost(), "元");
            setMileDispinfo(viewClass.tv_mileage, carTrackData.getMileage(), "km");

            // The action map is keyed by each type's ordinal, and its values are the counts shown
            // on the badges.
            Map<Integer, Integer> map = carTrackData.getDrivingActionMap();

            for (DrivingActionType drivingActionType : arrays) {
                final ImageView imageView = viewClass.drivingActionTypeImageViewMap.get(drivingActionType);
                final BadgeView badgeView = viewClass.drivingActionTypeBadgeViewMap.get(drivingActionType);
                int count = 0;
                if (map != null && map.size() > 0) {
                    // A count is read only when the map has more entries than the type's ordinal.
                    // For example, with three entries, types with ordinal 3 or more keep a count
                    // of 0 and their badges stay hidden.
                    if (map.size() > drivingActionType.ordinal()) {
                        count = carTrackData.getDrivingActionMap().get(drivingActionType.ordinal());
                    }
                }
                // Both branches set the selected state and the badge visibility explicitly,
                // because a recycled row may still show the previous trip's badges.
                if (count > 0) {
                    imageView.setSelected(true);
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBadgeCount(count);
                } else {
                    badgeView.setVisibility(View.GONE);
                    imageView.setSelected(false);
                }
            }
        } else {
            setDispinfo(viewClass.tv_drive_score, "--", "分");
            setDispinfo(viewClass.tv_avg_oil, "--", "L");
            setDispinfo(viewClass.tv_totaloil, "--", "L");
            setDispinfo(viewClass.tv_avg_speed, "--", "km/h");
            setDispinfo(viewClass.tv_coast, "--", "元");
            // "--" is neither empty nor "0", so mileage shows "--km" like the other placeholders.
            setMileDispinfo(viewClass.tv_mileage, "--", "km");
            // Resetting here stops a recycled row from keeping the previous trip's selected icons
            // and visible badges.
            for (DrivingActionType drivingActionType : arrays) {
                final ImageView imageView = viewClass.drivingActionTypeImageViewMap.get(drivingActionType);
                final BadgeView badgeView = viewClass.drivingActionTypeBadgeViewMap.get(drivingActionType);
                badgeView.setVisibility(View.GONE);
                imageView.setSelected(false);
            }
        }
    }
}
