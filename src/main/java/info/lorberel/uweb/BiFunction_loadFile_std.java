/*
 * Adapts BiFunction_loadFile to java.util.function.BiFunction, reusing its apply unchanged.
 */
package info.lorberel.uweb;

import java.util.function.BiFunction;

class BiFunction_loadFile_std extends BiFunction_loadFile implements BiFunction<String, String, String> {
    public BiFunction_loadFile_std(wvActivity act) {super(act);}
}
