/*
 * Turns a stored String value into a DomainAttributes object and passes any non-String value
 * through unchanged.
 */
package info.lorberel.uweb;

class BiFunction_str2domainattrs implements BiFunction_gen<String,Object> {
    public BiFunction_str2domainattrs() {}

    public Object apply(String f, Object o) {
        if(o instanceof String)
            return new DomainAttributes((String) o);
        else
            return o;
    }
}
