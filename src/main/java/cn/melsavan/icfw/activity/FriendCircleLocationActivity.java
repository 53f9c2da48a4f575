/*
 * Shows a place's name, address and phone taken from intent extras, and opens a map screen when
 * the address row is tapped. initListView reads the extras once during onCreate and fills a view
 * only when it exists and the value is non-empty. onClick then reuses the stored fields to build
 * the map intent.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.ToastUtil;

public class FriendCircleLocationActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout postionRelativeLayout;
    private TextView telView;
    private TextView postionView;
    private RelativeLayout telRelativeLayout;
    private TextView locationView;
    private String mName = null;
    private String mAddress = null;
    private String mTelephone = null;
    private String mBaiduLat = null;
    private String mBaiduLng = null;
    /**
     * Request code passed when the map screen is launched.
     */
    private static final int REQUEST_CODE = 0;//请求码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_circle_location);
        initTitleView();
        initListView();
    }

    /**
     * 初始化标题头
     */
    void initTitleView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        View back = findViewById(R.id.ib_back);
        tv_title.setText(R.string.locationDetail);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FriendCircleLocationActivity.this.finish();
            }
        });
    }

    void initListView() {
        Intent intent = getIntent();
        // Without an intent every field stays null, which the later checks treat the same as
        // empty.
        if (intent != null) {
            mName = intent.getStringExtra("name");
            mAddress = intent.getStringExtra("address");
            mTelephone = intent.getStringExtra("telephone");
            mBaiduLat = intent.getStringExtra("baiduLat");
            mBaiduLng = intent.getStringExtra("baiduLng");
        }
        locationView = (TextView) findViewById(R.id.locationText);
        // An empty or missing name leaves the layout's default text.
        if (locationView != null && mName != null && !mName.equals("")) {
            locationView.setText(mName);
        }
        postionRelativeLayout = (RelativeLayout) findViewById(R.id.postionRelativeLayout);
        if (postionRelativeLayout != null) {
            postionRelativeLayout.setOnClickListener(this);
        }
        postionView = (TextView) findViewById(R.id.postionText);
        if (postionView != null && mAddress != null && !mAddress.equals("")) {
            postionView.setText(mAddress);
        }
        telRelativeLayout = (RelativeLayout) findViewById(R.id.telRelativeLayout);
        telView = (TextView) findViewById(R.id.telText);
        if (telView != null) {
            // With no phone number, the whole phone row is hidden rather than shown empty.
            if (mTelephone == null || mTelephone.equals("")) {
                if (telRelativeLayout != null) {
                    telRelativeLayout.setVisibility(View.GONE);
                }
            } else {
                telView.setText(mTelephone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.postionRelativeLayout) {
            // Both coordinates must be non-empty to open the map; otherwise a toast says the
            // address cannot be located.
            if (mBaiduLat == null || mBaiduLat.equals("") || mBaiduLng == null || mBaiduLng.equals("")) {
                ToastUtil.showToast(mContext, "该地址无法定位");
            } else {
                Intent intent = new Intent(mContext, FriendCircleLocationMapActiivty.class);
                // Coordinates arrive as strings and are parsed with Double.valueOf; for example,
                // "39.9" becomes 39.9. Text that is not a number makes Double.valueOf throw
                // NumberFormatException.
                intent.putExtra("latitude", Double.valueOf(mBaiduLat).doubleValue());
                intent.putExtra("longitude", Double.valueOf(mBaiduLng).doubleValue());
                intent.putExtra("Name", mName);
                intent.putExtra("Address", mAddress);
                intent.putExtra("Telephone", mTelephone);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }
}
