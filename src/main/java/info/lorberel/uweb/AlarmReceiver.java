/*
 * Handles a broadcast that carries a text line in the uweb.line extra and dispatches it by length
 * and prefix. A line of 7 or more characters runs as an internal command when it starts with '@',
 * and otherwise opens in wvActivity. A shorter, non-empty line becomes a notification with the
 * alarm sound. Internal commands and notifications run only when wvActivity.crond(context) returns
 * true; plain links open regardless.
 */
package info.lorberel.uweb;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import java.io.IOException;

public class AlarmReceiver extends BroadcastReceiver {

    public AlarmReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry the uweb.line extra.
        String line = intent.getExtras().getString("uweb.line");
        // longer lines are links; short ones are notification messages
        int linelen=line.length();
        // For example, "@c:ls -l" (8 characters) reaches internalLink as "c:ls -l", while "ping"
        // (4 characters) becomes a notification.
        if(linelen>6){
            if('@'==line.charAt(0)) // '@' prefix: internal link
            {
                String linkStr=line.substring(1);
                if(wvActivity.crond(context)) {
                    internalLink(context, linkStr);
                }
            } else // wvLink
                wvLink(context, line);
        } else if(wvActivity.crond(context) && linelen>0)
            sendNotification(context,line);
    }

    /**
     * Posts messageBody through wvActivity.sendNotification using the default alarm ringtone and
     * Notification's default audio attributes.
     */
    public static void sendNotification(Context context, String messageBody) {
        wvActivity.sendNotification(context,"uwebcron","cron",messageBody, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    /**
     * Sets bit 2 of wvActivity.webviewFlg0 before launch, then passes the link as EXTRA_TEXT.
     * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
     */
    void wvLink(Context context, String link) {
        wvActivity.webviewFlg0|= 2;
        Intent wvIntent = new Intent(context, wvActivity.class);
        wvIntent.putExtra(Intent.EXTRA_TEXT, link);
        wvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(wvIntent);
    }

    void internalLink(Context context, String str) {
        char c=str.charAt(0);
        if ('!' == c) {
            String cmd = str.substring(1);
            // Starts the command through wvActivity.getCmdProcess in the files directory and
            // closes all three of its streams at once, without waiting for the process.
            try {
                Process process = wvActivity.getCmdProcess(cmd, context.getFilesDir());
                process.getErrorStream().close();
                process.getInputStream().close();
                process.getOutputStream().close();
            } catch (IOException e) {
            }
        } else if(':' == str.charAt(1)) {
            // "c:" passes the rest to termux_execute; any other single letter followed by ':' is
            // opened as a link.
            if('c'==c) { //excuteCmd: cmd
                String cmd=str.substring(2);
                wvActivity.termux_execute(context, cmd);
            } else
                wvLink(context, str);
        } else if(':' == c || ':' == str.charAt(5) || ':' == str.charAt(4) || ':' == str.charAt(3)) //":","file:", "https:","ftp://"
            wvLink(context, str);
        else
            sendNotification(context, str);
    }
}
