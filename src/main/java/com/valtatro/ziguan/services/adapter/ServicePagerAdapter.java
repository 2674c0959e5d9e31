package com.valtatro.ziguan.services.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The service page's two fixed pages; the tab titles are set by the caller.
 */
public class ServicePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ServicePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
