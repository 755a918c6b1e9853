/*
 * Wraps the address bar's input connection so that when the keyboard commits a lone newline, an
 * Enter key-down event is sent instead of inserting the text; all other text passes through to the
 * wrapped connection.
 */
package info.lorberel.uweb;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.TextAttribute;

class AddrBarConnectionWrapper extends InputConnectionWrapper {
    final AddrBar addrBar;
    AddrBarConnectionWrapper(AddrBar addrBar, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.addrBar = addrBar;
    }
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Only a commit of exactly "\n" is intercepted; longer text that contains a newline is
        // committed as is.
        if(text.equals("\n")) {
            // press the Enter or Go button in the IME
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // Returning false reports that the commit was not applied, so the newline never
            // reaches the editor.
            return false;
        }
        return super.commitText(text, newCursorPosition);
    }
    /**
     * Applies the same interception to the overload that carries a TextAttribute, which a keyboard
     * may call instead.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition, TextAttribute textAttribute) {
        if(text.equals("\n")) {
            // press the Enter button in the IME
            sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            return false;
        }
        return super.commitText(text, newCursorPosition, textAttribute);
    }
}
