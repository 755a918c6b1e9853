/*
 * Holds a URL, HTML text and a MIME type and, when run, loads them into the outer object's twv.
 */
package info.lorberel.uweb;

class  wvActivity$20$1 implements Runnable
{
    final
    wvActivity$20 outer;

    final
    String url;
    final
    String html;
    final
    String mimetype;

    wvActivity$20$1(wvActivity$20 outer, String url, String html, String mimetype)
    {
        super();
        this.outer = outer;
        this.url = url;
        this.html = html;
        this.mimetype = mimetype;
    }

    @Override
    public void run()
    {
        // histUrl is read from outer when run, not captured at construction; the encoding is
        // always UTF-8.
        outer.twv.loadDataWithBaseURL(url, html, mimetype,"UTF-8", outer.histUrl);
    }
}
