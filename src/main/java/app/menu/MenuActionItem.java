/*
 * Menu button entry whose variant picks both its view type and its click action. Variant 0 opens a
 * promo dialog, variant 1 hands the activity to DeveloperContact.openMarket and sets an ad
 * cooldown, and any other value opens a store dialog. Every click returns false.
 */
package app.menu;

import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.dralerex.quiz.ads.AdsOpenObserver;

import app.debug.PromoDialogFragment;
import app.debug.StoreDialog;
import support.DeveloperContact;

public final class MenuActionItem extends MenuButtonItem
{
    public final int variant;
    
    public MenuActionItem(final int variant) {
        this.variant = variant;
    }
    
    /**
     * Variant 0 uses view type 4, and every other variant uses view type 5.
     */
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
                final FragmentActivity activity = menuFragment.getActivity();
                // When no activity is attached, nothing opens and no cooldown is set.
                if (activity != null) {
                    DeveloperContact.openMarket(activity, "com.dralerex.maps");
                    // Sets the ad cooldown end to 120000 ms (two minutes) past the
                    // elapsed-realtime clock. That clock counts from boot, so changes to the wall
                    // clock do not move the cooldown.
                    AdsOpenObserver.cooldownEnd = SystemClock.elapsedRealtime() + 120000L;
                    return false;
                }
                return false;
            }
            default: {
                menuFragment.showDialog(StoreDialog.newInstance(false));
                return false;
            }
        }
    }
}
