/*
 * Drives the hotspot screen ActivityWifiShare under Robolectric, with each test starting from a
 * set-up activity and Wi-Fi switched on. The switch test toggles the hotspot and checks the status
 * text, notification, Wi-Fi state, ripple animation and a dialog. The other tests check that
 * destroying the screen closes that dialog, where the phone image sits in the layout, and that
 * back finishes the screen.
 */
package pop.wifi.hackprank.Hotspot;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Switch;
import com.skyfishjy.library.RippleBackground;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

import pop.wifi.hackprank.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hotspot screen; the host refuses the access point call itself, which the screen survives. */
@RunWith(RobolectricTestRunner.class)
public class HotspotTest {
    /**
     * Kept so a test can pause, stop and destroy the same activity instance it set up.
     */
    private ActivityController<ActivityWifiShare> controller;
    private ActivityWifiShare share;
    private WifiManager wifiManager;

    @Before
    public void openWithWifiOn() {
        // The 7 s waits run beside the other tests' AsyncTasks instead of ahead of them.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        controller = Robolectric.buildActivity(ActivityWifiShare.class).setup();
        share = controller.get();
        wifiManager = (WifiManager) share.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on so the switch test can see that turning the hotspot on switches Wi-Fi
        // off and turning it off switches Wi-Fi back on.
        wifiManager.setWifiEnabled(true);
    }

    @Test
    public void switchTurnsTheHotspotOnAndOff() {
        Switch hotspot = share.findViewById(R.id.switch1);
        TextView status = share.findViewById(R.id.textviewstatus);
        RippleBackground ripple = share.findViewById(R.id.content);
        NotificationManager notifications = (NotificationManager) share.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Hotspot Status: Off", status.getText().toString());

        hotspot.setChecked(true);
        // The screen is expected to post under id 0; after switching off, the same id must give
        // null, meaning the notification was cancelled.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Wifi Hotspot Enabled", shadowOf(notification).getContentTitle().toString());
        assertEquals("Wifi Hotspot is working now", notification.tickerText.toString());
        // An ongoing notification cannot be swiped away by the user while the hotspot runs.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Hotspot Status: On", status.getText().toString());
        assertFalse(wifiManager.isWifiEnabled());
        assertTrue(ripple.isRippleAnimationRunning());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        hotspot.setChecked(false);
        assertTrue(wifiManager.isWifiEnabled());
        assertNull(shadowOf(notifications).getNotification(0));
        assertFalse(ripple.isRippleAnimationRunning());
        assertEquals("Hotspot Status: Off", status.getText().toString());
    }

    @Test
    public void leavingDuringTheWaitClosesItsDialog() {
        ((Switch) share.findViewById(R.id.switch1)).setChecked(true);
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyBannerLeavesThePhoneImageInTheMiddleOfTheRipple() {
        RippleBackground ripple = share.findViewById(R.id.content);
        View phone = share.findViewById(R.id.centerImage);
        View status = share.findViewById(R.id.textviewstatus);
        // The banner view never receives an ad, so its container stays 0 pixels tall and the
        // layout must not keep room for it.
        assertEquals(0, share.findViewById(R.id.adViewContainer).getHeight());
        assertTrue(phone.getHeight() > 0);
        // Compares the image's vertical centre with half the ripple's height, allowing 1 pixel for
        // integer halving: a ripple 800 tall with an image at top 340 and 120 tall gives 400 on
        // both sides.
        assertEquals(ripple.getHeight() / 2, phone.getTop() + phone.getHeight() / 2, 1);
        assertTrue(status.getTop() >= ripple.getBottom());
    }

    @Test
    public void backFinishes() {
        share.onBackPressed();
        assertTrue(share.isFinishing());
    }
}
