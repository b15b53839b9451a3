/*
 * Pairs a client type with optional Android details. Equality, hashing and text all use both
 * fields, and either field may be null.
 */
package app.logevent;

public final class ClientInfo extends ClientInfoBase
{
    public final AndroidClientInfoBase androidClientInfo;
    public final ClientType clientType;
    
    public ClientInfo(final ClientType clientType, final AndroidClientInfoBase androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any ClientInfoBase is read as a ClientInfo; null or any other type gives false.
        if (o instanceof ClientInfoBase) {
            final ClientInfoBase clientInfoBase = (ClientInfoBase)o;
            final ClientInfo clientInfo = (ClientInfo)clientInfoBase;
            // clientType must match, or both must be null, before androidClientInfo is compared; a
            // mismatch returns false here.
            clientTypeMatches: {
                if (this.clientType != null) {
                    if (this.clientType.equals(clientInfo.clientType)) {
                        break clientTypeMatches;
                    }
                }
                else if (clientInfo.clientType == null) {
                    break clientTypeMatches;
                }
                return false;
            }
            if (this.androidClientInfo == null) {
                return clientInfo.androidClientInfo == null;
            }
            return this.androidClientInfo.equals(clientInfo.androidClientInfo);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 equals the multiplier 1000003. With both fields null the result is 1000003
        // squared, wrapped to int, which is -721379959.
        return (((this.clientType == null) ? 0 : this.clientType.hashCode()) ^ 0xF4243) * 1000003 ^ ((this.androidClientInfo != null) ? this.androidClientInfo.hashCode() : 0);
    }
    
    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
