/*
 * Hosts ShareConversationFragment in the framelayout container of its layout.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.fragment.ShareConversationFragment;

public class ShareConversationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_conversation);

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            ShareConversationFragment shareConversationFragment = new ShareConversationFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, shareConversationFragment).commit();
        }
    }

}
