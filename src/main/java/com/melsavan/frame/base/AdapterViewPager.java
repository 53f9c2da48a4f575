/*
 * Pages a fixed list of fragments into a ViewPager, with optional titles taken by position.
 * instantiateItem adds the fragment's view to the container when one exists, and destroyItem only
 * removes that view without calling the superclass. saveState returns null, so no fragment state
 * is kept across recreation.
 */
package com.melsavan.frame.base;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Describe:基于 FragmentStatePagerAdapter 的 ViewPager 适配器,可选传入页面标题,不保存状态
 */
public class AdapterViewPager extends FragmentStatePagerAdapter {

    private List<android.support.v4.app.Fragment> mList;
    /**
     * When set, this must hold at least as many entries as mList, because getPageTitle indexes it
     * by position.
     */
    private CharSequence[] mTitles;
    public AdapterViewPager(FragmentManager fm, List<android.support.v4.app.Fragment> mList) {
        super(fm);
        this.mList = mList;
    }
    public AdapterViewPager(FragmentManager fm, List<android.support.v4.app.Fragment> mList, CharSequence[] titles) {
        super(fm);
        this.mList = mList;
        this.mTitles = titles;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, the superclass result is returned, which is null for the default
        // PagerAdapter.
        if (mTitles != null) {
            return mTitles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) super.instantiateItem(container, position);
        View view = fragment.getView();
        if (view != null)
            container.addView(view);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is looked up in mList by position rather than taken from the passed object,
        // so the list must not change while the pager shows it.
        View view = mList.get(position).getView();
        if (view != null)
            container.removeView(view);
    }

    /**
     * Returning null means nothing is restored from a saved adapter state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
