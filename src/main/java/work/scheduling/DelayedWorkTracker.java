/*
 * Holds a WorkScheduler, a PreferenceListener and a pending map that starts empty, all set once in
 * the constructor. TAG is its log tag, built by LogTags.
 */
package work.scheduling;

import prefs.PreferenceListener;

import java.util.HashMap;

import logging.LogTags;

public final class DelayedWorkTracker {
   public static final String TAG = LogTags.tag("DelayedWorkTracker");
   public final HashMap pending;
   public final PreferenceListener scheduler;
   public final WorkScheduler workScheduler;

   public DelayedWorkTracker(WorkScheduler workScheduler, PreferenceListener scheduler) {
      this.workScheduler = workScheduler;
      this.scheduler = scheduler;
      this.pending = new HashMap();
   }

}
