/*
 * When run, loads the captured HTML into the outer object's view, with shownUrl as both base and
 * history URL.
 */
package info.lorberel.uweb;

class  wvActivity$27$1 implements Runnable
{
    final
    wvActivity$27 outer;

    final
    String html;
    wvActivity$27$1(wvActivity$27 outer, String html)
    {
        super();
        this.outer = outer;
        this.html = html;
    }

    @Override
    public void run()
    {
        outer.view.loadDataWithBaseURL(outer.shownUrl,this.html,"text/html","UTF-8", outer.shownUrl);
    }
}
