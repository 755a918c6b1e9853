/*
 * Offers the same String-to-DomainAttributes conversion as a java.util.function.BiFunction.
 */
package info.lorberel.uweb;

import java.util.function.BiFunction;

class BiFunction_str2domainattrs_std extends BiFunction_str2domainattrs implements BiFunction<String,Object,Object> {
    public BiFunction_str2domainattrs_std() {}
}
