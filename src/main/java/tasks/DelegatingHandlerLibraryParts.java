// Library callbacks (Ads, measurement, appcompat, dagger) that R8 merged into app.widget.util.DelegatingHandler; kept out of the build.
package tasks;

import a5.i_2;

import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.bu0;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.o9;
import com.google.android.gms.internal.ads.ze;
import com.google.android.gms.internal.measurement.j3_2;

import d4.f_2;

import e.z0_2;

import h0.h_2;

import j.g_2;
import j.i0_2;
import k4.r_2;

import n1.k_2;

import n5.c1_2;
import n5.r3_2;
import n5.v1_2;

/**
 * Each method casts target to the one type it works on, so which method may be called depends on
 * what target holds.
 */
public class DelegatingHandlerLibraryParts {
    // Load banner ad
    public static void loadBannerAd(Context context, f_2 adRequest, j7.j_2 callback) {
        // Every request from this method uses the BANNER size.
        d4.b_2 adSize = d4.b_2.BANNER;
        ae.a(context);
        // When ze.j.m() and the r_2.d.c value for ae.R8 are both true, a g_2 is run on gr.b's
        // executor. Otherwise a gn is built here and j is called with the callback at once.
        if ((Boolean) ze.j.m() && (Boolean) r_2.d.c.a(ae.R8)) {
            gr.b.execute(new g_2(context, adSize, adRequest, callback, 9, 0));
        } else {
            new com.google.android.gms.internal.ads.gn(context, adSize, adRequest.a, 0).j(callback);
        }
    }

    @Override
    public final void c(i_2 data, Object reply) {
        a5.e_2 textContent = (c5.d_2) data;
        a5.o_2 textFragment = (a5.o_2) target;
        q5.f_2 tcs = (q5.f_2) reply;
        c5.a_2 targetInterface = (c5.a_2) textContent.p();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(((o9) targetInterface).t);
        int i = k5.a_2.a;
        // A 0 marks a null textFragment, and a 1 is followed by its parcel, so the reader can tell
        // the two cases apart.
        if (textFragment == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            textFragment.writeToParcel(parcel, 0);
        }

        o9 iBinder2 = (o9) targetInterface;
        try {
            // Transaction 1 with flag 1 (IBinder.FLAG_ONEWAY) expects no reply, which is why the
            // reply parcel is null.
            iBinder2.s.transact(1, parcel, null, 1);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked, so tcs is not completed when the call
            // fails.
            throw sneakyThrow(e);
        } finally {
            // The parcel is recycled whether or not the call threw.
            parcel.recycle();
        }
        tcs.a.f(null);
    }

    // Report the time elapsed since the given start
    @Override
    public final void e(int i, long from) {
        ((j4.f_2) target).y.d(i, System.currentTimeMillis() - from);
    }

    @Override
    public final void f(String eventName, Bundle bundle) {
        r3_2 remoteServices = (r3_2) target;
        // A null or empty name is not sent on; it is reported through services.z, and nothing
        // happens when C is null.
        if (TextUtils.isEmpty(eventName)) {
            v1_2 services = remoteServices.C;
            if (services != null) {
                c1_2 log = services.z;
                v1_2.h(log);
                log.w.b("_err", "AppId not known when logging event");
            }
        } else {
            // A non-empty name is wrapped together with the bundle in a g_2 and handed to c0().n.
            remoteServices.c0().n(new g_2(this, eventName, bundle));
        }
    }

    @Override
    public final Object get() {
        String packageName = ((Context) ((u6.a_2) target).get()).getPackageName();
        // A null package name is turned into this exception rather than returned.
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    // Report the time elapsed since the given start, with a trace name
    @Override
    public final void i(int i, long event, String traceName) {
        ((j4.f_2) target).y.e(i, System.currentTimeMillis() - event, null, null, traceName);
    }

    @Override
    public final void z(bu0 event) {
        onOverlayEvent(event);
    }

    public final void onOverlayEvent(bu0 event) {
        b2.c_2 adOverlay = (b2.c_2) target;
        int errorCode = event.a;
        String url = event.b;
        // The url is stored in r unless the ae.Y8 value is true. This happens before the code is
        // checked, so it is kept for every code except 8157, which clears r again.
        if (!TextUtils.isEmpty(url) && !((Boolean) r_2.d.c.a(ae.Y8)).booleanValue()) {
            adOverlay.r = url;
        }
        HashMap hashMap;
        // 8157 clears r, s and t and returns without calling b.
        if (errorCode == 8157) {
            adOverlay.r = null;
            adOverlay.s = null;
            adOverlay.t = false;
            return;
        }
        // 8152, 8153 and 8155 each call b with their own event name and an empty map.
        if (errorCode == 8152) {
            hashMap = new HashMap();
            adOverlay.b("onLMDOverlayOpened", hashMap);
            return;
        } else if (errorCode == 8153) {
            hashMap = new HashMap();
            adOverlay.b("onLMDOverlayClicked", hashMap);
            return;
        } else if (errorCode == 8155) {
            hashMap = new HashMap();
            adOverlay.b("onLMDOverlayClose", hashMap);
            return;
        }

        // Only 8160, 8161 and 8162 continue; any other code ends here with no event.
        if (!(errorCode == 8160 || errorCode == 8161 || errorCode == 8162)) {
            return;
        }

        hashMap = new HashMap();
        // For example, 8161 sends "onLMDOverlayFailedToOpen" with {"error": "8161"}.
        String error = String.valueOf(errorCode);
        hashMap.put("error", error);
        adOverlay.b("onLMDOverlayFailedToOpen", hashMap);
    }

    @Override
    public final void n(j.o_2 menu) {
        z0_2 delegate = (z0_2) target;
        ActionMenuView actionBarView = delegate.r.a.r;
        // When this is true the panel is closed. Otherwise onMenuOpened runs only if
        // onPreparePanel returned true.
        boolean isActionMenu = actionBarView != null && actionBarView.K != null && actionBarView.K.f();
        if (isActionMenu) {
            delegate.s.onPanelClosed(108, menu);
        } else if (delegate.s.onPreparePanel(0, null, menu)) {
            delegate.s.onMenuOpened(108, menu);
        }
    }

    /**
     * Reads every key/value row of the provider into a map.
     */
    public final Object loadMap() {
        j3_2 instance = (j3_2) target;
        Cursor c = instance.a.query(instance.b, j3_2.i, null, null, null);
        // A null cursor yields the empty map instead of throwing.
        if (c == null) {
            return Collections.emptyMap();
        }
        try {
            int size = c.getCount();
            Map map;
            if (size == 0) {
                map = Collections.emptyMap();
            } else {
                // Up to 256 rows go into a q.b_2 of that size. Larger results go into a HashMap
                // with load factor 1, which holds size entries without resizing.
                map = size <= 256 ? new q.b_2(size) : new HashMap(size, 1.0f);

                while (c.moveToNext()) {
                    // Column 0 is the key and column 1 the value; when a key repeats, the later
                    // row's value wins.
                    map.put(c.getString(0), c.getString(1));
                }
            }
            return map;
        } finally {
            // The cursor is closed in every case, including when reading throws.
            c.close();
        }
    }

}
