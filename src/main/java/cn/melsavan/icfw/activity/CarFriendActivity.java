/*
 * Hosts the car-friends community list by adding one CommunityFragment2 to a single container.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.fragment.CommunityFragment2;

/**
 * 车友: 服务页 h5 的 route_carFriends 打开, 显示车友圈 (与主界面"车友"页同一个 CommunityFragment2).
 */
public class CarFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_car_friend_activity);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.car_friend_container, new CommunityFragment2()).commit();
        }
    }
}
