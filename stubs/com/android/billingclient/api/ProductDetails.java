// Stand-in for Google Play Billing (not served here): only what the app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** One product as the stand-in lists it: one plain price, as a one-time offer or one subscription phase. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String price;

    ProductDetails(String productId, String productType, String price) {
        this.productId = productId;
        this.productType = productType;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return "subs".equals(productType) ? null : new OneTimePurchaseOfferDetails(price);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(productType) ? Collections.singletonList(new SubscriptionOfferDetails(price)) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductDetails && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return productType + ":" + productId + ":" + price;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String formattedPrice) {
            // Each offer gets exactly one pricing phase here, while Play Billing subscriptions can
            // list several, such as a trial and then the base price.
            pricingPhases = new PricingPhases(new PricingPhase(formattedPrice));
        }

        public String getOfferToken() {
            // The token is a fixed string for every offer, unlike the library, where each
            // subscription offer carries its own server-issued token.
            return "stand-in-offer";
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(PricingPhase phase) {
            pricingPhaseList = Collections.singletonList(phase);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
