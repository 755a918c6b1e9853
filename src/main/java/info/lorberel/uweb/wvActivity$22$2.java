/*
 * When run, loads into the outer object's twv whatever realUrl it holds at that moment.
 */
package info.lorberel.uweb;

class  wvActivity$22$2 implements Runnable
{
    final
    wvActivity$22 outer;

    wvActivity$22$2(wvActivity$22 outer)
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
