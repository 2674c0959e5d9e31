package com.valtatro.ziguan.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's list, which is refilled on each login in an order that depends on the
 * user type. Each page is keyed by its fragment rather than its position, and every page is
 * rebuilt on notifyDataSetChanged, so a reordered list shows its new order.
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ProfilePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
