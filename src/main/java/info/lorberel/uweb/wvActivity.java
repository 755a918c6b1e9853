/*
 * Hosts the browser screen, where an address bar with word suggestions drives a WebView, plus
 * static helpers for alarms, notifications and commands. onCreate installs the crash handler,
 * wires the bar, the page client and the script bridge, and then starts WVActivityInit. That init
 * thread reads suggestions and arms crontab alarms. An address passed as EXTRA_TEXT is loaded
 * last. The static confDir is shared by the activity and the static helpers; crond sets it itself
 * when a process starts with it still null.
 */
package info.lorberel.uweb;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class wvActivity extends Activity {
    /**
     * Directory holding query.autoc, crontab and the crash log. It is static so crond can use it
     * without an activity, and it stays null until onCreate or crond sets it.
     */
    static File confDir;
    /**
     * Bit 0x40: address-bar suggestions match the start of the word, not any part of it.
     */
    static int webviewFlg;
    static int webviewFlg0;
    static float gui_textsize = 16;
    private static int notificationId = (int) System.currentTimeMillis(); // apart from an earlier process's ids
    /**
     * A single slot filled by the init thread; tests poll it until it is non-null to know that
     * init has finished.
     */
    String[] uaStrs = new String[1];
    TorWebView wv;
    AutoCompleteAdapter autoCompleteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a second init() would make the handler its own default handler
        if (Thread.getDefaultUncaughtExceptionHandler() != AppException.getInstance())
            AppException.getInstance().init();
        // This must be set before the init thread below starts, because onCreate_init and crond
        // read it on that thread.
        confDir = getExternalFilesDir(null);
        setContentView(R.layout.main);
        AddrBar addrBar = findViewById(R.id.addrBar);
        wv = findViewById(R.id.wv);

        // Starts empty so the bar can filter at once, before onCreate_init replaces the array from
        // query.autoc.
        autoCompleteAdapter = new AutoCompleteAdapter();
        autoCompleteAdapter.strArray = new String[0];
        // Suggestions apply to the word between spaces or newlines, not to the whole text of the
        // bar.
        addrBar.setTokenizer(new CharTokenizer(' ', '\n'));
        addrBar.setAdapter(autoCompleteAdapter);
        addrBar.setOnKeyListener((v, keyCode, event) -> {
            // Every Enter event is consumed, but only ACTION_DOWN loads, so one key press loads
            // once and its ACTION_UP does not load again.
            if (keyCode != KeyEvent.KEYCODE_ENTER)
                return false;
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                loadAddress(addrBar.getText().toString());
            return true;
        });
        addrBar.setOnEditorActionListener((v, actionId, event) -> {
            // Any IME action loads the bar text, whatever its actionId.
            loadAddress(addrBar.getText().toString());
            return true;
        });

        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every other URL itself. A mailto link
                // opens a mail app instead, with its recipients, cc and subject.
                if (!MailTo.isMailTo(url))
                    return false;
                startActivity(IntentUnit.getEmailIntent(MailTo.parse(url)));
                return true;
            }
        });
        // Page scripts reach JSInterface as the global object uweb, which works only because
        // JavaScript is enabled above.
        wv.addJavascriptInterface(new JSInterface(this, wv), "uweb");
        // The user agent is read here, on the UI thread, because WebView settings must be read on
        // that thread, and it is handed to the init thread.
        new WVActivityInit(this, wv.getSettings().getUserAgentString()).start();

        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (text != null)
            loadAddress(text);
    }

    /**
     * Empty text loads nothing; text without ':' is taken as a host.
     */
    void loadAddress(String url) {
        if (url.isEmpty())
            return;
        if (url.indexOf(':') < 0)
            url = "http://" + url;
        wv.loadUrl(url);
    }

    /**
     * Runs off the UI thread (WVActivityInit).
     */
    void onCreate_init() {
        try {
            // If query.autoc is missing, the empty array stays and no suggestions appear. The
            // whole array is swapped, never edited in place.
            autoCompleteAdapter.strArray = Files.readAllLines(new File(confDir, "query.autoc").toPath()).toArray(new String[0]);
        } catch (IOException ignored) {}
        crond(this);
    }

    /**
     * Arms an alarm for the next time of each line of confDir/crontab: five fields as Cron takes
     * them, then the line that AlarmReceiver gets as "uweb.line". Returns whether there was a crontab.
     */
    static boolean crond(Context context) {
        // An alarm can start a process in which no activity has run onCreate, so confDir can still
        // be null here.
        if (confDir == null)
            confDir = context.getExternalFilesDir(null);
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(confDir, "crontab").toPath());
        } catch (IOException e) {
            // A missing crontab arms nothing and returns false; an empty file still returns true.
            return false;
        }
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        for (int i = 0; i < lines.size(); i++) {
            String[] parts = lines.get(i).trim().split("\\s+", 6);
            // Lines with fewer than six parts, such as "1 2 3 4" or a blank line, arm nothing.
            if (parts.length < 6)
                continue;
            Cron cron;
            try {
                // Cron throws on a field with no usable item, such as minute 99; only that line is
                // skipped.
                cron = new Cron(parts[0], parts[1], parts[2], parts[3], parts[4]);
            } catch (Exception e) {
                continue;
            }
            Intent intent = new Intent(context, AlarmReceiver.class).putExtra("uweb.line", parts[5]);
            // The line index is the request code, so each line gets its own PendingIntent. Calling
            // crond again replaces that line's alarm instead of adding a second one, and
            // FLAG_UPDATE_CURRENT renews its extra.
            alarmManager.set(AlarmManager.RTC_WAKEUP, cron.next(Calendar.getInstance()),
                    PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return true;
    }

    static void sendNotification(Context context, String channelId, String title, String text, Uri sound, AudioAttributes audioAttributes) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is created on every call. A channel that already exists keeps the sound it
        // was first created with.
        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
        if (sound != null)
            channel.setSound(sound, audioAttributes);
        manager.createNotificationChannel(channel);
        // Each notification gets a fresh id, so none of them replaces an earlier one.
        manager.notify(++notificationId, new Notification.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .build());
    }

    static Process getCmdProcess(String cmd, File dir) throws IOException {
        // cmd runs as one shell line with dir as its working directory. The process is returned
        // while still running; nothing waits for it.
        return new ProcessBuilder("sh", "-c", cmd).directory(dir).start();
    }

    /**
     * The first word of cmd is the file to run, the others its arguments.
     */
    static void termux_execute(Context context, String cmd) {
        // For example, "/data/bin/job.sh now" runs /data/bin/job.sh with the single argument
        // "now".
        String[] words = cmd.split(" ");
        IntentUnit.termux_execute(context, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
