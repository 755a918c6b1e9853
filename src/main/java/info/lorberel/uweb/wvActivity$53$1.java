/*
 * Holds a URL and, when run, passes it with the activity's wv to the activity's loadUrl method.
 */
package info.lorberel.uweb;

class  wvActivity$53$1 implements Runnable
{
    final
    wvActivity$53 outer;

    final String url;

    wvActivity$53$1(wvActivity$53 outer, String url)
    {
        super();
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run()
    {
        outer.activity.loadUrl(outer.activity.wv,url);
    }
}
