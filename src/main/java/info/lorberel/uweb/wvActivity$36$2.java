/*
 * Holds the string js and, when run, passes it with the outer twv to the activity's loadJS method.
 */
package info.lorberel.uweb;

class  wvActivity$36$2 implements Runnable
{
    final
    wvActivity$36 outer;

    final
    String js;

    wvActivity$36$2(wvActivity$36 outer, String js)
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
