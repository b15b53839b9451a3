/*
 * Startup runner: discoverAndInitialize scans a metadata Bundle for keys whose value equals the
 * androidx_startup string resource, keeps those naming Initializer classes in discovered, and
 * builds each through doInitialize. doInitialize creates an initializer, first builds its
 * unfinished dependencies recursively, then caches create(context) in initialized, so later
 * requests return the stored object. The initializing set passed down through one pass tracks
 * classes still being built, which is how cycles are detected.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.dralerex.maps.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Runs each startup initializer once and caches its result by class. The set discovered holds
 * discovered classes and the map initialized holds finished results.
 */
public final class AppInitializer {
   public static volatile AppInitializer instance;
   public static final Object LOCK = new Object();
   public final Context context;
   public final HashSet discovered;
   public final HashMap initialized;

   public AppInitializer(Context context) {
      this.context = context.getApplicationContext();
      this.discovered = new HashSet();
      this.initialized = new HashMap();
   }

   /**
    * Double-checked locking. instance is volatile so other threads see a fully built instance. Only
    * the first caller's context is kept.
    */
   public static AppInitializer getInstance(Context context) {
      if (instance == null) {
         synchronized (LOCK) {
            if (instance == null) {
               instance = new AppInitializer(context);
            }
         }
      }

      return instance;
   }

   public final void discoverAndInitialize(Bundle bundle) {
      String startupValue = this.context.getString(R.string.androidx_startup);
      // A null bundle does nothing; an unknown class name stops the whole pass with
      // StartupException.
      if (bundle != null) {
         try {
            HashSet initializing = new HashSet();
            for (String key : bundle.keySet()) {
               // Passing null as the default means non-string values never match.
               if (startupValue.equals(bundle.getString(key, (String) null))) {
                  Class component = Class.forName(key);
                  // Classes that are not Initializers are skipped silently.
                  if (Initializer.class.isAssignableFrom(component)) {
                     this.discovered.add(component);
                  }
               }
            }

            // discovered also keeps classes from earlier calls; those already in initialized just
            // return their cached result.
            for (Class component : (HashSet<Class>) this.discovered) {
               this.doInitialize(component, initializing);
            }
         } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
         }
      }
   }

   public final synchronized Object doInitialize(Class component, HashSet initializing) {
      boolean tracing = androidx.tracing.Trace.isEnabled();
      try {
         if (tracing) {
            Trace.beginSection(component.getSimpleName());
         }

         // Example: A depends on B and B depends on A; A is still in initializing when B asks for
         // it, so this throws, and the outer call's catch wraps it in StartupException.
         if (initializing.contains(component)) {
            String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
            throw new IllegalStateException(message);
         }

         Object result;
         if (!this.initialized.containsKey(component)) {
            initializing.add(component);
            try {
               // Needs a no-argument constructor; any failure here, in dependencies or in create
               // is rethrown as StartupException.
               Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if (!dependencies.isEmpty()) {
                  for (Class dependency : (List<Class>) dependencies) {
                     if (!this.initialized.containsKey(dependency)) {
                        this.doInitialize(dependency, initializing);
                     }
                  }
               }

               result = initializer.create(this.context);
               // The class leaves initializing only after create succeeds, and only then is its
               // result cached.
               initializing.remove(component);
               this.initialized.put(component, result);
            } catch (Throwable throwable) {
               throw new StartupException(throwable);
            }
         } else {
            result = this.initialized.get(component);
         }

         return result;
      } finally {
         if (tracing) {
            Trace.endSection();
         }
      }
   }
}
