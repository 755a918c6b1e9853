/*
 * When run, loads htmlT as text/html in UTF-8 into the outer twv, with outer url as base and
 * history URL.
 */
package info.lorberel.uweb;

class  wvActivity$38$1 implements Runnable
{
    final
    wvActivity$38 outer;

    final
    String htmlT;
    wvActivity$38$1(wvActivity$38 outer, String htmlT)
    {
        super();
        this.outer = outer;
        this.htmlT = htmlT;
    }

    @Override
    public void run()
    {
        outer.twv.loadDataWithBaseURL(outer.url, htmlT, "text/html", "UTF-8", outer.url);
    }
}
