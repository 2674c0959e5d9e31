package com.valtatro.ziguan.services.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valtatro.ziguan.profile.adapter.ProfilePagerAdapter;

import java.util.List;

/**
 * The service page's two fixed pages; the tab titles are set by the caller.
 */
public class ServicePagerAdapter extends ProfilePagerAdapter {

    public ServicePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
