/*
 * A WebView subclass that adds nothing; its constructor lets layouts inflate it.
 */
package info.lorberel.uweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TorWebView extends WebView {

    public TorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
