/*
 * Holds HTML text and a MIME type and, when run, loads them in UTF-8 into the outer object's twv.
 */
package info.lorberel.uweb;

class  wvActivity$24$1 implements Runnable
{
    final
    wvActivity$24 outer;

    final
    String html;
    final
    String mimetype;

    wvActivity$24$1(wvActivity$24 outer, String html, String mimetype)
    {
        super();
        this.outer = outer;
        this.html = html;
        this.mimetype = mimetype;
    }

    @Override
    public void run()
    {
        // The outer histUrl, read at run time, serves as both base and history URL.
        outer.twv.loadDataWithBaseURL(outer.histUrl, html, mimetype,"UTF-8", outer.histUrl);
    }
}
