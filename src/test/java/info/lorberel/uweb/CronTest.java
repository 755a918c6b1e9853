/*
 * Runs the alarm path end to end under Robolectric. A crontab is written to the app's external
 * files dir, and wvActivity arms alarms from it. AlarmReceiver is then fired directly or through
 * the shadow alarm manager. Each test reads what the receiver did from the shadows: activities
 * started with a link, notifications posted, a shell command's output file, or a service started
 * for a command.
 */
package info.lorberel.uweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CronTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        wvActivity.confDir = null; // an alarm may start a fresh process
    }

    private void crontab(String text) throws Exception {
        // The file goes where crond looks for it when confDir is null.
        Files.write(new File(app.getExternalFilesDir(null), "crontab").toPath(), text.getBytes());
    }

    private void fire(String line) {
        // Calls the receiver at once with the line an alarm would carry.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("uweb.line", line));
    }

    private List<String> openedLinks() {
        List<String> links = new ArrayList<>();
        // Drains every started activity; each one must be wvActivity with the link in EXTRA_TEXT.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(wvActivity.class.getName(), i.getComponent().getClassName());
            links.add(i.getStringExtra(Intent.EXTRA_TEXT));
        }
        return links;
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void startArmsEachLineAndTheAlarmRearmsIt() throws Exception {
        // Only the first line is armed, because the second has four fields and the third has
        // minute 99. The first line's sixth part keeps its inner space.
        crontab("0 0 1 1 * @https://x.org/new year\n1 2 3 4\n99 * * * * bad minute\n");
        WvActivityTest.start(new Intent());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger is the next 1 January midnight, computed from now the same way crond does
        // it.
        assertEquals(new Cron("0", "0", "1", "1", "*").next(Calendar.getInstance()), alarm.triggerAtTime);
        assertEquals("@https://x.org/new year", shadowOf(alarm.operation).getSavedIntent().getStringExtra("uweb.line"));

        alarms.fireAlarm(alarm);
        // Work the receiver posts to the main thread runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The leading @ is not part of the link that is opened.
        assertEquals(List.of("https://x.org/new year"), openedLinks());
        // After firing, exactly one alarm is scheduled again.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void shortLinesPostNotifications() throws Exception {
        // The crontab exists but is empty; the last test shows that without the file, lines do
        // nothing.
        crontab("");
        fire("tea");
        fire("lunch!");
        Set<String> texts = new HashSet<>();
        for (Notification n : notifications()) {
            // Each short line posts on the uwebcron channel, with the line as its text.
            assertEquals("uwebcron", n.getChannelId());
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(Set.of("tea", "lunch!"), texts);
    }

    @Test
    public void shellCommandRunsInFilesDir() throws Exception {
        crontab("");
        // "@!" runs the rest as a shell line in the internal files dir, which is where "made" is
        // created.
        fire("@!echo ran > made");
        File made = new File(app.getFilesDir(), "made");
        // The shell runs in another process, so this polls up to five seconds for its output.
        for (int i = 0; i < 500 && made.length() == 0; i++)
            Thread.sleep(10);
        assertEquals("ran\n", new String(Files.readAllBytes(made.toPath())));
    }

    @Test
    public void termuxCommandStartsTheTermuxService() throws Exception {
        crontab("");
        // "@c:" sends the rest as a command: the first word is the file and the later words are
        // its arguments.
        fire("@c:/data/bin/job.sh now");
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(IntentUnit.TERMUX_ACTION_EXECUTE, service.getAction());
        assertEquals("com.termux", service.getComponent().getPackageName());
        assertEquals("/data/bin/job.sh", service.getData().getPath());
        assertArrayEquals(new String[] {"now"}, service.getStringArrayExtra(IntentUnit.TERMUX_EXTRA_ARGUMENTS));
        // The working directory is the external files dir, where the crontab lives.
        assertEquals(app.getExternalFilesDir(null).getPath(), service.getStringExtra(IntentUnit.TERMUX_EXTRA_CURRENT_WORKING_DIRECTORY));
    }

    @Test
    public void linksOpenTheBrowser() throws Exception {
        crontab("");
        fire("@https://x.org/a");
        fire("@ftp://x.org/f");
        // A line without @ that looks like an address is opened too, and none of these lines posts
        // a notification.
        fire("example.org/page");
        assertEquals(Set.of("https://x.org/a", "ftp://x.org/f", "example.org/page"), new HashSet<>(openedLinks()));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void withoutCrontabInternalLinesDoNothing() {
        // No crontab was written in this test, so both link lines and short lines are ignored.
        fire("@https://x.org/a");
        fire("tea");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(notifications().isEmpty());
    }
}
