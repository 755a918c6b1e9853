/*
 * When run, loads into the outer object's twv whatever realUrl it holds at that moment.
 */
package info.lorberel.uweb;

class  wvActivity$20$2 implements Runnable
{
    final
    wvActivity$20 outer;

    wvActivity$20$2(wvActivity$20 outer)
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
