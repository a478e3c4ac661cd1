/*
 * Drives the home screen under Robolectric and checks where each tile, drawer item, promoted image
 * and dialog button sends the user, mostly by reading the next intent the activity started. Each
 * test gets a fresh activity from the field initializer, and shadowOf(home).getNextStartedActivity
 * consumes one intent per call, so the assertions follow the order in which the clicks start
 * screens. Permission, settings and link checks use TestSupport helpers; broadcast tests idle the
 * main looper so queued receivers run before the assertions.
 */
package pop.wifi.hackprank;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Collections;

import pop.wifi.hackprank.Connect.Connect;
import pop.wifi.hackprank.Hotspot.ActivityWifiShare;
import pop.wifi.hackprank.SecurityTest.SecurityActivity;
import pop.wifi.hackprank.SignalTest.SignalActivity;
import pop.wifi.hackprank.SpeedMeter.SpeedometerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen that the start screen opens (with ad slots) and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new test instance for each method, so every test starts with its own resumed
     * home screen.
     */
    private final FirstActivityDrawerStartapp_frankphone home =
            Robolectric.setupActivity(FirstActivityDrawerStartapp_frankphone.class);

    /**
     * Returns null when the click started nothing, so a test can tell a blocked tile from one that
     * opened a screen.
     */
    private Class<?> clickAndGetStarted(int tileId) throws ClassNotFoundException {
        home.findViewById(tileId).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return started == null ? null : Class.forName(started.getComponent().getClassName());
    }

    @Test
    public void plainTilesOpenTheirScreens() throws Exception {
        assertEquals(SpeedometerActivity.class, clickAndGetStarted(R.id.mSpeedTest));
        assertEquals(SignalActivity.class, clickAndGetStarted(R.id.mSignalTest));
        assertEquals(SecurityActivity.class, clickAndGetStarted(R.id.mSecurityTest));
    }

    /**
     * Without write-settings access the tile opens the system settings page and keeps the home
     * screen; with it, the hotspot screen opens and the home screen finishes.
     */
    @Test
    public void hotspotTileAsksForWriteSettingsFirst() throws Exception {
        TestSupport.setCanWriteSettings(false);
        home.findViewById(R.id.mHotspot).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(home.isFinishing());

        TestSupport.setCanWriteSettings(true);
        assertEquals(ActivityWifiShare.class, clickAndGetStarted(R.id.mHotspot));
        assertTrue(home.isFinishing());
    }

    /**
     * The first click only requests coarse location with request code 2; after the grant both
     * tiles open their screens, the connect tile reusing the permission already given.
     */
    @Test
    public void hackingAndConnectAskForLocationFirst() throws Exception {
        home.findViewById(R.id.mHacking).performClick();
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(WIFIActivity.class, clickAndGetStarted(R.id.mHacking));
        assertEquals(Connect.class, clickAndGetStarted(R.id.mConnect));
    }

    /**
     * Back reopens the start screen and finishes this one, which pairs with the start screen
     * finishing itself when it opens home.
     */
    @Test
    public void backOpensTheStartScreen() {
        home.onBackPressed();
        assertEquals(ActivityStart_frankphone.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirLinks() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Choosing the home item only closes the drawer; settle lets the close finish, and nothing
        // is started.
        home.onNavigationItemSelected(menuItem(R.id.mHome));
        TestSupport.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Rate and more-apps open store links; share wraps a text intent in a chooser, so the text
        // is read from the chooser's EXTRA_INTENT.
        home.onNavigationItemSelected(menuItem(R.id.mRateUs));
        assertEquals("market://details?id=pop.wifi.hackprank", TestSupport.nextViewedLink(home));
        home.onNavigationItemSelected(menuItem(R.id.mMoreApps));
        assertEquals("market://search?q=pub:Sample+Publisher", TestSupport.nextViewedLink(home));

        home.onNavigationItemSelected(menuItem(R.id.nav_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download this Application from https://play.google.com/store/apps/details?id=pop.wifi.hackprank",
                share.getStringExtra(Intent.EXTRA_TEXT));

        home.onNavigationItemSelected(menuItem(R.id.privacy_policy));
        assertEquals("https://privacy.example/policy.html", TestSupport.nextViewedLink(home));
    }

    /**
     * With onlyBrowserFor set up for the web address, rating opens that address instead of the
     * store link asserted in drawerItemsOpenTheirLinks.
     */
    @Test
    public void rateUsFallsBackToTheWebWithoutAStore() {
        TestSupport.onlyBrowserFor(home, "https://play.google.com/store/details?id=pop.wifi.hackprank");
        home.onNavigationItemSelected(menuItem(R.id.mRateUs));
        assertEquals("https://play.google.com/store/details?id=pop.wifi.hackprank", TestSupport.nextViewedLink(home));
    }

    /**
     * The header image opens its promoted app's store page; with only a browser set up for the
     * footer's web address, the footer opens that address.
     */
    @Test
    public void headerAndFooterOpenTheirPromotedApps() {
        header().performClick();
        assertEquals("market://details?id=com.garrilia.studio.apps.screen.recorder.audio.video.no.root&hl=en", TestSupport.nextViewedLink(home));
        TestSupport.onlyBrowserFor(home, "https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.call.recorder");
        home.findViewById(R.id.mFooterImg).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.call.recorder", TestSupport.nextViewedLink(home));
    }

    /**
     * Each open-and-close of the drawer advances both rotations and stores them in the
     * Call_Recording preferences: header b, c, then a, and footer f2, f3, then f1. The clicks
     * after the first close show that header and footer now link to the rotated apps.
     */
    @Test
    public void closingTheDrawerRotatesHeaderAndFooter() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        SharedPreferences preferences = home.getSharedPreferences("Call_Recording", 0);
        String[] headers = {"b", "c", "a"};
        String[] footers = {"f2", "f3", "f1"};
        for (int i = 0; i < 3; i++) {
            drawer.openDrawer(GravityCompat.START, false);
            drawer.closeDrawer(GravityCompat.START, false);
            assertEquals(headers[i], preferences.getString("header", null));
            assertEquals(footers[i], preferences.getString("footer", null));
            if (i == 0) {
                header().performClick();
                assertEquals("market://details?id=com.garrilia.studio.apps.route.finder.map", TestSupport.nextViewedLink(home));
                home.findViewById(R.id.mFooterImg).performClick();
                assertEquals("market://details?id=com.sink.apps.flashlight.alert.call.sms", TestSupport.nextViewedLink(home));
            }
        }
    }

    @Test
    public void optionsMenuHoldsDiscover() {
        // Idling the main looper first runs any pending main-thread work, so the toolbar menu is
        // read after it.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.mDiscover));
        // true means the screen handled the Discover item itself.
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.mDiscover)));
    }

    @Test
    public void exitDialogButtons() {
        // DialogFunct shows the exit dialog; its four image buttons each open a store page,
        // button11 only dismisses it, and button12 finishes the home screen.
        home.DialogFunct(home);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        int[] apps = {R.id.imageButton, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};
        String[] links = {"com.garrilia.studio.apps.screen.recorder.audio.video.no.root", "com.garrilia.studio.apps.route.finder.map",
                "com.garrilia.studio.apps.caller.name.speaker", "com.garrilia.studio.apps.call.recorder"};
        for (int i = 0; i < 4; i++) {
            dialog.getWindow().findViewById(apps[i]).performClick();
            assertEquals("market://details?id=" + links[i], TestSupport.nextViewedLink(home));
        }
        dialog.getWindow().findViewById(R.id.button11).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.getWindow().findViewById(R.id.button12).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * The count shows that an RSSI broadcast makes the home screen start one scan, seen by the
     * receiver registered here once the looper idles, with a single open network set as the
     * result.
     */
    @Test
    public void rssiChangeStartsANewScan() {
        WifiManager wifiManager = (WifiManager) home.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:55", "[ESS]", -60, 2412)));
        final int[] scans = {0};
        home.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scans[0]++;
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        home.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -55));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scans[0]);
    }

    @Test
    public void connectedNetworkClearsPassword() {
        // A connected network-state broadcast must reset this static field to the empty string.
        FirstActivityDrawerStartapp_frankphone.password = "secret";
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        home.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", FirstActivityDrawerStartapp_frankphone.password);
    }

    private android.view.MenuItem menuItem(int id) {
        return navigationView().getMenu().findItem(id);
    }

    /** The header that the app inflates; the design library's own container holds the same id. */
    private View header() {
        return navigationView().getHeaderView(0);
    }

    private NavigationView navigationView() {
        return home.findViewById(R.id.nav_view);
    }
}
