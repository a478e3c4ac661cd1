/*
 * Turns the platform Wi-Fi broadcasts into calls on one WifiStateListener and offers scan, join
 * and access-point actions. The constructor registers a receiver at once, so each instance must
 * later be released with unregisterReceiver or destroy on the same context. connectToNetwork
 * reports through onConnectionPreparing and onConnectionPrepared synchronously, while the real
 * outcome arrives later as a network-state broadcast. Access-point calls go through reflection and
 * return null or do nothing when the platform refuses them.
 */
package pop.wifi.hackprank.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Wraps the WifiManager: hands the Wi-Fi broadcasts to a WifiStateListener, scans, joins networks
 * and switches the access point through the platform's hidden calls.
 */
public class WifiApManager {
    /**
     * Spelled out here because the matching WifiManager constant is not public.
     */
    public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";

    private final WifiManager mWifiManager;
    private final WifiStateListener mListener;
    private final BroadcastReceiver mReceiver = new WifiStateReceiver();

    public WifiApManager(Context context, WifiStateListener listener) {
        // The WifiManager comes from the application context, so the manager does not hold the
        // activity through it.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WIFI_AP_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        // Registration happens in the constructor, so broadcasts can reach the listener before
        // startScan is called.
        context.registerReceiver(mReceiver, filter);
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    public boolean isWifiApEnabled() {
        // invokeHidden returns null on any failure, and Boolean.TRUE.equals(null) is false, so a
        // refused call reads as disabled.
        Object enabled = invokeHidden("isWifiApEnabled", new Class[0]);
        return Boolean.TRUE.equals(enabled);
    }

    /** Switches Wi-Fi off, as the access point needs, then the access point on. */
    public void startWifiAp() {
        mWifiManager.setWifiEnabled(false);
        setWifiApEnabled(true);
    }

    /** Switches the access point off and releases the receiver. */
    public void destroy(Context context) {
        setWifiApEnabled(false);
        unregisterReceiver(context);
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(mReceiver);
    }

    /**
     * Adds the network to the configured ones and enables it. A null password joins an open
     * network; WEP networks take it as key 0, the others as their pre-shared key.
     */
    public void connectToNetwork(ScanResult scanResult, String password) {
        mListener.onConnectionPreparing(scanResult.SSID);
        WifiConfiguration config = new WifiConfiguration();
        // Text values of a WifiConfiguration are wrapped in double quotes: an SSID Cafe is stored
        // as "Cafe" with the quotes, and the keys below likewise.
        config.SSID = "\"" + scanResult.SSID + "\"";
        // A null password alone selects an open configuration; capabilities are not read for it,
        // so the caller decides.
        if (password == null) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (scanResult.capabilities.contains("WEP")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = mWifiManager.addNetwork(config);
        // addNetwork returns -1 on failure, and the && then skips enableNetwork so enabled is
        // false; passing true to enableNetwork disables the other configured networks.
        boolean enabled = networkId != -1 && mWifiManager.enableNetwork(networkId, true);
        mListener.onConnectionPrepared(enabled, scanResult.SSID);
    }

    private void setWifiApEnabled(boolean enabled) {
        invokeHidden("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, null, enabled);
    }

    /** Calls a hidden WifiManager method; where the platform has or allows none, logs and goes on. */
    private Object invokeHidden(String name, Class[] types, Object... args) {
        try {
            // getMethod finds public methods, hidden ones included since hiding is not a Java
            // access level; a missing method, a SecurityException or an exception thrown by the
            // call all land in the catch.
            Method method = mWifiManager.getClass().getMethod(name, types);
            return method.invoke(mWifiManager, args);
        } catch (Exception e) {
            Log.w("WifiApManager", name + " refused: " + e);
            return null;
        }
    }

    class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action maps to one listener call; only the nine actions in the constructor's
            // filter are received.
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                mListener.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN),
                        intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
            } else if (WIFI_AP_STATE_CHANGED_ACTION.equals(action)) {
                // -1 stands for a missing state extra.
                mListener.onWifiApStateChanged(intent.getIntExtra("wifi_state", -1));
            } else if (WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION.equals(action)) {
                mListener.onSupplicantConnectionChanged(intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false));
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                mListener.onSupplicantStateChanged((SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE),
                        intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1));
            } else if (WifiManager.NETWORK_IDS_CHANGED_ACTION.equals(action)) {
                mListener.onNetworkIdsChanged();
            } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                // Integer.MIN_VALUE marks a missing RSSI extra.
                mListener.onRSSIChanged(intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, Integer.MIN_VALUE));
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // The results are read from the WifiManager rather than from the intent, giving
                // the list current when the broadcast arrives.
                mListener.onScanFinished(mWifiManager.getScanResults());
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only connected and FAILED states are passed on; connecting, disconnected and
                // other states are dropped, as is a broadcast without network info.
                if (networkInfo != null && networkInfo.isConnected()) {
                    mListener.onConnectNetworkSucceeded(networkInfo, mWifiManager.getConnectionInfo());
                } else if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.FAILED) {
                    mListener.onConnectNetworkFailed(networkInfo);
                }
            } else if (WifiManager.ACTION_PICK_WIFI_NETWORK.equals(action)) {
                mListener.onPickWifiNetwork();
            }
        }
    }

    /**
     * Broadcast callbacks run on the main thread, since the receiver is registered without a
     * handler; the two connection-preparing callbacks run synchronously inside connectToNetwork.
     */
    public interface WifiStateListener {
        void onScanFinished(List<ScanResult> scanResults);

        void onSupplicantStateChanged(SupplicantState state, int supplicantError);

        void onSupplicantConnectionChanged(boolean isConnected);

        void onWifiStateChanged(int state, int previousState);

        void onWifiApStateChanged(int state);

        void onNetworkIdsChanged();

        void onRSSIChanged(int rssi);

        void onPickWifiNetwork();

        void onConnectionPreparing(String ssid);

        void onConnectionPrepared(boolean success, String ssid);

        void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo);

        void onConnectNetworkFailed(NetworkInfo networkInfo);
    }
}
