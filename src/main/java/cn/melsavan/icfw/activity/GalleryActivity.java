/*
 * Full-screen image viewer. The caller passes a list of image URLs under IMAGES and a start index
 * under POSITION. Each URL becomes a zoomable photo view with a black background, held in a
 * ViewPager. A page-change listener keeps location on the visible page, and the delete icon uses
 * it to drop that page, or to close the screen when only one page remains. The send button
 * reflects the size of dataList: its label shows the count, and it is disabled when the list is
 * empty; pressing it returns to MainActivity.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ViewPagerAdapter;
import cn.melsavan.icfw.ui.ViewPagerFixed;
import cn.melsavan.icfw.utils.sharePhoto.ImageItem;

import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;

public class GalleryActivity  extends BaseActivity implements View.OnClickListener {
    /**
     * 发送按钮
     */
    private Button send_bt;

    /**
     * Built in onCreate before initPageView, because every photo view created there loads with
     * these options.
     */
    RequestOptions optionsBig;

    private ViewPagerFixed pager;
    private ViewPagerAdapter adapter;
    /**
     * Index of the page on screen, updated by pageChangeListener; starts at 0.
     */
    private int location = 0;

    private List<ImageItem> dataList=new ArrayList<ImageItem>(); // 相册初始化时的数据集

    private ArrayList<View> listViews = null;

    /**
     * Intent keys that callers use to pass the start page and image list, as
     * FriendSimpleInfoActivity does.
     */
    public static final String POSITION = "position";
    public static final String IMAGES = "images";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery);

        initTitle();
        optionsBig = new RequestOptions()
                .error(R.drawable.pictures_no)
                .placeholder(R.drawable.pictures_no)
                .fallback(R.drawable.pictures_no);

        send_bt=$(R.id.send_button);

        send_bt.setOnClickListener(new GallerySendListener());
        // send_bt is already bound at this point, so the button state can be set before the pages
        // are built.
        isShowOkBt();
        initPageView();
    }

    private void initTitle()
    {
        setLeftBack();

        ((ImageView)$(R.id.iv_right1)).setOnClickListener(this);
    }
    private void initPageView() {
        Intent intent = this.getIntent();
        pager=(ViewPagerFixed) $(R.id.gallery01);
        pager.setOnPageChangeListener(pageChangeListener);

        List<String> imagesList = intent.getStringArrayListExtra(IMAGES);
        for (String path : imagesList) {
            initListViews(path);
        }

        adapter = new ViewPagerAdapter(listViews);
        pager.setAdapter(adapter);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_0_dip));
        // A missing index opens the first page.
        int id = intent.getIntExtra(POSITION, 0);
        pager.setCurrentItem(id);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            location = position;
        }
    };


    // 初始化viewpager
    private void initListViews(String path) {
        // The list is created on the first path, and each call appends one page in list order.
        if (listViews == null)
        {
            listViews = new ArrayList<View>();
        }
        EasePhotoView photoView = new EasePhotoView(this);
        photoView.setBackgroundColor(0xff000000);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        LMImageLoader.loadImage(mContext,path,optionsBig,photoView);

        listViews.add(photoView);
    }



    /**
     * 完成按钮的监听
     */
    private class GallerySendListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext,  MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * 配置按钮的状态
     */
    public void refreshSendButtton(){
        String text = String.format(mContext.getString(R.string.Album_activity_finish),
                String.valueOf(dataList.size()));
        send_bt.setText(text);
    }

    /**
     * With entries, the label shows their count and the button is white and clickable; with none,
     * it is grey and not clickable.
     */
    public void isShowOkBt() {
        int dataListSize = dataList.size();
        if (dataListSize > 0 ) {
            refreshSendButtton();
            send_bt.setPressed(true);
            send_bt.setClickable(true);
            send_bt.setTextColor(Color.WHITE);
        } else {
            send_bt.setPressed(false);
            send_bt.setClickable(false);
            send_bt.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_4));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                back(v);
                break;
            case R.id.iv_right1:
                // The last page cannot be removed from the pager, so the screen closes instead.
                if(listViews.size() == 1){
                    dataList.clear();
                    refreshSendButtton();
                    finish();
                }else {
                    // dataList can be shorter than the page list, so the index is removed from it
                    // only when in range.
                    if (location < dataList.size()) {
                        dataList.remove(location);
                    }
                    // Example: with three pages and location 1, the middle view is removed and the
                    // adapter is refreshed with the remaining two.
                    pager.removeAllViews();
                    listViews.remove(location);
                    adapter.refresh(listViews);
                    refreshSendButtton();
                }
                break;
            default:
                break;
        }
    }
}
