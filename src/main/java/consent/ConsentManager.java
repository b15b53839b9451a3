package consent;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

import app.debug.StoreDialog;
import quiz.main.QuizMainActivity;

/**
 * The user's ad consent: the cached answer of the consent SDK and the consent form. Created once
 * by MainApplication.
 */
public final class ConsentManager {

    private static final String PRIVACY_URL = "https://www.example.com/privacy-policy";

    /**
     * getInstance returns this field, which is null until it is assigned.
     */
    public static ConsentManager instance;

    public final ConsentInformation consentInformation;
    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    /** Whether the consent info was updated, and when (SystemClock.elapsedRealtime() ms). */
    public boolean infoUpdated;
    public long infoUpdateTime;

    /** In the EEA or location unknown: ads need the user's consent. */
    public boolean consentRequired;

    public ConsentForm consentForm;

    public ConsentManager(Context context) {
        consentInformation = ConsentInformation.getInstance(context);
    }

    public static ConsentManager getInstance() {
        return instance;
    }

    /** Ads may be requested now: the host applies the consent to its ads. */
    public static void onConsentReady(Activity activity) {
        if (activity instanceof QuizMainActivity) {
            ((QuizMainActivity) activity).refreshAdsConsent();
        }
    }

    public boolean isNonPersonalizedAdRequest() {
        // Outside the EEA, ads are personalized. Inside it, anything but PERSONALIZED, including
        // UNKNOWN, asks for non-personalized ads.
        return consentRequired && consentStatus != ConsentStatus.PERSONALIZED;
    }

    /**
     * Loads and shows the consent form. The choice is saved; the ad-free choice (offered when
     * adFree is set) opens the store instead.
     */
    public void showConsentForm(final Activity activity, boolean adFree) {
        // For a missing or finishing activity nothing is shown and onConsentReady is not called.
        if (activity == null || activity.isFinishing()) return;
        URL privacyUrl;
        try {
            privacyUrl = new URL(PRIVACY_URL);
        } catch (MalformedURLException e) {
            onConsentReady(activity);
            return;
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // consentForm is null if the form closed or failed before loading
                        // finished, and a finishing activity cannot show a dialog.
                        if (consentForm != null && !activity.isFinishing()) consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
                        consentForm = null;
                        // The ad-free choice keeps the old status and opens the store.
                        // onConsentReady is not called on this path.
                        if (Boolean.TRUE.equals(userPrefersAdFree) && activity instanceof FragmentActivity) {
                            StoreDialog.newInstance(true).showDialog(((FragmentActivity) activity).getSupportFragmentManager());
                            return;
                        }
                        consentStatus = status;
                        // Also stored in the SDK, so the next start sees the choice.
                        consentInformation.setConsentStatus(status);
                        onConsentReady(activity);
                    }

                    @Override
                    public void onConsentFormError(String reason) {
                        consentForm = null;
                        onConsentReady(activity);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption();
        if (adFree) builder.withAdFreeOption();
        // Kept in the field so onConsentFormLoaded can show it, because loading finishes later.
        consentForm = builder.build();
        consentForm.load();
    }
}
