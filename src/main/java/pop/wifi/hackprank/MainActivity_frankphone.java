/*
 * Shows a screen with six tool tiles, but only the hotspot tile gets a listener. That tile opens
 * the hotspot sharing screen once the app may write system settings; otherwise it sends the user
 * to the settings screen that grants this.
 */
package pop.wifi.hackprank;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import pop.wifi.hackprank.Hotspot.ActivityWifiShare;

public class MainActivity_frankphone extends AppCompatActivity {

    ImageView mSpeedTest, mSignalTest, mSecurityTest, mHotspot, mHacking, mConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_prankphone);

        mHotspot = findViewById(R.id.mHotspot);
        mHacking = findViewById(R.id.mHacking);
        mConnect = findViewById(R.id.mConnect);
        mSpeedTest = (ImageView)findViewById(R.id.mSpeedTest);
        mSignalTest = (ImageView)findViewById(R.id.mSignalTest);
        mSecurityTest = (ImageView)findViewById(R.id.mSecurityTest);

        mHotspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the permission is missing, the settings screen opens and nothing else
                // happens; unlike the drawer screen, this activity stays on the back stack after
                // the hotspot screen opens.
                if (checkSystemWritePermission()) {
                    Intent i = new Intent(MainActivity_frankphone.this, ActivityWifiShare.class);
                    startActivity(i);
                }
            }
        });
        }



    /**
     * Below API 23 this returns true. From API 23 it returns canWrite and, when that is false,
     * opens the write-settings screen for this package.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(this);
            Log.e("permission", String.valueOf(retVal));
            if (!retVal) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
            }
        }
        return retVal;
    }
}
