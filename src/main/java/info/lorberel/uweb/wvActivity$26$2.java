/*
 * When run, loads into the outer object's twv whatever realUrl it holds at that moment.
 */
package info.lorberel.uweb;

class  wvActivity$26$2 implements Runnable
{
    final
    wvActivity$26 outer;

    wvActivity$26$2(wvActivity$26 outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.twv.loadUrl(outer.realUrl);
    }
}
