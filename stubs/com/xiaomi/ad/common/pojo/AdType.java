// Stand-in for the Xiaomi MiMo ad SDK's ad types (the ad service is not rebuilt).
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_REWARDED_VIDEO
}
