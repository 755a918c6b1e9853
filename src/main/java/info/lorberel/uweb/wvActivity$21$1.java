/*
 * When run, loads the captured HTML into the outer object's view, using internalUrl as both base
 * and history URL.
 */
package info.lorberel.uweb;

class  wvActivity$21$1 implements Runnable
{
    final
    wvActivity$21 outer;

    final
    String html;

    wvActivity$21$1(wvActivity$21 outer, String html)
    {
        super();
        this.outer = outer;
        this.html = html;
    }

    @Override
    public void run()
    {
        outer.view.loadDataWithBaseURL(outer.internalUrl,html,"text/html","UTF-8", outer.internalUrl);
    }
}
