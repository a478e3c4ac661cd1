/*
 * Shows the current Wi-Fi signal as a gauge needle and, three seconds later, as a text rating.
 * onCreate reads the RSSI once and maps it to one of five levels. It sets the gauge angle at once
 * and passes the rating to SignalStatusRunnable, which writes both text views after the delay. A
 * banner ad is added only when the constant flag is on, and onDestroy releases it.
 */
package pop.wifi.hackprank.SignalTest;

import android.annotation.SuppressLint;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.numetriclabz.numandroidcharts.ChartData;
import com.numetriclabz.numandroidcharts.GaugeChart;

import java.util.ArrayList;
import java.util.List;

import pop.wifi.hackprank.PrankPhone_Const;
import pop.wifi.hackprank.R;

public class SignalActivity extends AppCompatActivity {

    TextView tvsignal, tvstrength;
    LinearLayout mAdLayout;
    ImageView signal;
    private AdView adView;

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signalstrength_layout);
        tvsignal = findViewById(R.id.textViewsignal);
        tvstrength = findViewById(R.id.textView2);
        GaugeChart gauge = findViewById(R.id.gauge_chart);
        String signalstatus = "";

        // The three chart values are fixed; only the needle angle below depends on the signal.
        List<ChartData> values = new ArrayList<>();
        values.add(new ChartData(60f));
        values.add(new ChartData(65f));
        values.add(new ChartData(55f));
        gauge.setData(values);
        gauge.setAngle(0);
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // calculateSignalLevel maps the RSSI to 0–4. Level 0 matches no branch, which leaves the
        // angle at 0 and the status empty; level 4 takes the last branch.
        int lev = WifiManager.calculateSignalLevel(manager.getConnectionInfo().getRssi(), 5);
        if (lev == 1) {
            gauge.setAngle(30);
            signalstatus = "Week";
        } else if (lev == 2) {
            gauge.setAngle(90);
            signalstatus = "Fair";
        } else if (lev == 3) {
            gauge.setAngle(160);
            signalstatus = "Good";
        } else if (lev > 3) {
            gauge.setAngle(175);
            signalstatus = "Excellent";
        }

        new Handler().postDelayed(new SignalStatusRunnable(signalstatus), 3000);

        if (PrankPhone_Const.isActive_adMob) {
            RelativeLayout relativeLayout = findViewById(R.id.adViewContainer);
            adView = new AdView(SignalActivity.this, PrankPhone_Const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
            relativeLayout.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // adView stays null when the ad flag was off, so this check skips destroying an ad that
        // was never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Carries the rating computed in onCreate, so the delayed update shows the result of that
     * single reading.
     */
    class SignalStatusRunnable implements Runnable {
        final String signalStatus;

        SignalStatusRunnable(String signalStatus) {
            this.signalStatus = signalStatus;
        }

        @Override
        public void run() {
            tvsignal.setText("*Pleae move around to find the Strongest connection Spot");
            tvstrength.setText("Signal Strength: " + signalStatus);
        }
    }
}
