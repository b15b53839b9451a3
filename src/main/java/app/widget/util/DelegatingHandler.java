/*
 * Implements several unrelated Android and Glide callback interfaces in one class, where what an
 * instance can do depends on the object held in target and, for toString and
 * build(MultiModelLoaderFactory), on kind. Many methods cast target to the type they need
 * (BaseMenuPresenter, ContentResolver, GameOverFragment, SparseArray, Set, ProfileInstallReceiver,
 * AssetManager) without checking, so the target passed at construction decides which methods can
 * be called, and any other call fails with ClassCastException. On the Glide path,
 * build(MultiModelLoaderFactory) returns an AssetUriLoader or a UriLoader, and that loader calls
 * back into this handler through buildFetcher or build(Uri) to open streams. A kind-12 instance
 * builds per-language tables of wiki article names, and getLocalizedName checks those tables
 * before falling back to the string resource. A TextView constructor instead wraps an emoji helper
 * around the view.
 */
package app.widget.util;

import androidx.appcompat.view.menu.BaseMenuPresenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import quiz.main.Language;
import app.quiz.ui.GameOverFragment;
import app.quiz.DataEntry;
import config.AppConfig;
import util.TextHelper;

import com.dralerex.maps.R;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.UriLoader;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.appcompat.view.menu.SubMenuBuilder;

import androidx.core.provider.FontsContractCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Each interface method relies on target holding one specific type, so one instance usually serves
 * only the interfaces that match its target.
 */
public class DelegatingHandler implements MenuPresenter.Callback, OnUserEarnedRewardListener, ByteArrayLoader.Converter<InputStream>, AssetUriLoader.AssetFetcherFactory<InputStream>, UriLoader.LocalUriFetcherFactory<InputStream>, ModelLoaderFactory<Uri, InputStream> {
    // Handles target function/callback/delegate
    public final Object target;
    // Distinguishes DelegatingHandler kinds
    public final int kind;

    /**
     * Static and volatile, so a write on one thread is seen by reads on others; it starts out
     * null.
     */
    public static volatile DelegatingHandler instance = null;

    /**
     * General constructor: the caller picks both values, so target must be the type the intended
     * methods cast to, for example a ContentResolver for build(Uri) or a GameOverFragment for
     * onUserEarnedReward.
     */
    public DelegatingHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // Check if an entry has a "wiki" resource
    public static boolean hasWikiTag(DataEntry data) {
        // Short-circuits on null so getResId is never called on a missing entry; a zero id means
        // no wiki resource, the same test getLocalizedName applies before its lookup.
        return data != null && data.getResId( "wiki") != 0;
    }

    /**
     * Part of Glide's byte-array converter contract: reports InputStream as the type that convert
     * produces.
     */
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * A closing sub-menu first closes its whole root menu (close(false)); the presenter's callback,
     * if any, is then told about the original menu.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // For a sub-menu the root menu is closed as well, with false passed as close's flag, so
        // the whole menu tree is dismissed and not just the sub-menu.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        // The callback is read from the presenter on every call rather than stored, so a callback
        // set after this handler was created is still reached; target must be a BaseMenuPresenter.
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        // Passes on the original menu, not the root, along with the caller's flag unchanged.
        if (callback != null) callback.onCloseMenu(menu, allMenusAreClosing);
    }

    // Scroll to the previous page if user input is enabled
    public final void scrollToPreviousPage(View view) {
        androidx.viewpager2.widget.ViewPager2 viewPager2 = (androidx.viewpager2.widget.ViewPager2) view;
        // Target page is one before the current one, for example page 3 moves to page 2; no move
        // happens at all while user input is disabled on the pager.
        int i = viewPager2.getCurrentItem() - 1;
        if (viewPager2.isUserInputEnabled()) {
            // The true argument asks ViewPager2 for an animated, smooth scroll rather than a jump.
            viewPager2.setCurrentItem(i, true);
        }
    }

    @Override
    public final DataFetcher<InputStream> build(Uri uri) {
        // Called by the UriLoader that build(MultiModelLoaderFactory) returns for kinds other than
        // 14, so in that case target must be a ContentResolver, which the fetcher uses to open the
        // local uri.
        ContentResolver contentResolver = (ContentResolver) target;
        return new StreamLocalUriFetcher(contentResolver, uri);
    }

    /**
     * The data argument must be a FontsContractCompat.FontInfo; any other type fails with
     * ClassCastException.
     */
    public final int getFontWeight(Object data) {
        return ((FontsContractCompat.FontInfo) data).getWeight();
    }

    // Open stream from assets
    @Override
    public final DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
        // Called by the AssetUriLoader built for kind 14 to open the asset path through the given
        // AssetManager; it reads no state from this handler.
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    // Reward earned: hide the reward button and its progress
    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        GameOverFragment gameOver = (GameOverFragment) target;
        // Set before the binding check, so the reward is recorded even when the fragment's binding
        // is null.
        gameOver.rewardedShown = true;
        // The two widgets are hidden only while the binding exists; with a null binding they are
        // left as they are.
        if (gameOver.binding != null) {
            ((Button)gameOver.binding.buttonVideoAd).setVisibility(View.GONE);
            ((ProgressBar)gameOver.binding.progressVideoAd).setVisibility(View.GONE);
        }
    }

    public final boolean isFontItalic(Object data) {
        // Same contract as getFontWeight: data must be a FontInfo.
        return ((FontsContractCompat.FontInfo) data).isItalic();
    }

    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Always false, so this handler never reports a menu item selection as handled.
        return false;
    }

    @Override
    public final InputStream convert(byte[] bytes) {
        // ByteArrayInputStream keeps the given array itself rather than a copy, so the stream
        // reads the array's contents as they are when read.
        return new ByteArrayInputStream(bytes);
    }

    // Pass a sub-menu to the presenter's callback unless it is the root menu
    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Target must be a BaseMenuPresenter, as in onCloseMenu.
        BaseMenuPresenter subMenuPopup = (BaseMenuPresenter) target;
        boolean retval = false;
        // Only real sub-menus are forwarded; a plain MenuBuilder returns false, meaning not
        // handled.
        if (!(subMenu instanceof SubMenuBuilder)) {
            return false;
        }

        SubMenuBuilder submenu = (SubMenuBuilder) subMenu;
        // Calling getClass() on each value throws NullPointerException if the sub-menu's item or
        // the presenter is null, so a missing one fails here before the callback is reached.
        submenu.getItem().getClass();
        subMenuPopup.getClass();
        // With no callback set the result stays false; otherwise the callback's own answer is
        // returned.
        MenuPresenter.Callback callback = subMenuPopup.getCallback();
        if (callback != null) {
            retval = callback.onOpenSubMenu(subMenu);
        }

        return retval;
    }

    // Compressed profile debug information
    public final void logProfileCompressed() {
        // Writes a debug-level log entry with a fixed tag and message; no state is read or
        // changed.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public final Set getUnmodifiableSet() {
        // Target must be a Set, such as the HashSet that the kind-only constructor creates for
        // every kind but 12.
        Set saved = (Set) target;
        // Locks on the set itself, but the lock covers only creating the wrapper:
        // Collections.unmodifiableSet returns a read-only view, so later changes to the set show
        // through it, and iterating the view is not guarded by this lock.
        synchronized (saved) {
            return Collections.unmodifiableSet((Set) target);
        }
    }

    /**
     * Only the result code reaches the ProfileInstallReceiver held in target; the data argument is
     * ignored.
     */
    public final void setResultCode(int resultCode, Object data) {
        ((ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    @Override
    public final String toString() {
        // Kind 17 appends the target to Object's default text, giving
        // app.widget.util.DelegatingHandler@<hash>{fragment=<target's toString>}; every other kind
        // returns only the class@hash form.
        switch (this.kind) {
            case 17: {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(super.toString());
                stringBuilder.append("{fragment=");
                Object fragment = target;
                stringBuilder.append(fragment);
                stringBuilder.append('}');
                String string = stringBuilder.toString();
                return string;
            }
            default:
                return super.toString();
        }
    }

    // Get localized names
    public final String getLocalizedName(Context ctx, DataEntry entry) {
        // The current language is read app-wide on every call, so switching languages takes effect
        // on the next lookup without rebuilding the tables.
        Language language = AppConfig.getLanguageManager().currentLanguage;
        // Returns null when no language is set, the entry is null, or the entry's wiki id is 0.
        if (language != null && entry != null) {
            int mapNameStringId = entry.getResId("wiki");
            if (mapNameStringId != 0) {
                // Try to get from stored strings
                SparseArray arr = (SparseArray) ((SparseArray) target).get(language.menuItemId);
                // Target is the outer table built by the kind-12 constructor and is keyed by the
                // language's menuItemId; a language with no table, or a table without this id,
                // falls through to the resource. For example, with the French table current and a
                // wiki id equal to R.string.Burma, the stored "Birmanie" is returned.
                if (arr != null) {
                    String localizedName = (String) arr.get(mapNameStringId);
                    if (localizedName != null) {
                        return localizedName;
                    }
                }
                // Fallback: the text of the wiki string resource itself, fetched through
                // TextHelper.
                return TextHelper.getString(ctx, mapNameStringId);
            }
        }
        return null;
    }

    public final void putStrings(int langId, String[] names, int[] resIds) {
        // Target must be the kind-12 outer SparseArray. Each language's inner table is created
        // with an initial capacity of 30 on the first call for that langId and reused after that,
        // so a second call for the same language merges into the existing table.
        SparseArray arr = (SparseArray) target;
        SparseArray currentLocalesStrings = (SparseArray) arr.get(langId);
        if (currentLocalesStrings == null) {
            currentLocalesStrings = new SparseArray(30);
            arr.put(langId, currentLocalesStrings);
        }
        // Ids and names are paired by position, driven by resIds.length. If names is shorter, an
        // ArrayIndexOutOfBoundsException is thrown after the earlier pairs are already stored;
        // extra names are ignored, and a repeated id keeps the last name written.
        for (int i = 0; i < resIds.length; ++i) {
            currentLocalesStrings.put(resIds[i], names[i]);
        }
    }

    /**
     * Kind 14 builds an asset-backed loader with this handler opening the streams; every other
     * kind wraps this handler in a UriLoader.
     */
    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // Kind 14 needs an AssetManager target, and the loader then calls buildFetcher on this
        // handler. The UriLoader calls build(Uri) instead, which needs a ContentResolver target.
        // Neither branch uses multiFactory.
        switch (this.kind) {
            case 14: {
                return new AssetUriLoader<>((AssetManager) target, this);
            }
            default:
                return new UriLoader<>(this);
        }
    }

    /**
     * Empty: the factory keeps nothing of its own to release.
     */
    @Override
    public final void teardown() {
    }

    // Kind 12 holds per-language wiki article names; other kinds hold a set
    public DelegatingHandler(int kind) {
        this.kind = kind;
        // Because target is final, each branch assigns it exactly once. It is assigned before the
        // first putStrings call because putStrings reads it.
        if (kind == 12) {
            target = new SparseArray(30);
            // Each language uses two parallel arrays: the i-th string resource id maps to the i-th
            // wiki article name, so both arrays must keep the same length and order whenever an
            // entry is added.
            int[] lang_ar = new int[] { R.string.Ireland, R.string.Oman, R.string.Palestine };
            String[] lang_ar_str = new String[]{"جمهورية أيرلندا", "سلطنة_عمان", "دولة_فلسطين"};

            // The R.id.lang_* ids key the outer table and must match the menuItemId of the
            // Language that getLocalizedName reads.
            putStrings(R.id.lang_ar, lang_ar_str, lang_ar);

            // Seven ids and seven names; each table is independent, so an entry here affects no
            // other language.
            int[] lang_bg = new int[] { R.string.Cyprus, R.string.UK, R.string.United, R.string.South,
                    R.string.Federated, R.string.Palestine, R.string.Taiwan };
            String[] lang_bg_str = new String[]{"Република_Кипър", "Обединено_кралство_Великобритания_и_Северна_Ирландия", "Съединени_американски_щати",
                    "Република_Южна_Африка", "Микронезия_(държава)", "Палестина_(държава)", "Република_Китай_(Тайван)"};

            putStrings(R.id.lang_bg, lang_bg_str, lang_bg);

            int[] lang_cs = new int[] { R.string.Swaziland, R.string.Burma };
            String[] lang_cs_str = new String[]{"Svazijsko", "Myanmar"};

            putStrings(R.id.lang_cs, lang_cs_str, lang_cs);

            int[] lang_da = new int[] { R.string.Netherlands, R.string.Swaziland, R.string.Palestine };
            String[] lang_da_str = new String[]{"Holland", "Swaziland", "Det_palæstinensiske_selvstyre"};

            putStrings(R.id.lang_da, lang_da_str, lang_da);

            int[] lang_de = new int[] { R.string.Cyprus, R.string.Moldova, R.string.China, R.string.Taiwan };
            String[] lang_de_str = new String[]{"Republik_Zypern", "Republik_Moldau", "Volksrepublik_China", "Republik_China_(Taiwan)"};

            putStrings(R.id.lang_de, lang_de_str, lang_de);

            int[] lang_el = new int[] { R.string.Ireland, R.string.Ecuador, R.string.United, R.string.Mauritius,
                R.string.Taiwan };
            String[] lang_el_str = new String[]{"Δημοκρατία_της_Ιρλανδίας", "Ισημερινός_(χώρα)", "Ηνωμένες_Πολιτείες_Αμερικής",
                    "Μαυρίκιος_(κράτος)", "Δημοκρατία_της_Κίνας"};

            putStrings(R.id.lang_el, lang_el_str, lang_el);

            int[] lang_en = new int[] { R.string.Czech, R.string.Georgia, R.string.Ireland, R.string.Cape,
                R.string.Ivory, R.string.Burma, R.string.EastTimor };
            String[] lang_en_str = new String[]{"Czech_Republic", "Georgia_(country)", "Republic_of_Ireland", "Cape_Verde",
                    "Ivory_Coast", "Myanmar", "East_Timor"};

            putStrings(R.id.lang_en, lang_en_str, lang_en);

            int[] lang_es = new int[] { R.string.Grenada, R.string.Swaziland, R.string.China, R.string.Burma,
                R.string.Taiwan };
            String[] lang_es_str = new String[]{"Granada_(país)", "Suazilandia", "República_Popular_China", "Birmania", "República_de_China"};

            putStrings(R.id.lang_es, lang_es_str, lang_es);

            int[] lang_fi = new int[] { R.string.Cyprus, R.string.UK, R.string.Swaziland, R.string.NorthKorea,
                R.string.SouthKorea, R.string.Palestine };
            String[] lang_fi_str = new String[]{"Kyproksen_tasavalta", "Yhdistynyt_kuningaskunta", "Swazimaa",
                    "Korean_demokraattinen_kansantasavalta", "Korean_tasavalta", "Palestiina_(valtio)"};

            putStrings(R.id.lang_fi, lang_fi_str, lang_fi);

            int[] lang_fr = new int[] { R.string.Cyprus, R.string.Georgia, R.string.Ireland, R.string.Dominica,
                R.string.Ecuador, R.string.Grenada, R.string.Comoros, R.string.Mauritius, R.string.Burma, R.string.Palestine };
            String[] lang_fr_str = new String[]{"Chypre_(pays)", "Géorgie_(pays)", "Irlande_(pays)", "Dominique_(pays)", "Équateur_(pays)",
                    "Grenade_(pays)", "Comores_(pays)", "Maurice_(pays)", "Birmanie", "Palestine_(État)"};

            putStrings(R.id.lang_fr, lang_fr_str, lang_fr);

            int[] lang_hr = new int[] { R.string.Lucia, R.string.United, R.string.Swaziland, R.string.Bhutan,
                R.string.Palestine, R.string.Taiwan };
            String[] lang_hr_str = new String[]{"Sveta_Lucija_(država)", "Sjedinjene_Američke_Države", "Svazi",
                    "Kraljevina_Butan", "Palestinska_Autonomna_Područja", "Republika_Kina"};

            putStrings(R.id.lang_hr, lang_hr_str, lang_hr);

            int[] lang_hu = new int[] { R.string.Cyprus, R.string.Niger, R.string.Australia, R.string.Palau, R.string.Taiwan };
            String[] lang_hu_str = new String[]{"Ciprusi_Köztársaság", "Niger_(ország)", "Ausztrália_(ország)", "Palau_(állam)", "Kínai_Köztársaság"};

            putStrings(R.id.lang_hu, lang_hu_str, lang_hu);

            int[] lang_id = new int[] { R.string.Ireland, R.string.Central, R.string.Brunei, R.string.Taiwan };
            String[] lang_id_str = new String[]{"Republik_Irlandia", "Afrika_Tengah", "Brunei_Darussalam", "Republik_Tiongkok"};

            putStrings(R.id.lang_id, lang_id_str, lang_id);

            int[] lang_it = new int[] { R.string.Monaco, R.string.Lucia, R.string.United, R.string.Swaziland,
                R.string.Palau, R.string.Burma };
            String[] lang_it_str = new String[]{"Principato_di_Monaco", "Saint_Lucia", "Stati_Uniti_d'America", "Swaziland", "Palau_(stato)",
                    "Birmania"};

            putStrings(R.id.lang_it, lang_it_str, lang_it);

            int[] lang_iw = new int[] { R.string.Grenada, R.string.China, R.string.Qatar };
            String[] lang_iw_str = new String[]{"גרנדה_(מדינה)", "הרפובליקה_העממית_של_סין", "קטר_(מדינה)"};

            putStrings(R.id.lang_iw, lang_iw_str, lang_iw);

            int[] lang_ja = new int[] { R.string.Georgia, R.string.Mali, R.string.China, R.string.NorthKorea, R.string.Mongolia, R.string.Taiwan,
                R.string.Thailand };
            String[] lang_ja_str = new String[]{"ジョージア_(国)", "マリ共和国", "中華人民共和国", "朝鮮民主主義人民共和国", "モンゴル国", "中華民国", "タイ王国"};

            putStrings(R.id.lang_ja, lang_ja_str, lang_ja);

            int[] lang_ko = new int[] { R.string.Georgia, R.string.China, R.string.Taiwan };
            String[] lang_ko_str = new String[]{"조지아_(국가)", "중화인민공화국", "중화민국"};

            putStrings(R.id.lang_ko, lang_ko_str, lang_ko);

            int[] lang_lt = new int[] { R.string.United, R.string.China, R.string.Palestine };
            String[] lang_lt_str = new String[]{"Jungtinės_Amerikos_Valstijos", "Kinijos_Liaudies_Respublika", "Palestinos_valstybė"};

            putStrings(R.id.lang_lt, lang_lt_str, lang_lt);

            int[] lang_ms = new int[] { R.string.Ireland, R.string.Taiwan };
            String[] lang_ms_str = new String[]{"Republik_Ireland", "Republik_China_di_Taiwan"};

            putStrings(R.id.lang_ms, lang_ms_str, lang_ms);

            int[] lang_nb = new int[] { R.string.Palestine, R.string.Taiwan };
            String[] lang_nb_str = new String[]{"Palestina_(stat)", "Republikken_Kina_(Taiwan)"};

            putStrings(R.id.lang_nb, lang_nb_str, lang_nb);

            // The longest table, with 25 pairs. Dropping one element shifts every later name:
            // R.string.Democratic must stay at index 10 to get Congo-Kinshasa, and R.string.Congo
            // at index 16 to get Congo-Brazzaville.
            int[] lang_nl = new int[] { R.string.Belarus, R.string.Ireland, R.string.Luxembourg, R.string.Malta, R.string.Moldova, R.string.Belize,
                R.string.Cuba, R.string.Mexico, R.string.Panama, R.string.Comoros, R.string.Democratic, R.string.Djibouti, R.string.Egypt,
                R.string.Gambia, R.string.Mauritius, R.string.Niger, R.string.Congo, R.string.Swaziland, R.string.Australia, R.string.Federated,
                R.string.Palau, R.string.Tonga, R.string.China, R.string.Palestine, R.string.Caledonia };
            String[] lang_nl_str = new String[]{"Wit-Rusland", "Ierland_(land)", "Luxemburg_(land)", "Malta", "Moldavië_(land)", "Belize_(land)",
                    "Cuba_(land)", "Mexico_(land)", "Panama_(land)", "Comoren_(land)", "Congo-Kinshasa", "Djibouti_(land)", "Egypte_(land)",
                    "Gambia_(land)", "Mauritius_(land)", "Niger_(land)", "Congo-Brazzaville", "Swaziland", "Australië_(land)", "Micronesia",
                    "Palau_(land)", "Tonga_(land)", "Volksrepubliek_China", "Palestina_(staat)", "Nieuw-Caledonië_(gebiedsdeel)"};

            putStrings(R.id.lang_nl, lang_nl_str, lang_nl);

            int[] lang_pl = new int[] { R.string.China, R.string.Palestine, R.string.Taiwan };
            String[] lang_pl_str = new String[]{"Chińska_Republika_Ludowa", "Palestyna_(państwo)", "Republika_Chińska"};

            putStrings(R.id.lang_pl, lang_pl_str, lang_pl);

            // The pt and pt_pt ids key separate tables, so a language mapped to one never reads
            // the other's entries, even where both list the same name.
            int[] lang_pt = new int[] { R.string.Czech, R.string.Estonia, R.string.Ireland, R.string.Latvia, R.string.Macedonia, R.string.Monaco,
                R.string.Poland, R.string.Slovenia, R.string.Grenada, R.string.Trinidad, R.string.Kenya, R.string.Madagascar, R.string.Mauritius,
                R.string.Iran, R.string.Burma, R.string.Yemen, R.string.Greenland, R.string.Caledonia };

            String[] lang_pt_str = new String[]{"Chéquia", "Estónia", "República_da_Irlanda", "Letónia", "Macedónia_do_Norte", "Mónaco",
                    "Polónia", "Eslovénia", "Granada_(país)", "Trindade_e_Tobago", "Quénia", "Madagáscar", "Maurícia",
                    "Irão", "Myanmar", "Iémen", "Gronelândia", "Nova_Caledónia"};

            putStrings(R.id.lang_pt, lang_pt_str, lang_pt);

            int[] lang_pt_pt = new int[] { R.string.Czech, R.string.Ireland, R.string.Romania, R.string.Grenada, R.string.Burma, R.string.Vietnam };
            String[] lang_pt_pt_str = new String[]{"Chéquia", "República_da_Irlanda", "Romênia", "Granada_(país)", "Myanmar", "Vietnã"};

            putStrings(R.id.lang_pt_pt, lang_pt_pt_str, lang_pt_pt);

            int[] lang_ro = new int[] { R.string.Moldova, R.string.Netherlands, R.string.Cape, R.string.China, R.string.Palestine };
            String[] lang_ro_str = new String[]{"Republica_Moldova", "Țările_de_Jos", "Republica_Capului_Verde", "Republica_Populară_Chineză", "Autoritatea_Națională_Palestiniană"};

            putStrings(R.id.lang_ro, lang_ro_str, lang_ro);

            // Fourteen pairs, the second longest after nl and sk; count both arrays after any
            // edit.
            int[] lang_ru = new int[] { R.string.Belarus, R.string.Cyprus, R.string.Kosovo, R.string.Moldova, R.string.Haiti, R.string.United,
                R.string.South, R.string.NorthKorea, R.string.SouthKorea, R.string.Kyrgyzstan, R.string.Palestine, R.string.Turkmenistan,
                R.string.Taiwan, R.string.Greenland };
            String[] lang_ru_str = new String[]{"Белоруссия", "Республика_Кипр", "Республика_Косово", "Молдавия", "Республика_Гаити", "Соединённые_Штаты_Америки",
                    "Южно-Африканская_Республика", "Корейская_Народно-Демократическая_Республика", "Республика_Корея",
                    "Киргизия", "Государство_Палестина", "Туркмения", "Китайская_Республика", "Гренландия_(административная_единица)"};

            putStrings(R.id.lang_ru, lang_ru_str, lang_ru);

            int[] lang_sk = new int[] { R.string.Dominica, R.string.Guatemala, R.string.Guyana, R.string.Haiti, R.string.Panama, R.string.Burkina,
                R.string.Gambia, R.string.Guinea, R.string.Malawi, R.string.Congo, R.string.South, R.string.Australia, R.string.Federated,
                R.string.Samoa, R.string.Solomon, R.string.NorthKorea, R.string.SouthKorea, R.string.Kuwait, R.string.Palestine,
                R.string.Qatar };
            String[] lang_sk_str = new String[]{"Dominika", "Guatemala_(štát)", "Guyana_(štát)", "Haiti_(štát)", "Panama_(štát)", "Burkina",
                    "Gambia_(štát)", "Guinea_(štát)", "Malawi_(štát)", "Kongo_(Brazzaville)", "Južná_Afrika_(štát)", "Austrália_(štát)",
                    "Mikronézia_(štát)", "Samoa_(štát)", "Šalamúnove_ostrovy_(štát)", "Kórejská_ľudovodemokratická_republika", "Kórejská_republika", "Kuvajt_(štát)",
                    "Palestína_(štát)", "Katar_(štát)"};

            putStrings(R.id.lang_sk, lang_sk_str, lang_sk);

            int[] lang_sl = new int[] { R.string.UK, R.string.Lucia, R.string.United, R.string.Bhutan, R.string.China, R.string.Palestine };
            String[] lang_sl_str = new String[]{"Združeno_kraljestvo_Velike_Britanije_in_Severne_Irske", "Sveta_Lucija_(država)", "Združene_države_Amerike",
                    "Butan_(država)", "Ljudska_republika_Kitajska", "Palestina_(regija)"};

            putStrings(R.id.lang_sl, lang_sl_str, lang_sl);

            int[] lang_sv = new int[] { R.string.Democratic, R.string.Congo, R.string.Swaziland, R.string.Palestine };
            String[] lang_sv_str = new String[]{"Kongo-Kinshasa", "Kongo-Brazzaville", "Swaziland", "Palestina_(stat)"};

            putStrings(R.id.lang_sv, lang_sv_str, lang_sv);

            int[] lang_tr = new int[] { R.string.Czech, R.string.United, R.string.South, R.string.Palestine };
            String[] lang_tr_str = new String[]{"Çek_Cumhuriyeti", "Amerika_Birleşik_Devletleri", "Güney_Afrika_Cumhuriyeti", "Filistin_Devleti"};

            putStrings(R.id.lang_tr, lang_tr_str, lang_tr);

            int[] lang_uk = new int[] { R.string.United, R.string.China, R.string.Palestine, R.string.Taiwan };
            String[] lang_uk_str = new String[]{"Сполучені_Штати_Америки", "Китайська_Народна_Республіка", "Палестинська_держава", "Республіка_Китай"};

            putStrings(R.id.lang_uk, lang_uk_str, lang_uk);

            int[] lang_vi = new int[] { R.string.Cyprus, R.string.Ireland, R.string.UK, R.string.NorthKorea, R.string.Palestine };
            String[] lang_vi_str = new String[]{"Cộng_hòa_Síp", "Cộng_hòa_Ireland", "Vương_quốc_Liên_hiệp_Anh_và_Bắc_Ireland", "Cộng_hòa_Dân_chủ_Nhân_dân_Triều_Tiên", "Nhà_nước_Palestine"};

            putStrings(R.id.lang_vi, lang_vi_str, lang_vi);

            // A one-pair table is enough because ids missing from a table, and languages with no
            // table, fall back to the string resource in getLocalizedName.
            int[] lang_zh = new int[] { R.string.China };
            String[] lang_zh_str = new String[]{"中华人民共和国"};

            putStrings(R.id.lang_zh, lang_zh_str, lang_zh);

        } else {
            // Empty set for every kind except 12; getUnmodifiableSet later wraps it.
            target = new HashSet();
        }
    }

    /**
     * Fixes kind at 8 and wraps the view in an EmojiTextViewHelper.
     */
    public DelegatingHandler(TextView textView) {
        this.kind = 8;
        // A null view is rejected with a NullPointerException naming the parameter, so no helper
        // is ever created around null.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            this.target = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(textView);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at compile time, so any Throwable, checked or not, is thrown
        // without a throws clause. The RuntimeException return type lets a caller write throw
        // sneakyThrow(e) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
