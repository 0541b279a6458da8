/*
 * Lists the banner placements that SDK.setBannerParams turns into RelativeLayout rules.
 */
package com.jallerel.mysdk;

/**
 * Where SDK places its banners in the ad layout.
 */
public enum AdBannerType {
	CENTER_BOTTOM
}
