/*
 * Pairs a tab title with its Fragment through plain getters and setters; both start null and
 * nothing checks them.
 */
package com.jalmetec.tezongfu.entity;

import androidx.fragment.app.Fragment;

/**
 * One tab of the attention page: its title and the fragment it shows.
 */
public class AttentionChooseEntity {
    private String title;
    /**
     * Holds the very Fragment instance it is given; no copy is made.
     */
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
