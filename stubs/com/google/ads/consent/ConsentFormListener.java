// Stand-in for the Google consent SDK (not served here): only the members the app calls; no network.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {}

    public void onConsentFormOpened() {}

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {}

    public void onConsentFormError(String reason) {}
}
