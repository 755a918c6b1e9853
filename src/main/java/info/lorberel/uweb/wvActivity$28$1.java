/*
 * When run, shows a short toast on the outer activity with the captured response code.
 */
package info.lorberel.uweb;

import android.widget.Toast;

class  wvActivity$28$1 implements Runnable
{
    final
    wvActivity$28 outer;

    final
    int responseCode;
    wvActivity$28$1(wvActivity$28 outer, int responseCode)
    {
        super();
        this.outer = outer;
        this.responseCode = responseCode;
    }

    @Override
    public void run()
    {
        // For a code of 200 the text reads Upload done:200, with no space.
        Toast.makeText(outer.activity,"Upload done:"+ responseCode,Toast.LENGTH_SHORT).show();
    }
}
