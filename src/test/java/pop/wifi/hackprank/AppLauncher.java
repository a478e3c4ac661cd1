/*
 * Finds the launcher activity declared for the app's package, brings it through full start-up with
 * Robolectric, and prints the visible view tree as indented class names, adding the text of each
 * TextView. The only assertion is that the start button exists on that screen.
 */
package pop.wifi.hackprank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/** Starts the app under Robolectric as a launcher would and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws IndexOutOfBoundsException if the manifest declares no launcher activity
        // for the package.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        // setup() runs create, start, post-create, resume and visible, so the printed tree is the
        // one shown after launch.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
                .setup().get();
        System.out.println("Started " + name);
        print(activity.getWindow().getDecorView(), "  ");
        assertNotNull(activity.findViewById(R.id.btn_start));
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            // Each level down adds two spaces of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
