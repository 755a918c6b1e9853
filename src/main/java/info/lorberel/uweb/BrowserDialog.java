/*
 * Sets a dialog window's width, letting its height wrap its content.
 */
package info.lorberel.uweb;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

public class BrowserDialog {
    public static void setDialogSize(Dialog dialog, int width) {
        Window window = dialog.getWindow();
        // A dialog without a window is left unchanged.
        if(window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
