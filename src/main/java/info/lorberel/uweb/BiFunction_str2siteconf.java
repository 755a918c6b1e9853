/*
 * Turns a hex string value into a SiteConfig for the activity. The "" literal or unparsable text
 * maps to null, and non-String values pass through.
 */
package info.lorberel.uweb;

class BiFunction_str2siteconf implements BiFunction_gen<String,Object> {
    wvActivity act;
    public BiFunction_str2siteconf(wvActivity act){this.act=act;}
    public Object apply(String f, Object o) {
        if (""==o){
            return null;
        } else if(o instanceof String){
            long v;
            // For example, "1f" parses to 31; a value above 7fffffffffffffff fails to parse and
            // gives null.
            try {v=Long.parseLong((String) o, 16);}catch (Exception e){return null;}
            return new SiteConfig(act, v);
        }
        return o;
    }
}
