/*
 * Writes a NetworkConnectionInfo through a6.d_2 as two named fields, networkType and then
 * mobileSubtype, with descriptors created once when the class loads.
 */
package app.logevent;

import java.io.IOException;

public final class NetworkInfoEncoder implements a6.c_2
{
    public static final NetworkInfoEncoder INSTANCE;
    public static final a6.b_2 MOBILE_SUBTYPE_DESCRIPTOR;
    public static final a6.b_2 NETWORK_TYPE_DESCRIPTOR;
    
    static {
        INSTANCE = new NetworkInfoEncoder();
        NETWORK_TYPE_DESCRIPTOR = a6.b_2.a("networkType");
        MOBILE_SUBTYPE_DESCRIPTOR = a6.b_2.a("mobileSubtype");
    }
    
    /**
     * The casts throw unless o is a NetworkConnectionInfo and o2 is an a6.d_2. Field values are
     * passed on as they are, null included.
     */
    @Override
    public final void a(final Object o, final Object o2) throws IOException {
        final NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo)o;
        final a6.d_2 objectEncoderContext = (a6.d_2)o2;
        objectEncoderContext.a(NetworkInfoEncoder.NETWORK_TYPE_DESCRIPTOR, networkConnectionInfo.networkType);
        objectEncoderContext.a(NetworkInfoEncoder.MOBILE_SUBTYPE_DESCRIPTOR, networkConnectionInfo.mobileSubtype);
    }
}
