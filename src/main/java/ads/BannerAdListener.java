/*
 * Handles banner ad events for an AdManager held through a WeakReference, so the listener does not
 * keep that manager alive. When a banner loads, its height is set to bannerHeight. When a load
 * fails, a fixed height is released so the banner wraps its content. Openings are logged as an
 * analytics event.
 */
package ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;

public final class BannerAdListener extends AdListener {

    public final WeakReference<AdManager> adManagerRef;

    public BannerAdListener(AdManager adManager) {

        this.adManagerRef = new WeakReference<>(adManager);

    }

    @Override
    public final void onAdLoaded() {

        AdManager adManager = adManagerRef.get();

        AdManager.logDebug("onBannerAdLoaded()");

        if(adManager != null && adManager.banner != null) {

            ViewGroup.LayoutParams layoutParams = adManager.banner.getLayoutParams();

            // Applied only when a positive height is configured and differs from the current one.
            // For example, bannerHeight 150 with a current height of 0 sets 150 and requests a new
            // layout.
            if(layoutParams != null && adManager.bannerHeight > 0 && adManager.bannerHeight != layoutParams.height) {

                layoutParams.height = adManager.bannerHeight;

                adManager.banner.setLayoutParams(layoutParams);

            }

        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {

        AdManager adManager = adManagerRef.get();

        AdManager.logDebug("onBannerAdFailedToLoad(): " + adError);

        if(adManager != null && adManager.banner != null) {

            ViewGroup.LayoutParams layoutParams = adManager.banner.getLayoutParams();

            // Only a positive fixed height is reset, so the space set aside for a failed banner is
            // not kept.
            if(layoutParams != null && layoutParams.height > 0) {

                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                adManager.banner.setLayoutParams(layoutParams);

            }

        }

    }

    @Override
    public final void onAdOpened() {

        AdManager adManager = adManagerRef.get();

        if(adManager != null) {

            adManager.logScreenEvent("open_banner");

        }

    }

    @Override
    public final void onAdClicked() {

    }

}
