/*
 * Writes a BatchedLogRequest's list under the single descriptor logRequest, which is created once
 * when the class loads.
 */
package app.logevent;

import java.io.IOException;

public final class LogRequestEncoder implements a6.c_2
{
    public static final LogRequestEncoder INSTANCE;
    public static final a6.b_2 LOG_REQUEST_DESCRIPTOR;
    
    static {
        INSTANCE = new LogRequestEncoder();
        LOG_REQUEST_DESCRIPTOR = a6.b_2.a("logRequest");
    }
    
    /**
     * The whole list is handed to a6.d_2.a in one call, not element by element. o must be a
     * BatchedLogRequest, or the cast throws.
     */
    @Override
    public final void a(final Object o, final Object o2) throws IOException {
        ((a6.d_2)o2).a(LogRequestEncoder.LOG_REQUEST_DESCRIPTOR, ((BatchedLogRequest)((LogRequestBase)o)).logRequests);
    }
}
