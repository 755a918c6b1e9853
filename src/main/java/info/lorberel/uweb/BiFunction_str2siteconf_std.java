/*
 * Offers the hex-to-SiteConfig conversion as a java.util.function.BiFunction bound to the given
 * activity.
 */
package info.lorberel.uweb;

import java.util.function.BiFunction;

class BiFunction_str2siteconf_std extends BiFunction_str2siteconf implements BiFunction<String,Object,Object> {
    public BiFunction_str2siteconf_std(wvActivity act) {
        super(act);
    }
}
