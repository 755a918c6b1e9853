/*
 * Drives wvActivity under Robolectric and checks its wiring. The cases cover the start address,
 * the address bar's Enter, IME and newline handling, suggestions from query.autoc with and without
 * flag 0x40, mailto links, the script bridge, the crash handler and a few helpers. CronTest and
 * Launcher also use start; it waits for the init thread, so suggestions and alarms are already
 * loaded when a test begins. Filters and posted work run only when the main looper is idled by
 * hand.
 */
package info.lorberel.uweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.Filter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WvActivityTest {

    /** Starts wvActivity with its window in focus, and waits until its WVActivityInit thread is done. */
    static wvActivity start(Intent intent) throws InterruptedException {
        // setup brings the activity to resumed and visible, and the window is then given focus.
        wvActivity a = Robolectric.buildActivity(wvActivity.class, intent).setup().windowFocusChanged(true).get();
        // The init thread fills uaStrs[0]. Polling up to five seconds avoids racing it.
        for (int i = 0; i < 500 && a.uaStrs[0] == null; i++)
            Thread.sleep(10);
        // The thread stored the same user agent that onCreate read.
        assertEquals(a.wv.getSettings().getUserAgentString(), a.uaStrs[0]);
        return a;
    }

    private static String loaded(wvActivity a) {
        return shadowOf(a.wv).getLastLoadedUrl();
    }

    @After
    public void resetFlags() {
        // webviewFlg is static, so a flag set in one test would otherwise carry into the next.
        wvActivity.webviewFlg = 0;
    }

    @Test
    public void extraTextIsLoadedAtStart() throws Exception {
        wvActivity a = start(new Intent().putExtra(Intent.EXTRA_TEXT, "https://example.org/a"));
        assertEquals("https://example.org/a", loaded(a));
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(null), wvActivity.confDir);
    }

    @Test
    public void enterAndImeActionLoadTheAddressBar() throws Exception {
        wvActivity a = start(new Intent());
        AddrBar addrBar = a.findViewById(R.id.addrBar);
        addrBar.setText("example.org");
        addrBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://example.org", loaded(a));

        addrBar.setText("");
        addrBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Empty text loads nothing, so the last address stays loaded.
        assertEquals("http://example.org", loaded(a));

        addrBar.setText("https://x.org/b");
        // Text that already has a scheme is loaded as it is.
        addrBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://x.org/b", loaded(a));
    }

    @Test
    public void imeCommittingNewlinePressesEnter() throws Exception {
        wvActivity a = start(new Intent());
        AddrBar addrBar = a.findViewById(R.id.addrBar);
        addrBar.requestFocus();
        addrBar.setText("example.net");
        // A committed newline is not inserted into the text; the bar acts as if Enter had been
        // pressed.
        assertFalse(addrBar.onCreateInputConnection(new EditorInfo()).commitText("\n", 1));
        // The load is posted, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.net", loaded(a));
        // The text keeps no trailing newline.
        assertEquals("example.net", addrBar.getText().toString());
    }

    private static List<String> suggest(AutoCompleteAdapter adapter, String word) throws InterruptedException {
        boolean[] done = {false};
        // filter works asynchronously and calls back once its results are published.
        adapter.getFilter().filter(word, count -> done[0] = true);
        // Each round idles the main looper so that publishing can run, for at most about 2.5
        // seconds in all.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> found = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            found.add(adapter.getItem(i));
        return found;
    }

    @Test
    public void suggestionsComeFromQueryAutoc() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Files.write(new File(dir, "query.autoc").toPath(), "alpha.org\nbeta.org\nalphabet.com\n".getBytes());
        wvActivity a = start(new Intent());
        AddrBar addrBar = a.findViewById(R.id.addrBar);
        AutoCompleteAdapter adapter = (AutoCompleteAdapter) addrBar.getAdapter();

        // Without the flag, a word may match anywhere: "pha" lies inside both alpha.org and
        // alphabet.com.
        assertEquals(List.of("alpha.org", "alphabet.com"), suggest(adapter, "pha"));
        // Android filters on a worker thread (Robolectric on the caller's), while the rows shown stay.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(adapter.getFilter(), "com");
        // Filtering on "com" without publishing leaves the two rows shown.
        assertEquals(2, adapter.getCount());
        // With 0x40 set, "pha" no longer matches, while "be" still starts beta.org. resetFlags
        // clears the bit afterwards.
        wvActivity.webviewFlg |= 0x40;
        assertEquals(List.of(), suggest(adapter, "pha"));
        assertEquals(List.of("beta.org"), suggest(adapter, "be"));
    }

    @Test
    public void noQueryAutocNoSuggestions() throws Exception {
        wvActivity a = start(new Intent());
        AddrBar addrBar = a.findViewById(R.id.addrBar);
        // With no query.autoc the array stays empty, so no word finds anything.
        assertEquals(List.of(), suggest((AutoCompleteAdapter) addrBar.getAdapter(), "a"));
    }

    @Test
    public void mailtoLinkStartsTheMailApp() throws Exception {
        wvActivity a = start(new Intent());
        WebViewClient client = shadowOf(a.wv).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(a.wv, "https://x.org/"));
        // The app handles the mailto link, while the https link is left to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(a.wv, "mailto:a@x.org?cc=b@y.org&subject=Hi"));
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"a@x.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[] {"b@y.org"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void pageScriptBridgeAnswers() throws Exception {
        wvActivity a = start(new Intent());
        assertTrue(a.wv.getSettings().getJavaScriptEnabled());
        // The bridge object is registered under the name that page scripts use.
        JSInterface js = (JSInterface) shadowOf(a.wv).getJavascriptInterface("uweb");
        assertEquals("<p>Hello world!</p>", js.loadString("x"));
    }

    @Test
    public void uncaughtExceptionWritesTheCrashLog() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // A handler set before the activity starts receives whatever the crash handler passes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        start(new Intent());
        start(new Intent()); // installs the handler once, not as its own default
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom in a thread");
        });
        // The thread dies with an uncaught exception, which goes to the default handler.
        t.start();
        t.join();
        // The crash log is written into confDir.
        String log = new String(Files.readAllBytes(new File(wvActivity.confDir, "uweb.log").toPath()));
        assertTrue(log.contains("boom in a thread"));
        // The earlier handler receives the exception exactly once.
        assertEquals(1, handedOn.size());
    }

    @Test
    public void publicHelpers() throws Exception {
        wvActivity a = start(new Intent());
        IntentUnit.share(a, IntentUnit.MIME_TEXT_PLAIN, null, "some text");
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("some text", share.getStringExtra(Intent.EXTRA_TEXT));
        // A null subject adds no subject extra.
        assertNull(share.getStringExtra(Intent.EXTRA_SUBJECT));

        IntentUnit.editTextFile(a, "file:///sdcard/a.txt");
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("file:///sdcard/a.txt", edit.getDataString());
        // The edit intent pairs the file URI with the plain-text type.
        assertEquals(IntentUnit.MIME_TEXT_PLAIN, edit.getType());

        Dialog dialog = new Dialog(a);
        BrowserDialog.setDialogSize(dialog, 300);
        // setDialogSize sets the window's width to the given value.
        assertEquals(300, dialog.getWindow().getAttributes().width);
    }

    @Test
    public void charTokenizerBounds() {
        CharTokenizer t = new CharTokenizer(' ', '\n');
        String text = "one  two\nthree";
        // In "one  two\nthree", "one" is at 0-2, the spaces at 3-4, "two" at 5-7, the newline at 8
        // and "three" at 9-13, so the token before index 3 starts at 0.
        assertEquals(0, t.findTokenStart(text, 3));
        assertEquals(3, t.findTokenEnd(text, 0));
        assertEquals(5, t.findTokenStart(text, 8)); // after the space, at "two"
        assertEquals(9, t.findTokenStart(text, 14)); // after the newline
        // The last token runs to the end of the text, index 14.
        assertEquals(14, t.findTokenEnd(text, 9));
        // At index 4, which is a separator, the token ends where it starts.
        assertEquals(4, t.findTokenEnd(text, 4));
    }
}
