/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the one it
 * replaced. On a crash it overwrites uweb.log in wvActivity.confDir with the following: the stack
 * trace and message of the exception and of each cause, the SDK level, every field of Build, and a
 * logcat dump. It then passes the crash on to the previous handler. init is meant to be called
 * once, early, to put the handler in place.
 */
package info.lorberel.uweb;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

// Class for Launch Error Capture

public class AppException implements Thread.UncaughtExceptionHandler{

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * A single shared instance is created eagerly; the private constructor keeps it the only one.
     */
    private static AppException INSTANCE=new AppException();

    private AppException(){}

    public static AppException getInstance() {
        return INSTANCE;
    }

    public void init() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        saveCrashInfo2File(e);
        // mDefaultHandler is null when no handler was installed before init; in that case the
        // crash stops after logging.
        if(mDefaultHandler!=null)
            mDefaultHandler.uncaughtException(t, e);
    }

    void saveCrashInfo2File(Throwable ex) {
        File f=new File(wvActivity.confDir, "uweb.log");
        // Opening with append set to false truncates the file, so only the latest crash is kept.
        try(FileOutputStream fos = new FileOutputStream(f, false)){
            while(ex!=null){
                fos.write(Arrays.toString(ex.getStackTrace()).getBytes());
                fos.write("\n\n".getBytes());
                // String.valueOf writes "null" for a missing message instead of throwing.
                fos.write(String.valueOf(ex.getMessage()).getBytes());
                fos.write("\n\n".getBytes());
                ex=ex.getCause();
            }
            fos.flush();
            fos.write(Integer.toString(Build.VERSION.SDK_INT).getBytes());

            // Reads Build's static fields by reflection; setAccessible allows non-public ones, and
            // any field that fails to read is skipped.
            for(Field field: Build.class.getDeclaredFields()){
                try{
                    field.setAccessible(true);
                    fos.write("\n".getBytes());
                    fos.write((field.getName() + ":" + field.get(null)).getBytes());
                }catch (Exception ignored){}
            }

            // logcat -d dumps the current log buffer and exits, so the read loop ends at end of
            // stream; stderr is closed because it is never read.
            String[] logcat={"/system/bin/logcat","-d"};
            Process p= Runtime.getRuntime().exec(logcat);
            p.getErrorStream().close();
            InputStream r = p.getInputStream();
            byte[] buf=new byte[1024];
            int l=0;
            // read returns -1 at end of stream; a read of 0 bytes just continues the loop.
            do{
                l=r.read(buf,0,1024);
                if(l>0)
                    fos.write(buf,0,l);
            }while(l>=0);
        }catch(IOException ignored){}
    }
}
