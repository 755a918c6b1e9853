/*
 * When run, passes the outer object's text to the activity's wvSpeak method.
 */
package info.lorberel.uweb;

class  wvActivity$61$1 implements Runnable
{
    final
    wvActivity$61 outer;

    wvActivity$61$1(wvActivity$61 outer)
    {
        super();
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.activity.wvSpeak(outer.text);
    }
}
