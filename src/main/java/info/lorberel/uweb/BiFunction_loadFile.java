/*
 * A map-style value function that builds script text for a configuration prefix. When the current
 * value is the empty-string literal, it reads the matching file or files from wvActivity.confDir
 * into the shared b1Buf and returns them decoded as UTF-8; any other value is returned unchanged.
 * With FLG_CSS clear it loads one .js file named from fileNames[15]. With FLG_CSS set it loads a
 * .js file and a .css file named from fileNames[16], and wraps the CSS in JSCode's cssadd head and
 * tail fragments.
 */
package info.lorberel.uweb;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

class BiFunction_loadFile implements BiFunction_gen<String,String> {
    static final int FLG_CSS=1;
    public int flg;
    wvActivity act;
    public BiFunction_loadFile(wvActivity act){this.act=act;}

    public String apply(String confPrex, String confFilestr) {
        // == compares references, so this matches the "" literal itself, not every zero-length
        // string.
        if(""==confFilestr) {
            // The shared static buffer is cleared first so that only this call's file contents are
            // decoded.
            wvActivity.b1Buf.clear();
            File confDir= wvActivity.confDir;
            boolean loadCss=0!=(flg&FLG_CSS);
            if(!loadCss){
                String jsFilename=wvActivity.fileNames[15]+confPrex+".js";
                File jsFile=new File(confDir, jsFilename);
                try {
                    wvActivity.readFile(wvActivity.b1Buf,jsFile);
                } catch (IOException ignored){}
            } else {
                String jsFilename = wvActivity.fileNames[16] + confPrex + ".js";
                File jsFile = new File(confDir, jsFilename);
                do {
                    // do/while(false) serves as a breakable block: a missing .js file skips
                    // straight to the CSS step.
                    if (!jsFile.exists()) break;
                    try {
                        wvActivity.readFile(wvActivity.b1Buf, jsFile);
                    } catch (IOException ignored) {
                    }
                } while (false);
                String cssFilename = wvActivity.fileNames[16] + confPrex + ".css";
                File cssFile = new File(confDir, cssFilename);
                // For prefix p, the result is the .js text followed by "{let n='uwebscss';", the
                // head fragment, the CSS text and the tail fragment.
                if (cssFile.exists()) {
                    wvActivity.b1Buf.put("{let n='uwebscss';".getBytes());
                    wvActivity.b1Buf.put(JSCode.jsFrags[JSCode.JSFRAG_cssadd_head]);
                    try {
                        wvActivity.readFile(wvActivity.b1Buf, cssFile);
                    } catch (IOException ignored) {
                    }
                    wvActivity.b1Buf.put(JSCode.jsFrags[JSCode.JSFRAG_cssadd_tail]);
                }
            }
            // flip sets the limit to the bytes written and the position to 0, so decode reads
            // exactly what was put.
            wvActivity.b1Buf.flip();
            confFilestr=StandardCharsets.UTF_8.decode(wvActivity.b1Buf).toString();
        }
        return confFilestr;
    }
}
