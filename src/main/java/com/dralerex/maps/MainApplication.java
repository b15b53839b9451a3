/*
 * Sets up the application at process start. It creates the billing, session, repository, consent
 * and app-open-ad singletons, each only when its static instance is still null. The session gets a
 * four-entry product inventory built just before it. It then copies settings from the
 * "Cocos2dxPrefsFile" preferences into "app_settings" once and makes sure "sound_volume" exists.
 * Last, it reads the saved theme and sets the AppCompat night mode from it.
 */
package com.dralerex.maps;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dralerex.quiz.ads.AdsOpenObserver;

import app.billing.BillingManager;

import consent.ConsentManager;

import app.billing.ProductEntry;
import app.billing.ProductEntryBuilder;

import session.Session;

import androidx.appcompat.app.AppCompatDelegate;

import data.QuizRepository;

public class MainApplication extends Application {
    /**
     * This public method forwards to the framework's attachBaseContext, and the override below
     * calls it.
     */
    public final void attachBase(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void attachBaseContext(Context base) {
        attachBase(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Initialize BillingManager
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager();
        }

        // Initialize Session (inventory)
        ProductEntry[] inventory = new ProductEntry[4];
        ProductEntryBuilder bronze = new ProductEntryBuilder(R.string.hints, R.drawable.icon_hints_bronze, "com.dralerex.maps.hints_bronze");
        bronze.restriction = 3;
        bronze.capabilities = 2;
        bronze.rank = 1000;
        inventory[0] = new ProductEntry(bronze);
        ProductEntryBuilder silver = new ProductEntryBuilder(R.string.hints, R.drawable.icon_hints_silver, "com.dralerex.maps.hints_silver");
        silver.restriction = 3;
        silver.capabilities = 2;
        silver.rank = 5000;
        inventory[1] = new ProductEntry(silver);
        ProductEntryBuilder gold = new ProductEntryBuilder(R.string.hints, R.drawable.icon_hints_gold, "com.dralerex.maps.hints_gold");
        gold.restriction = 3;
        gold.capabilities = 2;
        gold.rank = 10000;
        inventory[2] = new ProductEntry(gold);
        ProductEntryBuilder removeAds = new ProductEntryBuilder(R.string.remove_ads, R.drawable.icon_gift, "com.dralerex.maps.remove_ads");
        removeAds.restriction = 1;
        removeAds.capabilities = 1;
        removeAds.rank = 0;
        inventory[3] = new ProductEntry(removeAds);
        // If a Session already exists, the inventory built above is dropped and the existing one
        // is kept.
        if (Session.instance == null) {
            Session.instance = new Session(this, inventory);
        }

        // Initialize QuizRepository
        if (QuizRepository.instance == null) {
            QuizRepository.instance = new QuizRepository(this);
        }

        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(this);
        }

        // Initialize AdsOpenObserver
        if (AdsOpenObserver.appOpenInstance == null) {
            AdsOpenObserver.appOpenInstance = new AdsOpenObserver(this);
        }

		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences app_settings = getSharedPreferences("app_settings", 0);
        if (app_settings != null) {
			// The "old-imported" flag is written as true in the same apply, so this copy runs at
			// most once per install.
			if (!app_settings.getBoolean("old-imported", false)) {
                SharedPreferences maps_settings = getSharedPreferences("Cocos2dxPrefsFile", 0);
                if (maps_settings != null) {
					// The old boolean "sound" (default true) becomes 1 or 0 and is used only when
					// the Cocos2dx file has no int "sound". For example, sound=false with no
					// Cocos2dx value gives 0, so sound_volume is 0; any nonzero value gives 10.
					int ld_sound = app_settings.getBoolean("sound", true) ? 1 : 0;
                    int sound = maps_settings.getInt("sound", ld_sound);
                    // Each copied key prefers the Cocos2dx value, then the current app_settings
                    // value, then a literal default: empty language, false, and 10 for
                    // interstitial-counter.
                    app_settings.edit()
							.putInt("sound_volume", sound != 0 ? 10 : 0)
						.putString("language", maps_settings.getString("language", app_settings.getString("language", "")))
						.putBoolean("language-changed", maps_settings.getBoolean("language-changed", app_settings.getBoolean("language-changed", false)))
						.putInt("interstitial-counter", maps_settings.getInt("interstitial-counter", app_settings.getInt("interstitial-counter", 10)))
						.putBoolean("old-imported", true)
						.apply();
				}
            }
            // apply updates the in-memory preferences at once, so a copy applied just above
            // already makes this check false. Otherwise the volume is derived from the boolean
            // "sound" in the same way.
            if (!app_settings.contains("sound_volume")) {
                SharedPreferences.Editor editor = app_settings.edit();
                int ld_sound = app_settings.getBoolean("sound", true) ? 1 : 0;
                editor.putInt("sound_volume", ld_sound != 0 ? 10 : 0);
                editor.apply();
            }
        }

        app_settings = getSharedPreferences("app_settings", 0);
        String theme = app_settings != null ? app_settings.getString("theme", null) : null;
		if (theme == null) theme = "default";
        // "default" and any unknown theme string leave the night mode as it is.
        switch (theme) {
			case "default":
				break;
            case "dark":
                // 2: always night mode
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
			case "light":
                // 1: never night mode
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }
    }
}
