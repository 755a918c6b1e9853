/*
 * Runs the activity's onCreate_init on a separate thread, then stores the given ua in uaStrs[0].
 */
package info.lorberel.uweb;

class WVActivityInit extends Thread {
    wvActivity activity;
    String ua;
    public WVActivityInit(wvActivity activity, String ua) {
        this.activity = activity;
        this.ua = ua;
    }
    public void run() {
        activity.onCreate_init();
        // Assigned only after onCreate_init returns, and on this thread rather than the caller's.
        activity.uaStrs[0] = ua;
    }
}
