package consent;

import android.app.Activity;
import android.os.SystemClock;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import app.billing.BillingManager;

/**
 * Stores the updated consent info, then makes the start-up choice again: the consent form when
 * consent is required, unknown and ads are not bought off, otherwise the ads go ahead.
 */
public final class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final ConsentManager consent;
    public final Activity activity;

    public ConsentUpdateListener(ConsentManager consent, Activity activity) {
        this.consent = consent;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        consent.consentStatus = consentStatus;
        consent.infoUpdated = true;
        // Uses the monotonic clock, so changes to the wall clock do not affect it.
        consent.infoUpdateTime = SystemClock.elapsedRealtime();
        consent.consentRequired = consent.consentInformation.isRequestLocationInEeaOrUnknown();
        // The form opens only when all three conditions hold. A stored choice lets the ads go
        // ahead at once.
        if (consent.consentRequired && consentStatus == ConsentStatus.UNKNOWN && !BillingManager.hasPurchaseWithFlags(1)) {
            consent.showConsentForm(activity, true);
        } else {
            ConsentManager.onConsentReady(activity);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // On failure the earlier status stays, and only the EEA flag is refreshed.
        consent.consentRequired = consent.consentInformation.isRequestLocationInEeaOrUnknown();
        ConsentManager.onConsentReady(activity);
    }
}
