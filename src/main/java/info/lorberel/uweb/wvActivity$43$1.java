/*
 * Downloads realUrl to a file and posts a notification with the outcome and the file path. A GET
 * connection comes from the activity's authHttp_inner with cookieHost, and copyStream moves the
 * response body into the file.
 */
package info.lorberel.uweb;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;

class  wvActivity$43$1 implements Runnable
{
    final
    wvActivity$43 outer;

    final String cookieHost;
    final String fname;
    final String realUrl;

    wvActivity$43$1(wvActivity$43 outer, String realUrl, String cookieHost, String fname)
    {
        super();
        this.outer = outer;
        this.realUrl = realUrl;
        this.cookieHost = cookieHost;
        this.fname = fname;
    }

    @Override
    public void run()
    {
        final
        URLConnection con = outer.activity.authHttp_inner(null, "GET", realUrl, null, null, null, cookieHost, null, new String[0]);
        // A null connection ends the run silently, with no notification at all.
        if (con==null)
        {
            return;
        }

        String err="Download failed";
        byte[] buffer=new byte[1048576];
        String fullPath=fname;
        // Relative names go under /sdcard/Download/: report.pdf becomes
        // /sdcard/Download/report.pdf, while /tmp/x stays as given.
        if (!fname.startsWith("/"))
        {
            fullPath="/sdcard/Download/" + fname;
        }
        try (InputStream in=con.getInputStream(); FileOutputStream out = new FileOutputStream(fullPath, false))
        {
            outer.activity.copyStream(in,out,buffer);
            out.close();
            // Reached only if opening and copying throw nothing; any exception keeps the failure
            // text.
            err="Download completed";
        }
        catch (Exception e)
        {
        }

        wvActivity.sendNotification(outer.activity, wvActivity.STR_UWEB, err, fullPath, null, null);
    }
}
