/*
 * Holds one log event: two long timestamps, an optional event code, a byte payload with a string
 * alternative, a timezone offset and optional network details. equals and hashCode cover all seven
 * fields and compare the byte array by content. toString prints the array's elements.
 */
package app.logevent;

import java.util.Arrays;

public final class LogEvent extends LogEventBase
{
    public final Integer eventCode;
    public final long eventTimeMs;
    public final long eventUptimeMs;
    public final NetworkConnectionInfoBase networkConnectionInfo;
    /**
     * The array is kept by reference, not copied, so changing it after construction changes this
     * event's equality and hash.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    
    /**
     * Parameter order differs from field order: eventTimeMs, eventCode and eventUptimeMs come
     * first, and networkConnectionInfo comes last.
     */
    public LogEvent(final long eventTimeMs, final Integer eventCode, final long eventUptimeMs, final byte[] sourceExtension, final String sourceExtensionJsonProto3, final long timezoneOffsetSeconds, final NetworkConnectionInfoBase networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any LogEventBase is read as a LogEvent. The primitive eventTimeMs check runs first and
        // returns false on a mismatch.
        if (o instanceof LogEventBase) {
            final LogEventBase logEventBase = (LogEventBase)o;
            final LogEvent logEvent = (LogEvent)logEventBase;
            if (this.eventTimeMs != logEvent.eventTimeMs) {
                return false;
            }
            eventCodeMatches: {
                if (this.eventCode != null) {
                    if (this.eventCode.equals(logEvent.eventCode)) {
                        break eventCodeMatches;
                    }
                }
                else if (logEvent.eventCode == null) {
                    break eventCodeMatches;
                }
                return false;
            }
            // Arrays.equals compares contents, so two distinct arrays with the same bytes match,
            // and two null arrays also match; a null array does not match an empty one.
            if (this.eventUptimeMs != logEvent.eventUptimeMs || !Arrays.equals(this.sourceExtension, (logEventBase instanceof LogEvent) ? ((LogEvent)logEventBase).sourceExtension : logEvent.sourceExtension)) {
                return false;
            }
            // Null-safe string test: null matches only null, and otherwise equals decides.
            if ((this.sourceExtensionJsonProto3 == null) ? (logEvent.sourceExtensionJsonProto3 != null) : (!this.sourceExtensionJsonProto3.equals(logEvent.sourceExtensionJsonProto3))) {
                return false;
            }
            if (this.timezoneOffsetSeconds != logEvent.timezoneOffsetSeconds) {
                return false;
            }
            if (this.networkConnectionInfo == null) {
                return logEvent.networkConnectionInfo == null;
            }
            return this.networkConnectionInfo.equals(logEvent.networkConnectionInfo);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high 32 bits into its low 32. For
        // eventTimeMs 4294967297 (2^32 + 1) both halves are 1, so the result is 0.
        final long eventTimeMs = this.eventTimeMs;
        final int n = (int)(eventTimeMs ^ eventTimeMs >>> 32);
        int hashCode;
        if (this.eventCode == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.eventCode.hashCode();
        }
        final long eventUptimeMs = this.eventUptimeMs;
        // Arrays.hashCode hashes by content and gives 0 for a null array, which agrees with the
        // content test in equals.
        final int hashCode2 = Arrays.hashCode(this.sourceExtension);
        int hashCode3;
        if (this.sourceExtensionJsonProto3 == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = this.sourceExtensionJsonProto3.hashCode();
        }
        final long timezoneOffsetSeconds = this.timezoneOffsetSeconds;
        final int n2 = (int)(timezoneOffsetSeconds ^ timezoneOffsetSeconds >>> 32);
        int hashCode4;
        if (this.networkConnectionInfo == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = this.networkConnectionInfo.hashCode();
        }
        // Fields are mixed in the same order as equals: XOR in one hash, multiply by 1000003, and
        // repeat. networkConnectionInfo is XORed in last without a multiply.
        int result = ((n ^ 0xF4243) * 1000003 ^ hashCode) * 1000003;
        result = ((result ^ (int)(eventUptimeMs ^ eventUptimeMs >>> 32)) * 1000003 ^ hashCode2) * 1000003;
        result = (result ^ hashCode3) * 1000003;
        return (result ^ n2) * 1000003 ^ hashCode4;
    }
    
    @Override
    public final String toString() {
        // Arrays.toString prints the byte values, such as [1, 2], or null for a null array; the
        // other fields print directly.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
}
