/*
 * Reuses the network list of WIFIActivity but changes what a tap does: secured networks get a
 * password dialog, and open ones are joined at once through WifiApManager.connectToNetwork. The
 * manager reports back through the listener callbacks overridden here, which write the progress
 * into the status text. mPendingSsid ties those callbacks to a join this screen started, so
 * network broadcasts that arrive with no join under way leave the status alone.
 */
package pop.wifi.hackprank.Connect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import pop.wifi.hackprank.R;
import pop.wifi.hackprank.WIFIActivity;

/**
 * Lists the networks in range like the hacking screen, but a tap joins the network for real: a
 * secured one after its password is typed, an open one at once.
 */
public class Connect extends WIFIActivity {
    /** The SSID being joined; null when no join is under way. */
    String mPendingSsid;

    /**
     * A network counts as secured when its capabilities string names WEP, PSK, EAP or SAE; for
     * example "[WPA2-PSK-CCMP][ESS]" gets the dialog, while "[ESS]" alone is joined with a null
     * password.
     */
    @Override
    public void onNetworkPicked(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        if (capabilities.contains("WEP") || capabilities.contains("PSK") || capabilities.contains("EAP") || capabilities.contains("SAE")) {
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input.setHint(R.string.password);
            new AlertDialog.Builder(this)
                    .setTitle(scanResult.SSID)
                    .setView(input)
                    .setPositiveButton(R.string.connect, new PasswordClickListener(scanResult, input))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            mWifiApManager.connectToNetwork(scanResult, null);
        }
    }

    /**
     * Reads the typed password only when the connect button is pressed, since the dialog is built
     * before anything is typed.
     */
    class PasswordClickListener implements DialogInterface.OnClickListener {
        final ScanResult scanResult;
        final EditText input;

        PasswordClickListener(ScanResult scanResult, EditText input) {
            this.scanResult = scanResult;
            this.input = input;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String password = input.getText().toString();
            // An empty entry shows a message and starts no join; the dialog still closes, so the
            // user taps the network again to retry.
            if (password.isEmpty()) {
                Toast.makeText(Connect.this, R.string.password_empty, Toast.LENGTH_SHORT).show();
            } else {
                mWifiApManager.connectToNetwork(scanResult, password);
            }
        }
    }

    @Override
    public void onConnectionPreparing(String ssid) {
        // connectToNetwork calls this before it adds the configuration, so mPendingSsid is set
        // before any result can arrive.
        mPendingSsid = ssid;
        mStatus.setText(getString(R.string.connecting, ssid));
    }

    @Override
    public void onConnectionPrepared(boolean success, String ssid) {
        // Only a failed add or enable is handled here, and it goes through onConnectNetworkFailed
        // so the status and mPendingSsid are reset in one place; on success the outcome waits for
        // the network-state broadcast.
        if (!success) {
            onConnectNetworkFailed(null);
        }
    }

    @Override
    public void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        // Clearing mPendingSsid after the first report means later connected broadcasts don't
        // overwrite the text.
        if (mPendingSsid != null) {
            mStatus.setText(getString(R.string.connected, mPendingSsid));
            mPendingSsid = null;
        }
    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo networkInfo) {
        if (mPendingSsid != null) {
            mStatus.setText(R.string.connect_failed);
            mPendingSsid = null;
        }
    }
}
