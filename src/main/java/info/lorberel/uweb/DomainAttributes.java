/*
 * Splits a semicolon-separated domain setting into an optional address, an optional cookie domain
 * and response header entries; an empty string only sets FLG_EMPTY.
 */
package info.lorberel.uweb;

class DomainAttributes {
    public static final int FLG_EMPTY = 1;
    String ip;
    String cookieDomain;
    String[] responseHeaders;
    int flag;
    DomainAttributes(String attr) {
      flag = 0; //none
      int len = attr.length();
      if (len == 0) { flag = FLG_EMPTY;  return;}
      this.ip = null;
      this.cookieDomain = null;
      this.responseHeaders = null;
      int pos=0;
      char c = attr.charAt(0);
      // A leading '[' or a digit 1-9 marks an address part; a leading '0' does not.
      if ('[' == c || (c>'0' && c<='9') ) {
        int pos2 = attr.indexOf(';');
        if (pos2 < 0) { this.ip = attr; return; }
        this.ip = attr.substring(0, pos2); //[?.?.?.?]:? [::1]:?
        pos = pos2+1;
        if ( pos >= len) return;
      }
      c = attr.charAt(pos); // response header names start with an uppercase letter
      // A segment that doesn't start with A-Z is the cookie domain; everything after it becomes
      // header entries.
      if (c > 'Z' || c < 'A') {
        int pos2 = attr.indexOf(';', pos);
        if (pos2 < 0) { this.cookieDomain = attr.substring(pos); return; }
        this.cookieDomain = attr.substring(pos, pos2);
        pos = pos2+1;
      }
      this.responseHeaders = attr.substring(pos).split(";");
    }
};
