/*
 * Tests the speed, signal and security screens and the plain tiles screen under Robolectric with a
 * paused main looper. connect gives the shadow WifiManager a connection before a screen starts,
 * and wait moves the looper's clock forward so the screens' delayed posts run. The asserted values
 * show what each screen displays before and after those delays. The security test reads pixels of
 * the images Glide loads and compares them with the colour constants through assertShows.
 */
package pop.wifi.hackprank;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ntt.customgaugeview.library.GaugeView;
import com.numetriclabz.numandroidcharts.GaugeChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;

import pop.wifi.hackprank.Hotspot.ActivityWifiShare;
import pop.wifi.hackprank.SecurityTest.SecurityActivity;
import pop.wifi.hackprank.SignalTest.SignalActivity;
import pop.wifi.hackprank.SpeedMeter.SpeedometerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The speed, signal and security screens, and the plain tiles screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * ARGB values of the one-colour image files, compared channel by channel in assertShows.
     */
    private static final int RADAR = 0xff0d47a1;
    private static final int ALL_GOOD = 0xff4caf50;
    private static final int GREEN_TICK = 0xff8bc34a;

    /** The host's WifiManager takes the signal level from a percentage, not from the RSSI. */
    private static void connect(float signalLevel, int linkSpeed) {
        // A static shadow setting, so it holds for whichever WifiManager instance the screen
        // fetches.
        ShadowWifiManager.setSignalLevelInPercent(signalLevel);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setLinkSpeed(linkSpeed);
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private static void wait(int millis) {
        // Advances the main looper's clock by millis and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void speedGaugeMovesToTheLinkSpeedAfterOneSecond() {
        connect(1f, 72);
        SpeedometerActivity speed = Robolectric.setupActivity(SpeedometerActivity.class);
        GaugeView gauge = speed.findViewById(R.id.gauge_view);
        assertEquals(0f, gauge.getTargetValue(), 0f);
        // 1100 rather than 1000 leaves a margin past the one-second delay.
        wait(1100);
        assertEquals(72f, gauge.getTargetValue(), 0f);
    }

    @Test
    public void strongSignalShowsExcellentAfterThreeSeconds() {
        connect(1f, 72);
        SignalActivity signal = Robolectric.setupActivity(SignalActivity.class);
        // The gauge angle is set as soon as the screen starts, while the strength word only
        // appears after the three-second wait.
        assertEquals(175, ((GaugeChart) signal.findViewById(R.id.gauge_chart)).getAngle());
        TextView strength = signal.findViewById(R.id.textView2);
        assertEquals("", strength.getText().toString());
        wait(3000);
        assertEquals("Signal Strength: Excellent", strength.getText().toString());
    }

    @Test
    public void levelZeroLeavesGaugeAndWordEmpty() {
        connect(0f, 72);
        SignalActivity signal = Robolectric.setupActivity(SignalActivity.class);
        wait(3000);
        assertEquals(0, ((GaugeChart) signal.findViewById(R.id.gauge_chart)).getAngle());
        // With level 0 no word is appended, only the prefix.
        assertEquals("Signal Strength: ", ((TextView) signal.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void securityCheckTicksEachRowThenShowsAllGood() throws Exception {
        SecurityActivity security = Robolectric.setupActivity(SecurityActivity.class);
        ListView list = security.findViewById(R.id.listView);
        ImageView radar = security.findViewById(R.id.imageViewanim);
        TestSupport.finishGlide();
        assertShows(RADAR, radar);
        // Rows are added one per second, so the loop sees counts 1 to 5 before each wait, and the
        // sixth row is checked after the loop.
        for (int rows = 1; rows <= 5; rows++) {
            assertEquals(rows, list.getAdapter().getCount());
            wait(1000);
        }
        TestSupport.finishGlide();
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Protection Status", list.getAdapter().getItem(5));
        assertEquals("    Connected to Internet", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dummy)).getText().toString());
        // getChildCount covers only rows laid out as views, so rows off screen are not checked.
        for (int row = 0; row < list.getChildCount(); row++) {
            assertShows(GREEN_TICK, (ImageView) list.getChildAt(row).findViewById(R.id.img_dummy));
        }
        assertShows(ALL_GOOD, radar);
    }

    @Test
    public void tilesScreenOpensHotspotOnceWriteSettingsIsGranted() {
        MainActivity_frankphone tiles = Robolectric.setupActivity(MainActivity_frankphone.class);
        // Access is taken away after the screen is set up, so it only affects the click.
        TestSupport.setCanWriteSettings(false);
        tiles.findViewById(R.id.mHotspot).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(tiles).getNextStartedActivity().getAction());
        TestSupport.setCanWriteSettings(true);
        tiles.findViewById(R.id.mHotspot).performClick();
        assertEquals(ActivityWifiShare.class.getName(), shadowOf(tiles).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the colour of the image file an ImageView shows (the placeholder art is one colour
     * each). Glide may serve its disk-cached copy, kept as a JPEG, so a channel may be a little off.
     */
    private static void assertShows(int color, ImageView view) {
        // getCurrent picks the drawable a container drawable is showing; the cast fails if the
        // view does not yet show a Glide-decoded bitmap.
        int shown = ((GlideBitmapDrawable) view.getDrawable().getCurrent()).getBitmap().getPixel(1, 1);
        // Shifts 0, 8, 16 and 24 take the blue, green, red and alpha bytes; each may differ by up
        // to 4, so an expected channel of 100 accepts 96 through 104.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(color >>> shift & 0xff, shown >>> shift & 0xff, 4);
        }
    }
}
