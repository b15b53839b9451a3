package ads;

import android.view.ViewGroup;

import d4.c_2;
import d4.l_2;

import java.lang.ref.WeakReference;

/**
 * Receives banner load events and keeps the manager only weakly, so a banner outliving its
 * activity does not hold the manager in memory.
 */
public final class BannerAdListener extends c_2 {

    public final WeakReference<AdManager> adManagerRef;

    public BannerAdListener(AdManager adManager) {

        this.adManagerRef = new WeakReference<>(adManager);

    }

    @Override
    public final void d() {

        AdManager adManager = adManagerRef.get();

        AdManager.logDebug("onBannerAdLoaded()");

        if(adManager != null && adManager.bannerView != null) {

            ViewGroup.LayoutParams layoutParams = adManager.bannerView.getLayoutParams();

            // A height of zero or less means no fixed height was set, so the layout keeps whatever
            // it already has.
            if(layoutParams != null && adManager.bannerHeight > 0 && adManager.bannerHeight != layoutParams.height) {

                layoutParams.height = adManager.bannerHeight;

                adManager.bannerView.setLayoutParams(layoutParams);

            }

        }

    }

    @Override
    public final void b(l_2 adError) {

        AdManager adManager = adManagerRef.get();

        AdManager.logDebug("onBannerAdFailedToLoad(): " + adError);

        if(adManager != null && adManager.bannerView != null) {

            ViewGroup.LayoutParams layoutParams = adManager.bannerView.getLayoutParams();

            // A failed load drops a fixed height so an empty banner does not keep reserving screen
            // space.
            if(layoutParams != null && layoutParams.height > 0) {

                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                adManager.bannerView.setLayoutParams(layoutParams);

            }

        }

    }

    @Override
    public final void e() {

        AdManager adManager = adManagerRef.get();

        if(adManager != null) {

            adManager.logScreenEvent("open_banner");

        }

    }

    @Override
    public final void a() {

    }

}
