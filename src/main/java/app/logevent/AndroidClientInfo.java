/*
 * Holds one immutable snapshot of Android device and app descriptors in twelve nullable fields,
 * each set once by the constructor. Two instances are equal when every field pair is equal or both
 * are null. hashCode mixes the same twelve fields, so equal instances hash alike. toString lists
 * every field in constructor order.
 */
package app.logevent;

public final class AndroidClientInfo extends AndroidClientInfoBase
{
    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    /**
     * sdkVersion is the only field that is not a String; as an Integer it may be null, and it is
     * compared with equals, not ==.
     */
    public final Integer sdkVersion;
    
    /**
     * Parameters arrive in a different order from the field declarations, sdkVersion first and
     * applicationBuild last. No argument is checked, so any of them may be null.
     */
    public AndroidClientInfo(final Integer sdkVersion, final String model, final String hardware, final String device, final String product, final String osBuild, final String manufacturer, final String fingerprint, final String locale, final String country, final String mccMnc, final String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }
    
    /**
     * Fields are compared in constructor order, and the first mismatch returns false at once. Each
     * labeled block exits through break when its pair matches and falls through to return false
     * otherwise.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any object that is an AndroidClientInfoBase is treated as an AndroidClientInfo, and its
        // fields are read directly; anything else, including null, gives false.
        if (o instanceof AndroidClientInfoBase) {
            final AndroidClientInfoBase androidClientInfoBase = (AndroidClientInfoBase)o;
            final AndroidClientInfo androidClientInfo = (AndroidClientInfo)androidClientInfoBase;
            sdkVersionMatches: {
                // Null-safe field test: a non-null value must equal the other's, and a null value
                // matches only another null. For example sdkVersion 30 against 30 breaks out and
                // goes on, 30 against null returns false, and null against null goes on.
                if (this.sdkVersion != null) {
                    if (this.sdkVersion.equals(androidClientInfo.sdkVersion)) {
                        break sdkVersionMatches;
                    }
                }
                else if (androidClientInfo.sdkVersion == null) {
                    break sdkVersionMatches;
                }
                return false;
            }
            modelMatches: {
                if (this.model != null) {
                    if (this.model.equals(androidClientInfo.model)) {
                        break modelMatches;
                    }
                }
                else if (androidClientInfo.model == null) {
                    break modelMatches;
                }
                return false;
            }
            hardwareMatches: {
                if (this.hardware != null) {
                    if (this.hardware.equals(androidClientInfo.hardware)) {
                        break hardwareMatches;
                    }
                }
                else if (androidClientInfo.hardware == null) {
                    break hardwareMatches;
                }
                return false;
            }
            deviceMatches: {
                if (this.device != null) {
                    if (this.device.equals(androidClientInfo.device)) {
                        break deviceMatches;
                    }
                }
                else if (androidClientInfo.device == null) {
                    break deviceMatches;
                }
                return false;
            }
            productMatches: {
                if (this.product != null) {
                    if (this.product.equals(androidClientInfo.product)) {
                        break productMatches;
                    }
                }
                else if (androidClientInfo.product == null) {
                    break productMatches;
                }
                return false;
            }
            osBuildMatches: {
                if (this.osBuild != null) {
                    if (this.osBuild.equals(androidClientInfo.osBuild)) {
                        break osBuildMatches;
                    }
                }
                else if (androidClientInfo.osBuild == null) {
                    break osBuildMatches;
                }
                return false;
            }
            manufacturerMatches: {
                if (this.manufacturer != null) {
                    if (this.manufacturer.equals(androidClientInfo.manufacturer)) {
                        break manufacturerMatches;
                    }
                }
                else if (androidClientInfo.manufacturer == null) {
                    break manufacturerMatches;
                }
                return false;
            }
            fingerprintMatches: {
                if (this.fingerprint != null) {
                    if (this.fingerprint.equals(androidClientInfo.fingerprint)) {
                        break fingerprintMatches;
                    }
                }
                else if (androidClientInfo.fingerprint == null) {
                    break fingerprintMatches;
                }
                return false;
            }
            localeMatches: {
                if (this.locale != null) {
                    if (this.locale.equals(androidClientInfo.locale)) {
                        break localeMatches;
                    }
                }
                else if (androidClientInfo.locale == null) {
                    break localeMatches;
                }
                return false;
            }
            countryMatches: {
                if (this.country != null) {
                    if (this.country.equals(androidClientInfo.country)) {
                        break countryMatches;
                    }
                }
                else if (androidClientInfo.country == null) {
                    break countryMatches;
                }
                return false;
            }
            mccMncMatches: {
                if (this.mccMnc != null) {
                    if (this.mccMnc.equals(androidClientInfo.mccMnc)) {
                        break mccMncMatches;
                    }
                }
                else if (androidClientInfo.mccMnc == null) {
                    break mccMncMatches;
                }
                return false;
            }
            // The last field needs no label, because its comparison is the method's result.
            if (this.applicationBuild == null) {
                return androidClientInfo.applicationBuild == null;
            }
            return this.applicationBuild.equals(androidClientInfo.applicationBuild);
        }
        return false;
    }
    
    /**
     * Reads the same fields as equals, so equal objects get equal hashes; a null field counts as
     * 0.
     */
    @Override
    public final int hashCode() {
        // The seed 0xF4243 is 1000003 in decimal, the same multiplier used at every later step.
        // Each step XORs in one field's hash and then multiplies, and int overflow simply wraps.
        int result = ((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 0xF4243) * 1000003;
        result = (result ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        result = (result ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        result = (result ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        result = (result ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        result = (result ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        result = (result ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        result = (result ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        result = (result ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        result = (result ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        result = (result ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        // applicationBuild is XORed in without a final multiply. With all twelve fields null every
        // field hash is 0, so the result is 1000003 raised to the twelfth power, wrapped to 32
        // bits.
        return (this.applicationBuild != null ? this.applicationBuild.hashCode() : 0) ^ result;
    }
    
    @Override
    public final String toString() {
        // Null fields print as the text null, and the output follows constructor order, for
        // example AndroidClientInfo{sdkVersion=30, model=null, ...}.
        return new StringBuilder("AndroidClientInfo{sdkVersion=").append((Object)this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale).append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc).append(", applicationBuild=").append(this.applicationBuild).append("}").toString();
    }
}
