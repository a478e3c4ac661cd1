/*
 * Tests WIFIActivity, which shows a made-up password for a tapped network, and Connect, which
 * joins one, over the two scan results every test starts with. listed drains the main looper so
 * the screen's list is filled, checks that both networks are shown with HomeNet first, and tap
 * clicks a row by position. The Connect tests read the WifiConfiguration the screen adds through
 * the shadow WifiManager. They then send NETWORK_STATE_CHANGED_ACTION broadcasts with a chosen
 * NetworkInfo to drive the status text.
 */
package pop.wifi.hackprank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import pop.wifi.hackprank.Connect.Connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "hacking" prank and the Connect screen, over the networks the host reports. */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    private WifiManager wifiManager;

    @Before
    public void twoNetworksInRange() {
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // HomeNet advertises WPA2 in its capabilities and Cafe only [ESS], so position 0 is a
        // secured network and position 1 an open one.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:66", "[ESS]", -70, 2437)));
    }

    /**
     * Connect is passed here too, so it must be a WIFIActivity subclass.
     */
    private static ListView listed(WIFIActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.wifi_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("HomeNet"));
        return list;
    }

    private static void tap(ListView list, int position) {
        // Passes the row view, its position and, as the id, the position again.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void hackingShowsAMadeUpPasswordForTheTappedNetwork() {
        WIFIActivity hacking = Robolectric.setupActivity(WIFIActivity.class);
        tap(listed(hacking), 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After three seconds the latest dialog is the result AlertDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Password of Cafe", shadowOf(result).getTitle().toString());
        // Ten characters, each a lowercase letter or a digit from 2 to 9.
        assertTrue(shadowOf(result).getMessage().toString().matches("[a-z2-9]{10}"));
    }

    @Test
    public void connectJoinsWithTheTypedPasswordAndShowsSuccess() {
        Connect connect = Robolectric.setupActivity(Connect.class);
        tap(listed(connect), 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("secret123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
        // Android stores an ASCII SSID and passphrase wrapped in double quotes, so the screen must
        // add them.
        assertEquals("\"HomeNet\"", configured.get(0).SSID);
        assertEquals("\"secret123\"", configured.get(0).preSharedKey);
        TextView status = connect.findViewById(R.id.wifi_status);
        // The status text ends with a single ellipsis character, not three dots.
        assertEquals("Connecting to HomeNet…", status.getText().toString());

        // Type 1 is ConnectivityManager.TYPE_WIFI; the screen's receiver gets the broadcast when
        // the looper idles.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        connect.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected to HomeNet", status.getText().toString());
    }

    @Test
    public void connectRefusesAnEmptyPassword() {
        Connect connect = Robolectric.setupActivity(Connect.class);
        tap(listed(connect), 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty password only raises a toast and adds no network.
        assertEquals("Enter the password", ShadowToast.getTextOfLatestToast());
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void connectJoinsAnOpenNetworkAtOnceAndShowsAFailure() {
        Connect connect = Robolectric.setupActivity(Connect.class);
        tap(listed(connect), 1);
        // Tapping an open network adds it at once, with no password dialog, using key management
        // NONE.
        assertTrue(wifiManager.getConfiguredNetworks().get(0).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        NetworkInfo failed = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.FAILED, 1, 0, true, NetworkInfo.State.DISCONNECTED);
        connect.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, failed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Could not connect", ((TextView) connect.findViewById(R.id.wifi_status)).getText().toString());
    }
}
