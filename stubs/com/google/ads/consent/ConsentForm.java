// Stand-in for the Google consent SDK (not served here): only the members the app calls; no network.
// load() answers on the main looper; show() opens a plain dialog with the options the builder
// asked for, and closing it reports the choice to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Keeps the builder's options and listener, then shows the options as dialog buttons; nothing here
 * ever fails, so onConsentFormError is never called.
 */
public class ConsentForm {

    private final Context context;
    private final ConsentFormListener listener;
    private final boolean personalized, nonPersonalized, adFree;
    private AlertDialog dialog;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
        adFree = builder.adFree;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onConsentFormLoaded();
        });
    }

    /**
     * The dialog opens even if load() was never called, whereas the library reports an error for a
     * form that is not loaded yet.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("Consent").setCancelable(false);
        if (personalized) builder.setPositiveButton("Personalized ads", (d, w) -> close(ConsentStatus.PERSONALIZED, false));
        if (nonPersonalized) builder.setNegativeButton("Non-personalized ads", (d, w) -> close(ConsentStatus.NON_PERSONALIZED, false));
        if (adFree) builder.setNeutralButton("Ad-free", (d, w) -> close(ConsentStatus.UNKNOWN, true));
        dialog = builder.show();
        if (listener != null) listener.onConsentFormOpened();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void close(ConsentStatus status, boolean userPrefersAdFree) {
        if (listener != null) listener.onConsentFormClosed(status, userPrefersAdFree);
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        /**
         * The privacy policy URL is ignored.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
