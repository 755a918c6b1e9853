/*
 * An address bar widget: a multi-token autocomplete text view whose input connection keeps the
 * keyboard's action key and hands committed text to AddrBarConnectionWrapper.
 */
package info.lorberel.uweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

public class AddrBar extends MultiAutoCompleteTextView {

    public AddrBar(Context context) {
        super(context);
    }

    public AddrBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddrBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Remove IME_FLAG_NO_ENTER_ACTION flag from the addr bar.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Clearing the flag after the super call, which fills in outAttrs, lets the keyboard show
        // its action key (such as Go) instead of a plain newline key.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // Passing true makes the wrapper mutable, so its target connection can be replaced later
        // with setTarget.
        return new AddrBarConnectionWrapper(this, ic, true);
    }
}
