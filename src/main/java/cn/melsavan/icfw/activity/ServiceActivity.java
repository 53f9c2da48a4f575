/*
 * Hosts a ServiceFragment in the layout's framelayout container, adding it only on first creation,
 * since after recreation the fragment manager restores the existing fragment.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.fragment.ServiceFragment;

public class ServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_conversation);

        if (savedInstanceState == null) {
            ServiceFragment fragment = new ServiceFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout,fragment).commit();
        }
    }
}
