/*
 * Exposes loadString to page JavaScript through the WebView bridge; it returns one fixed HTML
 * paragraph for any non-null argument.
 */
package info.lorberel.uweb;

import android.webkit.JavascriptInterface;

class JSInterface {
	TorWebView wview;
	wvActivity activity;
	public JSInterface(wvActivity activity, TorWebView wview) {
		this.activity = activity;
		this.wview = wview;
	}
   @JavascriptInterface
    public String loadString(String param) {
        param.length(); // rejects a null argument
        return "<p>Hello world!</p>";
    }
}
