/*
 * Insertion-ordered set of recent entries. add moves an entry already present to the newest end,
 * and trim drops the oldest entries until at most capacity remain. The deque keeps the order, and
 * the hash set gives fast membership checks.
 */
package app.quiz;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;

public final class RecentSet implements Iterable<DataEntry> {
   public final int capacity;
   public final ArrayDeque<DataEntry> entries;
   public final HashSet<DataEntry> lookup;

   public RecentSet(int capacity) {
      this.capacity = capacity;
      int size = capacity + 10;
      entries = new ArrayDeque(size);
      lookup = new HashSet(size);
   }

   public final void add(DataEntry entry) {
      // With capacity 0, nothing is ever stored; otherwise the size may exceed capacity until trim
      // runs.
      if (capacity == 0) {
         return;
      }
      if (lookup.remove(entry)) {
         entries.remove(entry);
      }
      entries.add(entry);
      lookup.add(entry);
   }

   public final void trim() {
      if (entries.size() - capacity <= 0) {
         return;
      }
      while (entries.size() > capacity) {
         Object removed = entries.removeFirst();
         lookup.remove(removed);
      }
   }

   @Override
   public final Iterator<DataEntry> iterator() {
      return entries.iterator();
   }
}
