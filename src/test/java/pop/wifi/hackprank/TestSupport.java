package pop.wifi.hackprank;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the screen tests share. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Takes write-settings access away from the app, or gives it back. */
    public static void setCanWriteSettings(boolean allowed) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(),
                context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Makes only the web link answer, so that the market link finds no store app. */
    public static void onlyBrowserFor(Activity activity, String webLink) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)), browser);
    }

    public static String nextViewedLink(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Lets a drawer slide to its end: the host draws nothing, so the drawing pass is called here. */
    public static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    public static void finishAsyncTasks() throws Exception {
        FutureTask<Void> marker = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives Glide's decoding threads time, then runs what they posted to the main thread. */
    public static void finishGlide() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
