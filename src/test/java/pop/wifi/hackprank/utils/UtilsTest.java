/*
 * Checks UtilsDevice.getScreenWidth and UtilsMiscellaneous.getThemeAttributeDimensionSize against
 * the values Android reports.
 */
package pop.wifi.hackprank.utils;

import android.app.Activity;
import android.support.v7.appcompat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void screenWidthIsTheDisplayMetricsWidth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, UtilsDevice.getScreenWidth(activity));
    }

    @Test
    public void themeDimensionIsReadInPixelsAndZeroWhenMissing() {
        // Only built, not created; the app's AppTheme is set by hand so the appcompat attribute
        // below can resolve, while the imported R is appcompat's own.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(pop.wifi.hackprank.R.style.AppTheme);
        float density = activity.getResources().getDisplayMetrics().density;
        // The 56 dp action bar size comes back as pixels: at density 1.5 that is 84.
        assertEquals(Math.round(56 * density), UtilsMiscellaneous.getThemeAttributeDimensionSize(activity, R.attr.actionBarSize));
        assertEquals(0, UtilsMiscellaneous.getThemeAttributeDimensionSize(activity, android.R.attr.layout_width));
    }
}
