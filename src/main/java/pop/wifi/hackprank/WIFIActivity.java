/*
 * Shows the Wi-Fi networks in range and plays the fake crack: a tapped network gets a wait dialog
 * and, three seconds later, a password derived only from its SSID. onCreate builds the list,
 * creates a WifiApManager with this screen as its listener and starts a scan; onScanFinished fills
 * the list, and row positions index back into mScanResults. The other listener callbacks are empty
 * hooks that subclasses such as Connect override, together with onNetworkPicked. onDestroy
 * releases the manager's receiver.
 */
package pop.wifi.hackprank;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pop.wifi.hackprank.utils.WifiApManager;

/**
 * The "hacking" prank: lists the networks in range, and a tap on one shows a wait dialog and then
 * a made-up password for it. Nothing is attacked.
 */
public class WIFIActivity extends AppCompatActivity implements WifiApManager.WifiStateListener {
    public WifiApManager mWifiApManager;
    public TextView mStatus;
    /**
     * Kept in the same order as the adapter's rows, so a row position picks its ScanResult; empty
     * until the first scan-results broadcast.
     */
    List<ScanResult> mScanResults = new ArrayList<ScanResult>();
    ArrayAdapter<String> mAdapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_networks);
        mStatus = (TextView) findViewById(R.id.wifi_status);
        ListView listView = (ListView) findViewById(R.id.wifi_list);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new NetworkClickListener());

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until HackResultRunnable dismisses it.
        progressDialog.setCancelable(false);

        // This screen is the listener, so the scan results arrive in onScanFinished.
        mWifiApManager = new WifiApManager(this, this);
        // The results come later through the scan-results broadcast, not from this call.
        mWifiApManager.startScan();
    }

    /** Shows the wait dialog, then the made-up password after three seconds. */
    public void onNetworkPicked(ScanResult scanResult) {
        progressDialog.setMessage(getString(R.string.hacking_progress, scanResult.SSID));
        progressDialog.show();
        // The Handler is made on the main thread, so the runnable runs there after 3000 ms, where
        // dialogs may be touched.
        new Handler().postDelayed(new HackResultRunnable(scanResult.SSID), 3000);
    }

    /** Always the same ten characters for the same SSID, so the prank looks consistent. */
    static String madeUpPassword(String ssid) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        // Seeding Random with the SSID's hashCode makes the draw sequence repeat for equal SSIDs;
        // each of the 10 draws picks an index from 0 to 31 in this 32-character alphabet. A null
        // ssid throws NullPointerException here.
        Random random = new Random(ssid.hashCode());
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            password.append(chars.charAt(random.nextInt(chars.length())));
        }
        return password.toString();
    }

    class NetworkClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is the row index, valid in mScanResults because both were filled together
            // in onScanFinished.
            onNetworkPicked(mScanResults.get(position));
        }
    }

    class HackResultRunnable implements Runnable {
        final String ssid;

        HackResultRunnable(String ssid) {
            this.ssid = ssid;
        }

        @Override
        public void run() {
            progressDialog.dismiss();
            new AlertDialog.Builder(WIFIActivity.this)
                    .setTitle(getString(R.string.hacked_title, ssid))
                    .setMessage(madeUpPassword(ssid))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void onScanFinished(List<ScanResult> scanResults) {
        // The manager's list is kept as is and the rows are rebuilt in its order;
        // calculateSignalLevel with 5 levels gives 0 to 4, so a row reads like "Home   (3/4)".
        mScanResults = scanResults;
        mAdapter.clear();
        for (ScanResult result : scanResults) {
            mAdapter.add(result.SSID + "   (" + WifiManager.calculateSignalLevel(result.level, 5) + "/4)");
        }
    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int supplicantError) {

    }

    @Override
    public void onSupplicantConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onWifiStateChanged(int state, int previousState) {

    }

    @Override
    public void onWifiApStateChanged(int state) {

    }

    @Override
    public void onNetworkIdsChanged() {

    }

    @Override
    public void onRSSIChanged(int rssi) {

    }

    @Override
    public void onPickWifiNetwork() {

    }

    /**
     * No action on this screen; Connect overrides the four connection callbacks from here down to
     * report join progress.
     */
    @Override
    public void onConnectionPreparing(String ssid) {

    }

    @Override
    public void onConnectionPrepared(boolean success, String ssid) {

    }

    @Override
    public void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo) {

    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo networkInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered; the catch keeps that from breaking destroy.
            mWifiApManager.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
