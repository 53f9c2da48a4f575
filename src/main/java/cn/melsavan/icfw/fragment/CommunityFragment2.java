/*
 * Shows community content as swipeable tabs: titles come from tag data cached as JSON through
 * ShopIdUtils, initFrament picks a child fragment for each title by its text, and initView binds
 * them to a ViewPager and sliding tab layout. onCreateView must run initCommunityTags, then
 * initFrament, then initView, because each step reads what the previous one built (mTitles, then
 * fragmentList). onResume fetches the column list, caches it and reruns that chain when the tag
 * count changed. EventBus UpdateData events flash a banner, and a floating button opens a post
 * screen for the current column.
 */
package cn.melsavan.icfw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.SearchActivity;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.domain.request.ListCommunityColumnRequest;
import cn.melsavan.icfw.domain.response.ListCommunityColumnResponse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.view.IconicsImageView;

import entity.TagData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.activity.PostActivity;
import icfw.melsavan.cn.communitylib.activity.PostInterlocutionActivity;
import icfw.melsavan.cn.communitylib.entity.UpdateData;
import icfw.melsavan.cn.communitylib.fragment.ActivityFragment;
import icfw.melsavan.cn.communitylib.fragment.AttentionFragment;
import icfw.melsavan.cn.communitylib.fragment.CommonFragment;
import icfw.melsavan.cn.communitylib.fragment.FriendGroupFragment;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.tablayout.LMKJSlidingTabLayout;

public class CommunityFragment2 extends BaseFragment {
   private IconicsImageView floating;
    private LMKJSlidingTabLayout commonTabLayout;
    private FragmentTransaction transaction;
    private List<Fragment> fragmentList;/*ViewPage 切换的页面*/
    private ViewPager viewPager;/* 切换布局 */
    private PagerAdapter adapter;/* 切换布局的适配器 */
    RelativeLayout updateLayout;

    private View layout_head_search;

    /**
     * Weak reference to the inflated root, so a later onCreateView on the same instance can reuse
     * the view while it is still alive instead of inflating again.
     */
    protected WeakReference<View> mRootView;
    private View view;
	
    /**
     * Stub for the no-data view; set to null once inflated, after which inflated_nodata is toggled
     * instead.
     */
    private ViewStub stubNoData = null;
    private View inflated_nodata = null;

    public static int screenWidthPX;/*屏幕的宽度*/

    private float positionOffset = 0;
    private boolean isFirstLoad=true;

    private int screenWidthDP = 0;

    /**
     * Index of the last page accepted by onPageSelected, starting at 1; the tab is snapped back to
     * it when a login is required.
     */
    private int oldPosition = 1;//viewpage


    Gson gson;
    public Gson getGson(){
        if(gson==null){
            gson=new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }

    /**
     * Fixed titles placed before the tag names in mTitles; the array is empty, so mTitles holds
     * only tag names and titles.length is the offset into tags.
     */
    private String[] titles = new String[]{};
    private String[] mTitles;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        /*获取手机的默认宽高*/
        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Registered on each view creation and unregistered in onDestroyView, so registrations
        // stay paired with the view lifecycle.
        EventBus.getDefault().register(this);
        /*获取屏幕密度*/
        float density=getContext().getResources().getDisplayMetrics().density;
        screenWidthPX=dm2.widthPixels;
        Constant.screenWidthPX=screenWidthPX;
        // Width in dp rounded to nearest: 1080 px at density 3.0 gives 360 + 0.5 = 360.5, cast to
        // 360.
        screenWidthDP= (int) ((float)screenWidthPX/density+0.5f);
        initCommunityTags();
        initFrament(savedInstanceState);
        // Views are inflated and wired only when no root survives; otherwise the existing view is
        // detached from its old parent, since a View that already has a parent cannot be added to
        // another container.
        if (mRootView == null || mRootView.get() == null) {
            view = inflater.inflate(R.layout.lib_fragment_community, null);
            mRootView = new WeakReference<>(view);
            findViewById();
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return view;
    }
    void initCommunityTags(){
        // Tags are read from the JSON cache; with nothing stored the list is empty, which leads
        // initView to show the no-data view.
        if(!TextUtils.isEmpty(ShopIdUtils.getShopTags(getActivity()))) {
            tags = ProjectionApplication.getGson().fromJson(ShopIdUtils.getShopTags(getActivity()), new TypeToken<List<TagData>>() {
            }.getType());
        }else{
            tags=new ArrayList<>();
        }
        for(TagData tagData:tags){
        }
        // The titles array is the fixed titles followed by each tag name in order; with 3 tags and
        // no fixed titles it has 3 entries, index i matching tags.get(i).
        mTitles=new String[tags.size()+titles.length];
        for(int i=0;i<titles.length;i++){
            mTitles[i]=titles[i];
        }
        for (int i=0;i<tags.size();i++){
            mTitles[titles.length+i]=tags.get(i).getName();
        }

    }
    /**
     * find an set View by ID
     */
    private void findViewById() {
        layout_head_search = view.findViewById(R.id.layout_head_search);
        commonTabLayout = (LMKJSlidingTabLayout) view.findViewById(R.id.lmCommonTabLayout);
        updateLayout = (RelativeLayout) view.findViewById(R.id.updateLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        floating = (IconicsImageView) view.findViewById(R.id.floatingActionButton);
        stubNoData = (ViewStub) view.findViewById(R.id.stub_nodata);

    }


    /**
     * 初始化视图
     */
    private void initView() {
        layout_head_search.setVisibility(View.VISIBLE);
        layout_head_search.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            getActivity().startActivity(intent);
        });
        /*ViewPage 切换的布局*/
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            // Reads the fragmentList field on each call, so pages and count follow whatever list
            // initFrament last built.
            @Override
            public Fragment getItem(int position) {

                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
        // Removes listeners from earlier initView calls, because loadTags can rerun initView and
        // would otherwise stack duplicate listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the "关注" page while not logged in opens the login route and, 600 ms
                // later, moves the tab back to oldPosition without animation; only accepted pages
                // update oldPosition.
                if (mTitles[position].equals("关注") && !(ArmsUtils.obtainAppComponentFromContext(mContext)).userService().isLogin()) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    commonTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTabLayout.setCurrentTab(oldPosition, false);
                        }
                    }, 600);
                } else {
                    oldPosition = position;
                }
               // The floating post button is hidden on the "关注", "车友会" and "活动" pages and shown on
               // every other page.
               if (mTitles[position].equals("关注") || mTitles[position].equals("车友会") || mTitles[position].equals("活动")) {
                    floating.setVisibility(View.GONE);
                } else {
                    floating.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (mTitles.length != 0) {


            // More than four tabs get natural widths with 6 sp padding converted to px; four or
            // fewer get equal widths splitting screenWidthDP, e.g. 360 / 4 = 90 each, and the
            // length check above keeps this division away from zero.
            if (mTitles.length > 4) {
                commonTabLayout.setTabSpaceEqual(false);
                commonTabLayout.setTabPadding(ScreenUtils.sp2px(mContext, 6));
            } else {
                commonTabLayout.setTabSpaceEqual(true);
                commonTabLayout.setTabWidth(screenWidthDP / mTitles.length);
            }


            // set column as the top title that controls ViewPager
            commonTabLayout.setSnapOnTabClick(true);
            commonTabLayout.setViewPager(viewPager, mTitles);
            // register onclick listener about publishing a post on the floating action button
            floating.setOnClickListener((View v) -> {
                if (getActivity() != null) {
                    if (Constant.isVistor) {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    } else {
                        // The column is the title of the current page; "问答" opens
                        // PostInterlocutionActivity with no extras, every other column opens
                        // PostActivity with the title as the "column" extra.
                        String column = mTitles[viewPager.getCurrentItem()];
                        if(column.equals("问答")){
                            Intent intent = new Intent(getActivity(), PostInterlocutionActivity.class);
                            getActivity().startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(getActivity(), PostActivity.class);
                            intent.putExtra("column", column);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
            // Starts on oldPosition (1 at first); ViewPager clamps an index past the last page, so
            // a single tab shows page 0.
            viewPager.setCurrentItem(oldPosition, false);

        }
        // With no titles the tab strip is hidden and the no-data view shown; a ViewStub can be
        // inflated only once, so the first time inflates it, sets its text and nulls stubNoData,
        // and later calls just make inflated_nodata visible.
        if(mTitles.length==0){
            commonTabLayout.setVisibility(View.GONE);
            if (stubNoData != null) {
                stubNoData.inflate();
                inflated_nodata =  view.findViewById(R.id.inflated_nodata);
                if (view.findViewById(R.id.nodataText) != null) {
                    ((TextView) view.findViewById(R.id.nodataText)).setText(getString(R.string.noTagStr));
                }
                stubNoData = null;
            } else if (inflated_nodata != null) {
                inflated_nodata.setVisibility(View.VISIBLE);
            }
        }else{
            commonTabLayout.setVisibility(View.VISIBLE);
            if(inflated_nodata!=null){
                inflated_nodata.setVisibility(View.GONE);
            }
        }
    }

    /*初始化 FragmentList*/
    private void initFrament(Bundle savedInstanceState) {

        // Builds a fresh list on every call; the loop relies on mTitles and tags being set by
        // initCommunityTags first.
        fragmentList = new ArrayList<>();
        if (savedInstanceState != null) {
            isFirstLoad = savedInstanceState.getBoolean("isFirstLoad", isFirstLoad);
            mCurrentFragmentPosition= savedInstanceState.getInt("mCurrentFragment", 0);
        }


        for (int i = 0; i < mTitles.length; i++) {
            Fragment fragment = null;
            String item = mTitles[i];
            // After a restore, a child fragment tagged with the title is reused if the fragment
            // manager already holds one; otherwise a new one is chosen by title.
            if (savedInstanceState != null) {
                fragment = getChildFragmentManager().findFragmentByTag(item);//try to find
            }
            if (fragment == null) {
                if (item.equals("关注")) {
                    fragment = new AttentionFragment();
                } else if (item.equals("车友会")) {
                    fragment = new FriendGroupFragment();
                } else if (item.equals("活动")) {
                    fragment = new ActivityFragment();
                }else {
                    Bundle bundle = new Bundle();
                    // Generic columns get their TagData as the "tag" argument; the index subtracts
                    // the fixed-title count to map title position back into tags.
                    bundle.putSerializable("tag", tags.get(i-titles.length));
                    fragment = new CommonFragment();
                    fragment.setArguments(bundle);
                }
            }
            fragmentList.add(fragment);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        loadTags();
    }
    List<TagData> tags;
    private void loadTags() {
        ListCommunityColumnRequest request = new ListCommunityColumnRequest();
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The response can arrive after the fragment has left its activity; returning
                // early avoids rebuilding views for a fragment that is no longer attached.
                if (!isAdded() || isDetached()) {
                    return;
                }
                try {
                    ListCommunityColumnResponse response = ProjectionApplication.getGson().fromJson(result, ListCommunityColumnResponse.class);
                    if (response.getResultCode() != null && response.getResultCode().equals("100")) {
                        if (response.getResultCode().equals("100")) {
                            List<TagData> tagArrayList = response.getTags();
                            // The new tags are cached first because initCommunityTags reads them
                            // back from that cache.
                            ShopIdUtils.putShopTags(mContext, ProjectionApplication.getGson().toJson(tagArrayList));
                            // Rebuild only when the current list is missing, empty or of a
                            // different size: 3 held tags and 4 returned triggers it, while 3 and
                            // 3 with other names only updates the cache until the next view
                            // creation.
                            if(tags==null||tags.size()==0||tags.size()!=tagArrayList.size()) {
                                initCommunityTags();
                                initFrament(null);
                                initView();
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    int mCurrentFragmentPosition;

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the banner views can be changed directly; the text uses the
     * update count and name, and each event schedules its own hide after 1500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateData updateData) {
        updateLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) updateLayout.findViewById(R.id.text);
        textView.setText(getString(R.string.updateStr, updateData.getUpdateCount(), updateData.getName()));
        updateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateLayout.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isFirstLoad", isFirstLoad);
        outState.putInt("mCurrentFragment", mCurrentFragmentPosition);

        super.onSaveInstanceState(outState);
    }

}
