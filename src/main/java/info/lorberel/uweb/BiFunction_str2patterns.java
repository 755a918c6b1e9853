/*
 * Parses a value of the form "regex1 regex2" into a two-element Pattern array; non-String values
 * and the "" literal are returned unchanged.
 */
package info.lorberel.uweb;

import java.util.regex.Pattern;

class BiFunction_str2patterns implements BiFunction_gen<String,Object> {
    public Object apply(String f, Object o) {
        if(""==o || !(o instanceof String))
            return o;
        String pts=(String)o;
        // the first space separates regex1 from regex2
        int foundIndex=pts.indexOf(' ');
        Pattern[]pp=new Pattern[2];
        int indexOfLastChar=pts.length();
        int indexAfterlast=indexOfLastChar--;
        try {
            int len0 = foundIndex;
            if (foundIndex >= 0) {//regex1+regex2
                if (foundIndex < indexOfLastChar)
                    pp[1] = Pattern.compile(pts.substring(foundIndex + 1));
            } else
                len0 = indexAfterlast;
            if (len0 > 0)//regex1
                pp[0] = Pattern.compile(pts.substring(0, len0));
        }catch (Exception e){}
        return pp;
    }
}
