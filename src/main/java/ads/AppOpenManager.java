package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.ze;
import com.google.android.gms.internal.measurement.m3_2;

import java.lang.ref.WeakReference;

import k4.d2_2;
import k4.e3_2;
import k4.j0_2;
import k4.n_2;
import k4.p_2;
import k4.r_2;

import m4.z_2;

import quiz.view.LetterViewFiller;

public final class AppOpenManager {

    /**
     * Two slots, each matching one screen size to the listener for it, and shared by every
     * manager.
     */
    public static final m3_2 cache = new m3_2();

    public final AdManager adManager;

    public AppOpenListener listener;

    public AppOpenManager(AdManager adManager) {

        this.adManager = adManager;

    }

    public final void prepareForScreen(boolean instantNew) {

        Activity activity = this.adManager.activity;

        if(activity == null) return;

        // a loaded ad is replaced once it is four hours old
        if(listener == null || listener.shown || listener.loadedAd != null && !listener.shown && SystemClock.elapsedRealtime() - listener.loadedTime >= 14400000L) {

            AppOpenListener listener = null;

            m3_2 cache = AppOpenManager.cache;

            if(instantNew) {

                cache.B();

                Point pointToFind = LetterViewFiller.getScreenPoint(activity);

                int size = 2;
                int minDiff = Integer.MAX_VALUE;
                int leastElderEntityIndex = 0;

                int index = 0;

                for(; index < size; index++) {

                    if(pointToFind.equals(((Point[]) cache.s)[index])) {

                        listener = ((AppOpenListener[]) cache.t)[index];

                        break;

                    }

                    // width difference to the cached screen; an empty slot counts as zero
                    Point cachedPoint = ((Point[]) cache.s)[index];

                    // Only the widths are compared, and an empty slot wins ties because its
                    // difference of zero is the smallest possible.
                    int diff = cachedPoint == null ? 0 : Math.abs(pointToFind.x - cachedPoint.x);

                    if(diff < minDiff) {

                        leastElderEntityIndex = index;
                        minDiff = diff;

                    }

                }

                // A loop that finds no match ends with index equal to 2. The closest slot is then
                // reused and any old ad in it is dropped.
                if(index >= size) {

                    // no slot for this screen yet: reuse the closest one
                    if(((AppOpenListener[]) cache.t)[leastElderEntityIndex] != null) {

                        ((AppOpenListener[]) cache.t)[leastElderEntityIndex].loadedAd = null;

                    }

                    ((Point[]) cache.s)[leastElderEntityIndex] = pointToFind;

                    listener = ((AppOpenListener[]) cache.t)[leastElderEntityIndex] = new AppOpenListener(this);

                }

            } else {

                cache.B();

                Point pointToFind = LetterViewFiller.getScreenPoint(activity);

                for(int i = 0; i < 2; i++) {

                    if(pointToFind.equals(((Point[])cache.s)[i])) {

                        listener = ((AppOpenListener[])cache.t)[i];

                        break;

                    }

                }

            }

            this.listener = listener;

            // The reference is repointed so that load results reach this manager and not an
            // earlier one.
            if(this.listener != null && this.listener.loadedAd != null && !this.listener.shown && this.listener.managerRef.get() != this) {

                this.listener.managerRef = new WeakReference<>(this);

            }

        }

    }

    public final void loadAppOpen() {

        Activity activity = this.adManager.activity;

        prepareForScreen(true);

        if(activity == null || listener == null) return;

        h5.d_2.I();

        // A request is sent only when nothing is loaded, nothing has been shown and no request is
        // already running.
        if(listener.loadedAd == null && !listener.shown && !listener.loading) {

            String unitId = "YOUR_APP_OPEN_AD_UNIT_ID";

            listener.loading = true;

            d4.f_2 adRequest = AdManager.createAdRequest();

            Context applicationContext = activity.getApplicationContext();

            h5.d_2.m(applicationContext, "Context cannot be null.");

            // This must be called on the main thread.
            h5.d_2.h("#008 Must be called on the main UI thread.");

            ae.a(applicationContext);

            // The load runs on a background executor when the flags allow it, otherwise on this
            // thread through a remote ad.
            load: {

                if((Boolean) ze.d.m()) {

                    wd flag = ae.R8;

                    if((Boolean) r_2.d.c.a(flag)) {

                        gr.b.execute(new j.g_2(applicationContext, unitId, adRequest, listener, 4, 0));

                        break load;

                    }

                }

                d2_2 requestParcel = adRequest.a;

                nk adapterCreator = new nk();

                try {

                    e3_2 adSize = e3_2.f();

                    n_2 serviceClient = p_2.f.b;

                    j0_2 remoteAd = (j0_2) new k4.g_2(serviceClient, applicationContext, adSize, unitId, adapterCreator).d(applicationContext, false);

                    if(remoteAd != null) {

                        remoteAd.d3(new ma(listener, unitId));

                        remoteAd.q2(ck.v(applicationContext, requestParcel));

                    }

                } catch (RemoteException e) {

                    // A remote failure is only logged, and loading stays true, so later calls will
                    // not send another request.
                    z_2.l("#007 Could not call remote method.", e);

                }

            }

            return;

        }

        AdManager.logDebug("AppOpen Ad is loading or loaded");

    }

}
