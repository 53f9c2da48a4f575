/*
 * Shows a ViewPager backed by OnePageThreeItemAdapter, which is built with the pager and the value
 * 1.3f; configViewPager runs only after the adapter is attached.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.OnePageThreeItemAdapter;

public class GalleryTestActivity extends BaseActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_test);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        OnePageThreeItemAdapter adapter = new OnePageThreeItemAdapter(viewPager,1.3f);
        viewPager.setAdapter(adapter);
        adapter.configViewPager();
    }
}
