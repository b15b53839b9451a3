/*
 * Handles a press on a StoreDialog button: when askConsent is set and the consent status is still
 * UNKNOWN, it opens the consent form unless a purchase matching flags 1 is already owned.
 */
package app.debug;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;
import com.dralerex.maps.R;
import com.google.ads.consent.ConsentStatus;
import consent.ConsentManager;
import quiz.main.SoundPlayer;

public final class ConsentClickListener
		implements DialogInterface.OnClickListener {
	public final StoreDialog host;
	public final boolean askConsent;

	public ConsentClickListener(StoreDialog host,
	                            boolean askConsent) {
		this.host = host;
		this.askConsent = askConsent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final Fragment host = this.host;
		consent:
		if (askConsent && ConsentManager.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
			final BillingManager bm = BillingManager.getInstance();
			// nothing to ask once this purchase is owned
			if (bm.hasPurchaseWithFlags(1)) {
				break consent;
			}
			ConsentManager.getInstance().showConsentForm(host.getActivity(),
					true);
		}
		// The button sound plays on every path, including after the labelled break and when no
		// form is shown.
		SoundPlayer.play(R.raw.button);
	}
}
