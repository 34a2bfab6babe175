/*
 * Feeds a ViewPager2 with the fragments given at construction, by position, and the page count
 * equals the list size.
 */
package com.jalmetec.tezongfu.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStateAdapter {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    public MyPagerAdapter(@NonNull FragmentManager fragmentManager, String[] titles, ArrayList<Fragment> fragments, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held in the list rather than creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
