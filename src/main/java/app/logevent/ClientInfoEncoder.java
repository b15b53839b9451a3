/*
 * Writes a ClientInfo through a6.d_2 as two named fields, clientType and then androidClientInfo,
 * using descriptors built once in the static initializer.
 */
package app.logevent;

import java.io.IOException;

public final class ClientInfoEncoder implements a6.c_2
{
    public static final a6.b_2 ANDROID_CLIENT_INFO_DESCRIPTOR;
    public static final a6.b_2 CLIENT_TYPE_DESCRIPTOR;
    public static final ClientInfoEncoder INSTANCE;
    
    static {
        INSTANCE = new ClientInfoEncoder();
        CLIENT_TYPE_DESCRIPTOR = a6.b_2.a("clientType");
        ANDROID_CLIENT_INFO_DESCRIPTOR = a6.b_2.a("androidClientInfo");
    }
    
    /**
     * o must be a ClientInfo and o2 an a6.d_2, or the casts throw. IOException is declared and is
     * not caught here.
     */
    @Override
    public final void a(final Object o, final Object o2) throws IOException {
        final ClientInfo clientInfo = (ClientInfo)o;
        final a6.d_2 objectEncoderContext = (a6.d_2)o2;
        objectEncoderContext.a(ClientInfoEncoder.CLIENT_TYPE_DESCRIPTOR, clientInfo.clientType);
        objectEncoderContext.a(ClientInfoEncoder.ANDROID_CLIENT_INFO_DESCRIPTOR, clientInfo.androidClientInfo);
    }
}
