/*
 * Dialog click handler that saves textRet to a file under confDir, named by FOLDER_bookmark
 * followed by the text typed into the EditText.
 */
package info.lorberel.uweb;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class  wvActivity$65$1 implements DialogInterface.OnClickListener
{
    final
    wvActivity$65 outer;

    final
    EditText edittextV;

    final
    String textRet;

    wvActivity$65$1(wvActivity$65 outer, EditText text, String textRet)
    {
        super();
        this.outer = outer;
        this.edittextV = text;
        this.textRet = textRet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String s=edittextV.getText().toString();
        String fn=wvActivity.FOLDER_bookmark + s;
        // Parent folders are made first when the joined name has a slash past index 0: a name
        // x/y/z creates folder x/y.
        int i=fn.lastIndexOf('/');
        if (i>0)
        {
            File d = new File(wvActivity.confDir, fn.substring(0,i));
            d.mkdirs();
        }
        File f = new File(wvActivity.confDir, fn);
        try
        {
            // Append false replaces any existing file; an I/O error shows a toast with the
            // exception message instead.
            FileOutputStream fos = new FileOutputStream(f, false);
            fos.write(textRet.getBytes());
            fos.close();
        }
        catch (IOException e)
        {
            Toast.makeText(edittextV.getContext(), "Save failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
