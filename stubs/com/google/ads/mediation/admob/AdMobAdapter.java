// Stand-in for the Google Mobile Ads SDK (not served here): only the members the app calls; no network.
// Only its class is used, as the key of the network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
