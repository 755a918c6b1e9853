/*
 * When run, passes the outer object's twv and urlCallback, read at that moment, to the activity's
 * loadUrl method.
 */
package info.lorberel.uweb;

class  wvActivity$35$1 implements Runnable
{
    final
    wvActivity$35 outer;

    wvActivity$35$1(wvActivity$35 outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.activity.loadUrl(outer.twv, outer.urlCallback);
    }
}
