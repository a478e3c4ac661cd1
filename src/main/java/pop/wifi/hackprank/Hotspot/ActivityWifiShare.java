/*
 * Runs a screen with one switch that turns a Wi-Fi hotspot on or off through WifiApManager, and
 * shows ads around that switch. onCreate first makes the switch and status text match the current
 * access-point state, then attaches the listener. Each toggle shows a loaded interstitial, updates
 * the status text, ripple animation and ongoing notification, and blocks input for seven seconds
 * with a progress dialog run by backwork. The static admob_nat flag links onBackPressed to the
 * interstitial's close callback, so the screen finishes only after that ad is dismissed.
 */
package pop.wifi.hackprank.Hotspot;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rey.material.widget.Switch;
import com.skyfishjy.library.RippleBackground;

import java.util.List;

import pop.wifi.hackprank.PrankPhone_Const;
import pop.wifi.hackprank.R;
import pop.wifi.hackprank.utils.WifiApManager;

public class ActivityWifiShare extends AppCompatActivity implements WifiApManager.WifiStateListener {
    /**
     * Static, so the last switch position outlives this activity instance; only the switch
     * listener writes it.
     */
    public static boolean hotspotcheck;
    /**
     * Set to 1 by a back press so that the next interstitial close finishes the screen; onAdClosed
     * resets it to 0.
     */
    public static int admob_nat=0;
    Switch Hotspotbutton;
    ProgressDialog progressDialog;
    InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd;
    public TextView tv1;
    WifiManager wifiManager;
    private AdView adView;
    public boolean hotspotactivitycheck = false;
    public WifiApManager mWifiApmanager;

    /**
     * Called at setup and after every close, so a fresh interstitial is loading for the next
     * toggle or back press.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The activity is passed as both the context and the listener for access-point and Wi-Fi
        // events.
        mWifiApmanager = new WifiApManager(this, this);


        setContentView(R.layout.wifishare_activity_prankphone);



        final RippleBackground rippleBackground=(RippleBackground)findViewById(R.id.content);
        ImageView imageView=(ImageView)findViewById(R.id.centerImage);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.phone1));

        tv1=(TextView)findViewById(R.id.textviewstatus);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);



        Hotspotbutton=(Switch)findViewById(R.id.switch1);
        tv1.setText("Hotspot Status: Off");

        // This runs before the listener is attached, so setChecked(true) only syncs the switch and
        // does not start the hotspot or the wait dialog.
        if (mWifiApmanager.isWifiApEnabled()) {

            hotspotactivitycheck = true;

            tv1.setText("Hotspot Status: On");

            rippleBackground.startRippleAnimation();
            Hotspotbutton.setChecked(true);

        }





        Hotspotbutton.setOnCheckedChangeListener(new HotspotCheckedListener(rippleBackground));

        // The banner is created only when the flag is set; otherwise adView stays null, which
        // onDestroy checks.
        if(PrankPhone_Const.isActive_adMob)
        {
            RelativeLayout adContainer= (RelativeLayout) findViewById(R.id.adViewContainer);
            adView = new AdView(this,PrankPhone_Const.FB_BANNER_PUB_ID , AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();

        }

        // Created even when ads are off, so isLoaded() calls elsewhere never meet null; loadAd is
        // then never called, so a back press falls through to finish().
        mInterstitialAd = new InterstitialAd(this);
        if (PrankPhone_Const.isActive_adMob) {
            try
            {
                mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        // A close that follows a back press ends the screen; any other close only
                        // queues the next ad.
                        if (admob_nat == 1) {
                            admob_nat = 0;
                            finish();
                        }
                        requestNewInterstitial();

                    }
                });
                requestNewInterstitial();
            }
            catch (Exception e)
            {

            }
        }
    }



    class HotspotCheckedListener implements Switch.OnCheckedChangeListener {
        final RippleBackground rippleBackground;

        HotspotCheckedListener(RippleBackground rippleBackground)
        {
            this.rippleBackground = rippleBackground;
        }

        public void onCheckedChanged(Switch view, boolean checked)
        {
           // An interstitial appears on every toggle in either direction, if one is ready.
           if (mInterstitialAd.isLoaded()) {
               mInterstitialAd.show();
           }

            // On turns the notification on before starting the access point; off re-enables Wi-Fi,
            // destroys the manager and removes that notification.
            if (checked)
            {
                hotspotcheck = true;


                shownotifi();

                tv1.setText("Hotspot Status: On");

                mWifiApmanager.startWifiAp();

                rippleBackground.startRippleAnimation();

                new backwork().execute();
            } else {

                wifiManager.setWifiEnabled(true);
                hotspotcheck = false;
                tv1.setText("Hotspot Status: Off");
                mWifiApmanager.destroy(ActivityWifiShare.this);

                // Id 0 matches the id passed to notify in shownotifi.
                cancelNotification(0);

                rippleBackground.stopRippleAnimation();
                new backwork().execute();

            }
        }
    }


    /**
     * Sleeps 7000 ms off the main thread while a non-cancelable dialog blocks the screen; an
     * interrupt only shortens the wait.
     */
    public class backwork  extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            try {
                Thread.sleep(7000);
            }
            catch (Exception e)
            {

            }

            return null;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
        }
    }

    public void cancelNotification(int notifyId) {
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }

    /**
     * Posts an ongoing notification with id 0 whose tap reopens this activity; CLEAR_TOP with
     * SINGLE_TOP reuses an instance already on top instead of stacking a new one.
     */
    public void shownotifi()
    {
        Intent intent = new Intent(getApplicationContext(), ActivityWifiShare.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, new Notification.Builder(getApplicationContext()).setContentTitle("Wifi Hotspot Enabled").setContentText("").setTicker("Wifi Hotspot is working now").setSmallIcon(R.drawable.hotspotpic).setContentIntent(PendingIntent.getActivity(getApplicationContext(), (int)System.currentTimeMillis(), intent, 0)).setOngoing(true).build());
    }

    /**
     * All WifiApManager callbacks are empty; the interface requires them, and the UI state comes
     * only from the switch.
     */
    @Override
    public void onWifiStateChanged(int state, int previousState) {

    }

    @Override
    public void onWifiApStateChanged(int state) {

    }

    @Override
    public void onSupplicantConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int supplicantError) {

    }

    @Override
    public void onNetworkIdsChanged() {

    }

    @Override
    public void onRSSIChanged(int rssi) {

    }

    @Override
    public void onScanFinished(List<ScanResult> scanResults) {

    }

    @Override
    public void onPickWifiNetwork() {

    }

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


    /**
     * If an ad is ready, finishing is left to onAdClosed; otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        admob_nat=1;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else
        {
            finish();
        }

    }


    /**
     * Unregistering is wrapped so that a receiver that was never registered does not crash
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The 7 s wait may outlive the screen; its later dismiss is then a no-op.
        progressDialog.dismiss();
        super.onDestroy();

        try {
            mWifiApmanager.unregisterReceiver(ActivityWifiShare.this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
