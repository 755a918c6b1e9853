/*
 * When run, loads the captured HTML as text/html in UTF-8 into the outer twv, with outer url as
 * base and history URL.
 */
package info.lorberel.uweb;

class  wvActivity$30$1 implements Runnable
{
    final
    wvActivity$30 outer;

    final
    String html;
    wvActivity$30$1(wvActivity$30 outer, String html)
    {
        super();
        this.outer = outer;
        this.html = html;
    }

    @Override
    public void run()
    {
        outer.twv.loadDataWithBaseURL(outer.url, html, "text/html", "UTF-8", outer.url);
    }
}
