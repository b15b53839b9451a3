/*
 * Wraps a list of log requests so that batches compare, hash and print by the list's contents.
 */
package app.logevent;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends LogRequestBase
{
    /**
     * The list is held as passed, not copied, so later changes to the caller's list show through
     * equals and hashCode.
     */
    public final List logRequests;
    
    public BatchedLogRequest(final ArrayList logRequests) {
        this.logRequests = logRequests;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Any LogRequestBase is read as a BatchedLogRequest, and logRequests must be non-null for
        // the comparison to run.
        return o == this || (o instanceof LogRequestBase && this.logRequests.equals(((BatchedLogRequest)(LogRequestBase)o).logRequests));
    }
    
    @Override
    public final int hashCode() {
        return this.logRequests.hashCode() ^ 0xF4243;
    }
    
    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
