/*
 * Starts the activity under Robolectric as a command-line launch, loading the address given by the
 * uweb.url system property if there is one. It then prints what the WebView loaded and what the
 * address bar shows.
 */
package info.lorberel.uweb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): mvn -q test -Dtest=Launcher [-Duweb.url=ADDRESS]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Without -Duweb.url no text is passed, so no address is loaded.
        String url = System.getProperty("uweb.url");
        if (url != null)
            intent.putExtra(Intent.EXTRA_TEXT, url);
        wvActivity a = WvActivityTest.start(intent);
        AddrBar addrBar = a.findViewById(R.id.addrBar);
        System.out.println("loaded: " + shadowOf(a.wv).getLastLoadedUrl());
        System.out.println("address bar: " + addrBar.getText());
    }
}
