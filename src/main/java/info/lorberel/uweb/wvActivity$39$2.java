/*
 * Holds the string js and, when run, passes it with the outer twv to the activity's loadJS method.
 */
package info.lorberel.uweb;

class  wvActivity$39$2 implements Runnable
{
    final
    wvActivity$39 outer;

    final
    String js;

    wvActivity$39$2(wvActivity$39 outer, String js)
    {
        super();
        this.outer = outer;
        this.js = js;
    }

    @Override
    public void run()
    {
        outer.activity.loadJS(outer.twv,js);
    }
}
