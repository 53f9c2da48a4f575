/*
 * Shows a fixed list of eight interval labels in a window sized to five sixths of the screen width
 * and pinned to the right edge, then returns the chosen label. The caller's current "during" extra
 * pre-checks the matching row. Each tap updates both the during field and the adapter's
 * checkPosition. tv_right1 sends during back under RESULT_OK and closes the screen.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.DensityUtil;

//时间间隔
public class AppointmentFireDuringActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    TextView tv_right1;
    LinearLayout linearLayout;
    ListView listView;
    MyAdapter adapter;

    /**
     * A label's index in this array is its list position; the label string, not the index, is what
     * gets returned.
     */
    String duringTimes[] = new String[]{"5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟", "40分钟"};
    String during = "";
    String deviceModel = Build.BRAND + Build.MODEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_durings);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is five sixths of the screen, e.g. a 1080px-wide screen gives 900px, and the
        // window uses the full height.
        getWindow().setLayout(dm.widthPixels * 5 / 6, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);
        // This is null when the extra is missing; initData checks for that with TextUtils.isEmpty.
        during = getIntent().getStringExtra("during");

        initView();
        initData();

    }

    private void initData() {
        // Only an exact string match checks a row. An unknown value leaves checkPosition at -1, so
        // no row shows the mark.
        if (!TextUtils.isEmpty(during)) {
            for (int i = 0; i < duringTimes.length; i++) {
                if (during.equals(duringTimes[i])) {
                    adapter.setCheckPosition(i);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initView() {
        tv_right1 = (TextView) $(R.id.tv_right1);
        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // If no row was tapped, the original "during" value, possibly null, is returned
                // unchanged.
                intent.putExtra("during", during);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listView = (ListView) $(R.id.listView);
        listView.setOnItemClickListener(this);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        linearLayout = (LinearLayout) $(R.id.linearLayout);
        // For one exact brand-plus-model string, the content is pushed down by a 24dp top margin.
        if (deviceModel.equals("samsungSM-G9550")) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            params.setMargins(0, DensityUtil.dip2px(24f), 0, 0);
            linearLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        during = duringTimes[position];
        adapter.setCheckPosition(position);
        adapter.notifyDataSetChanged();
    }


    class MyAdapter extends BaseAdapter {
        /**
         * -1 means no row is checked.
         */
        int checkPosition = -1;

        @Override
        public int getCount() {
            return duringTimes.length;
        }

        @Override
        public String getItem(int position) {
            return duringTimes[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setCheckPosition(int checkPosition) {
            this.checkPosition = checkPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_during_list, null);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(getItem(position));
            // Only the row whose position equals checkPosition shows the image, so at most one row
            // is marked.
            if (checkPosition == position) {
                holder.img.setVisibility(View.VISIBLE);
            } else {
                holder.img.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView text;
            ImageView img;
        }
    }
}
