/*
 * Builds Android intents for sending mail, sharing text, editing a text file and running a script
 * in Termux. getEmailIntent only returns its intent, while share and editTextFile start an
 * activity at once and termux_execute starts the Termux service through an explicit component.
 */
package info.lorberel.uweb;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

public class IntentUnit {
    public static final String TERMUX_ACTION_EXECUTE = "com.termux.service_execute";
    public static final String TERMUX_EXTRA_ARGUMENTS = "com.termux.execute.arguments";
    public static final String TERMUX_EXTRA_CURRENT_WORKING_DIRECTORY = "com.termux.execute.cwd";

    public static final String MIME_TEXT_PLAIN = "text/plain";
    public static final String MIME_TEXT_HTML = "text/html";
    public static final String INTENT_TYPE_MESSAGE_RFC822 = "message/rfc822";
    /**
     * Recipient and CC each go in a one-element array, since EXTRA_EMAIL and EXTRA_CC take string
     * arrays; the caller must start the intent.
     */
    public static Intent getEmailIntent(MailTo email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email.getTo() });
        intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
        intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
        intent.putExtra(Intent.EXTRA_CC, new String[] { email.getCc() });
        intent.setType(INTENT_TYPE_MESSAGE_RFC822);
        return intent;
    }

    /**
     * The subject extra is added only for a non-null title; with no app for data_type,
     * startActivity throws ActivityNotFoundException to the caller.
     */
    public static void share(Context context, String data_type, String title, String data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(data_type);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, data);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Asks an editor to open sUri as plain text, granting it read and write access to that URI.
     */
    public static void editTextFile(Context context, String sUri) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(Uri.parse(sUri), MIME_TEXT_PLAIN);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void termux_execute(Context context, String filePath, String[] arguments) {
        // The script path becomes a file: URI used as the intent's data.
        Uri.Builder builder = new Uri.Builder(); builder.scheme("file").path(filePath);
        Uri uri = builder.build();

        ComponentName component = new ComponentName("com.termux","com.termux.app.TermuxService");
        Intent intent = new Intent(TERMUX_ACTION_EXECUTE, uri);
        intent.putExtra(TERMUX_EXTRA_ARGUMENTS, arguments);
        // The script runs in the directory held by wvActivity.confDir.
        intent.putExtra(TERMUX_EXTRA_CURRENT_WORKING_DIRECTORY, wvActivity.confDir.getPath());
        intent.setComponent(component);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // Termux may be missing or refuse the request
        }
    }

}
