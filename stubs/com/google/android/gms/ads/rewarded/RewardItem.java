// Stand-in for the Google Mobile Ads SDK (not served here): only the members the app calls; no network.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
