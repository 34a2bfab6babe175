// A small replacement of banner 1.4 (OnBannerListener), written for this project.
package com.youth.banner.listener;

/** Told which page of a Banner was tapped (0-based). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
