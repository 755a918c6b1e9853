/*
 * Holds the string js and, when run, passes it with the outer twv to the activity's loadJS method.
 */
package info.lorberel.uweb;

class  wvActivity$38$2 implements Runnable
{
    final
    wvActivity$38 outer;

    final
    String js;

    wvActivity$38$2(wvActivity$38 outer, String js)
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
