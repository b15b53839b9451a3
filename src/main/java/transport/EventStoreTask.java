// Datatransport code (an SQLite event-store task) that R8 had merged into app.billing.PurchaseTask: a library copy, out of the build.
package transport;

import java.util.Map;
import java.util.Set;

import y3.h_2;
import y3.i_2;

import z3.k_2;

/**
 * b() chooses its work by kind, reading target and argument as the types that kind needs.
 */
public final class EventStoreTask implements a4.a_2 {
    public final Object target;
    public final int kind;
    public final Object argument;

    @Override
    public final Object b() {
        // Kind 1 deletes the event rows whose ids are in argument; every other kind records one
        // h_2 per map entry.
        switch (kind) {
        case 1: {
            i_2 writer = (i_2) target;
            Iterable vals = (Iterable) argument;
            k_2 base = (k_2) writer.c;
            String hash;
            // An empty id collection runs no statement.
            if (vals.iterator().hasNext()) {
                hash = "DELETE FROM events WHERE _id in " + k_2.g(vals);
                base.a().compileStatement(hash).execute();
            }
            return null;
        }
        default: {
            i_2 writer = (i_2) target;
            Map map = (Map) argument;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Each value must be an Integer, which is widened to a long id; any other type
                // throws ClassCastException.
                long id = ((Integer) entry.getValue()).intValue();
                // Every entry is recorded with the same reason, INVALID_PAYLOD, and its key is
                // passed as the h_2's string.
                w3.c_2 reason = w3.c_2.INVALID_PAYLOD;
                String key = (String) entry.getKey();
                k_2 base = (k_2) writer.i;
                base.d(new h_2(id, key, reason));
            }
            return null;
        }
        }
    }
}
