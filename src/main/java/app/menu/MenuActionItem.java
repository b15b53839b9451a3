package app.menu;

import android.os.SystemClock;

import androidx.fragment.app.v_2;

import com.dralerex.quiz.ads.AdsOpenObserver;

import app.debug.PromoDialogFragment;
import app.dialogs.PurchasesDialogFragment;
import app.support.DeveloperContact;
import app.util.AppUtils;

/**
 * Variant 0 uses view type 4, other variants 5; see MenuButtonItem.bind for labels.
 */
public final class MenuActionItem extends MenuButtonItem
{
    public final int variant;
    
    public MenuActionItem(final int variant) {
        this.variant = variant;
    }
    
    @Override
    public final int getViewType() {
        switch (this.variant) {
            default: {
                return 5;
            }
            case 0: {
                return 4;
            }
        }
    }
    
    @Override
    public final boolean handleClick(final MenuFragment menuFragment) {
        switch (this.variant) {
            case 0: {
                menuFragment.showDialog(new PromoDialogFragment());
                return false;
            }
            case 1: {
                // Opening the store needs an activity; without one nothing happens.
                final v_2 activity = menuFragment.z();
                if (activity != null) {
                    AppUtils.getDefault().getClass();
                    DeveloperContact.openMarket(activity, "com.dralerex.maps");
                    AppUtils.getDefault().getClass();
                    // Pauses app-open ads for 120000 ms (two minutes) so returning from the store
                    // shows no ad.
                    AdsOpenObserver.pausedUntil = SystemClock.elapsedRealtime() + 120000L;
                    return false;
                }
                return false;
            }
            default: {
                menuFragment.showDialog(PurchasesDialogFragment.newInstance(false));
                return false;
            }
        }
    }
}
