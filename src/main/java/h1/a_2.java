package h1;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.dralerex.maps.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import util.AppConfig;

/**
 * Runs each startup initializer once and caches its result by class. The set b holds discovered
 * classes and the map a holds finished results.
 */
public final class a_2 {
   public static volatile a_2 d;
   public static final Object e = new Object();
   public final Context c;
   public final HashSet b;
   public final HashMap a;

   public a_2(Context context) {
      this.c = context.getApplicationContext();
      this.b = new HashSet();
      this.a = new HashMap();
   }

   /**
    * Double-checked locking. d is volatile so other threads see a fully built instance. Only the
    * first caller's context is kept.
    */
   public static a_2 c(Context context) {
      if (d == null) {
         synchronized (e) {
            if (d == null) {
               d = new a_2(context);
            }
         }
      }

      return d;
   }

   public final void a(Bundle bundle) {
      String startupValue = this.c.getString(R.string.androidx_startup);
      if (bundle != null) {
         try {
            HashSet initializing = new HashSet();
            for (String key : bundle.keySet()) {
               // Only keys whose value equals the startup string are used. A null bundle discovers
               // nothing.
               if (startupValue.equals(bundle.getString(key, (String) null))) {
                  Class component = Class.forName(key);
                  // Classes that are not b_2 are skipped silently.
                  if (b_2.class.isAssignableFrom(component)) {
                     this.b.add(component);
                  }
               }
            }

            for (Class component : (HashSet<Class>) this.b) {
               this.b(component, initializing);
            }
         } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
         }
      }
   }

   public final synchronized Object b(Class component, HashSet initializing) {
      boolean tracing = AppConfig.isTraceEnabled();
      try {
         if (tracing) {
            Trace.beginSection(component.getSimpleName());
         }

         // A class still in progress being reached again means it depends on itself.
         if (initializing.contains(component)) {
            String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
            throw new IllegalStateException(message);
         }

         Object result;
         // The check uses containsKey, so a null result is also cached and never recomputed.
         if (!this.a.containsKey(component)) {
            initializing.add(component);
            try {
               b_2 initializer = (b_2) component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.a();
               if (!dependencies.isEmpty()) {
                  for (Class dependency : (List<Class>) dependencies) {
                     if (!this.a.containsKey(dependency)) {
                        // A cycle found here is caught below and reaches the caller wrapped in
                        // StartupException.
                        this.b(dependency, initializing);
                     }
                  }
               }

               result = initializer.b(this.c);
               // The class leaves the in-progress set only on success, after all its dependencies
               // have finished.
               initializing.remove(component);
               this.a.put(component, result);
            } catch (Throwable throwable) {
               throw new StartupException(throwable);
            }
         } else {
            result = this.a.get(component);
         }

         return result;
      } finally {
         if (tracing) {
            Trace.endSection();
         }
      }
   }
}
