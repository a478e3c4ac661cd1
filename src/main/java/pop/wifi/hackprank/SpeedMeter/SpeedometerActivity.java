/*
 * Shows the current Wi-Fi link speed on a gauge. onCreate reads the speed once into the speed
 * field and starts the needle at zero. A one-second CountDownTimer then moves the needle to that
 * value in onFinish. The manager is kept in a public static field.
 */
package pop.wifi.hackprank.SpeedMeter;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.ntt.customgaugeview.library.GaugeView;

import pop.wifi.hackprank.R;

public class SpeedometerActivity extends AppCompatActivity {

    public static WifiManager wifiManager;
    int speed = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_speedtest_prankphone);

        final GaugeView gaugeView = findViewById(R.id.gauge_view);
        gaugeView.setShowRangeValues(true);
        gaugeView.setTargetValue(0);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            // Link speed is in Mbps; if no connection info is returned, speed stays 0 and the
            // needle never leaves zero.
            speed = wifiInfo.getLinkSpeed();
        }

        new GaugeCountDownTimer(1000, 2, gaugeView).start();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    class GaugeCountDownTimer extends CountDownTimer {
        final GaugeView gaugeView;

        GaugeCountDownTimer(long millisInFuture, long countDownInterval, GaugeView gaugeView) {
            super(millisInFuture, countDownInterval);
            this.gaugeView = gaugeView;
        }

        /**
         * Left empty, so the 2 ms tick interval has no visible effect; only onFinish moves the
         * needle.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            gaugeView.setTargetValue(speed);
        }
    }
}
