/*
 * Tests the ad-free home screen FirstActivityDrawer_frankphone: its tiles must start the speed and
 * hotspot screens, and back must first close an open drawer, which changes a stored footer value,
 * before it can finish the screen.
 */
package pop.wifi.hackprank;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pop.wifi.hackprank.Hotspot.ActivityWifiShare;
import pop.wifi.hackprank.SpeedMeter.SpeedometerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen without ads. */
@RunWith(RobolectricTestRunner.class)
public class PlainHomeTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final FirstActivityDrawer_frankphone home = Robolectric.setupActivity(FirstActivityDrawer_frankphone.class);

    @Test
    public void tilesOpenTheirScreens() {
        home.findViewById(R.id.mSpeedTest).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // hotspot tile's intent.
        assertEquals(SpeedometerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mHotspot).performClick();
        assertEquals(ActivityWifiShare.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheOpenDrawerWhichRotatesTheFooterLink() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens the drawer without animation; closing does animate, hence the settle call.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        TestSupport.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("f2", home.getSharedPreferences("Call_Recording", 0).getString("footer", null));
        assertFalse(home.isFinishing());

        // Only the web link resolves, so the footer click must fall back from a store link to the
        // web link.
        TestSupport.onlyBrowserFor(home, "https://play.google.com/store/apps/details?id=com.example.thirdparty.flashlight.alert.call.sms");
        home.findViewById(R.id.mFooterImg).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.thirdparty.flashlight.alert.call.sms",
                TestSupport.nextViewedLink(home));

        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
