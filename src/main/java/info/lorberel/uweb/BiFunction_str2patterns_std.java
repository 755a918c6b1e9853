/*
 * Offers the regex-pair parsing as a java.util.function.BiFunction.
 */
package info.lorberel.uweb;

import java.util.function.BiFunction;

class BiFunction_str2patterns_std extends BiFunction_str2patterns implements BiFunction<String,Object,Object> {
}
