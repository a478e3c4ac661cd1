/*
 * Runs the app's home screen: a navigation drawer, a grid of tool tiles that open the speed,
 * signal, security, hotspot, scan and connect screens, and a drawer header and footer that each
 * open a store listing. onCreate builds a WifiApManager with this activity as its listener and
 * starts a scan, then finds the views and attaches their listeners. Each time the drawer closes,
 * DrawerToggle calls onOpenMenu and onOpenMenuFooter, which advance a rotation stored in
 * SharedPreferences and change the URLs that HeaderClickListener and FooterClickListener open. The
 * hotspot, scan and connect tiles first need the write-system-settings permission, and the last
 * two also need coarse location on API 23 and later.
 */
package pop.wifi.hackprank;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

import pop.wifi.hackprank.Connect.Connect;
import pop.wifi.hackprank.Hotspot.ActivityWifiShare;
import pop.wifi.hackprank.SecurityTest.SecurityActivity;
import pop.wifi.hackprank.SignalTest.SignalActivity;
import pop.wifi.hackprank.SpeedMeter.SpeedometerActivity;
import pop.wifi.hackprank.utils.WifiApManager;

@SuppressWarnings("deprecation")
public class FirstActivityDrawer_frankphone extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, WifiApManager.WifiStateListener {

    /**
     * Counts back presses made while the drawer is closed; onBackPressed finishes the activity on
     * the second one.
     */
    int count = 0;
    DrawerLayout drawer;
    Animation zoomout, animZoomIn;
    Context mContext;
    ImageView newimage, mFooterImg, mSpeedTest, mSignalTest, mSecurityTest, mHotspot, mHacking, mConnect;
    Button mApp1, mApp2, mApp3, mApp4;
    /**
     * Header target as a market: URI and as a web URL; the market: form is tried first and the web
     * form is the fallback. The starting values match what onOpenMenu's "c" branch sets, so a
     * click before any drawer close opens the same app as one after a full cycle.
     */
    String drawerfulpath = "https://play.google.com/store/apps/details?id=com.example.vendor.screen.recorder.audio.video.no.root&hl=en";
    String drawershortpath = "market://details?id=com.example.vendor.screen.recorder.audio.video.no.root&hl=en";
    String drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.example.vendor.call.recorder";
    String drawershortpathfooter = "market://details?id=com.example.vendor.call.recorder";
    /**
     * Preferences file "Call_Recording" holds the "header" and "footer" rotation keys; one shared
     * editor writes both.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    LinearLayout header_layout;
    View headerview;
    NativeExpressAdView mAdView;
    /**
     * Package names that DialogFunct appends to MarketLink for its four store buttons.
     */
    String mApplink1, mApplink2, mApplink3, mApplink4;
    String MarketLink = "market://details?id=";
    String browserLink = "https://play.google.com/store/apps/details?id=";

    /**
     * Static, so it outlives this instance; onConnectNetworkSucceeded resets it to an empty
     * string.
     */
    public static String password;
    /**
     * Static and reassigned in every onCreate, so it always refers to the manager built by the
     * most recently created instance of this activity.
     */
    public static WifiApManager mwifiApManager;
    /**
     * Set to "hotspot", "hacking" or "connect" just before the matching tile starts its screen.
     */
    String mCheckClick = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindrawer_prankphone);

        // Passing this as the listener routes the manager's Wi-Fi callbacks to the methods below;
        // onRSSIChanged starts another scan.
        mwifiApManager = new WifiApManager(FirstActivityDrawer_frankphone.this, this);
        mwifiApManager.startScan();

        mContext = this;
        // initialize must run before action, because action attaches listeners to the tile views
        // that initialize looks up.
        initialize();
        action();

        drawer = findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerToggle toggle = new DrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView =  findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

//---------- Click Handlers For Header Layout and Footer Image ------------------//

        headerview = navigationView.getHeaderView(0);
        // The footer image is looked up on the NavigationView itself, not inside the header view
        // at index 0.
        mFooterImg = navigationView.findViewById(R.id.mFooterImg);

        header_layout = headerview.findViewById(R.id.navigation_header_container);
        header_layout.setOnClickListener(new HeaderClickListener());

        mFooterImg.setOnClickListener(new FooterClickListener());
    }

    private void initialize() {
        mSpeedTest = findViewById(R.id.mSpeedTest);
        mSignalTest = findViewById(R.id.mSignalTest);
        mSecurityTest = findViewById(R.id.mSecurityTest);
        mHotspot = findViewById(R.id.mHotspot);
        mHacking = findViewById(R.id.mHacking);
        mConnect = findViewById(R.id.mConnect);

        // Both rotations write through this one editor using commit, so the new key is on disk
        // before the next drawer close reads it.
        sharedPreferences = getSharedPreferences("Call_Recording", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_inn);
        // The two listeners chain the animations: the end of zoom-in starts zoom-out and the end
        // of zoom-out starts zoom-in, so once one is started on newimage they keep alternating.
        animZoomIn.setAnimationListener(new StartZoomOutListener());
        zoomout.setAnimationListener(new StartZoomInListener());

        mApplink1 = "com.example.vendor.screen.recorder.audio.video.no.root";
        mApplink2 = "com.example.vendor.route.finder.map";
        mApplink3 = "com.example.vendor.caller.name.speaker";
        mApplink4 = "com.example.vendor.call.recorder";
    }

    private void action() {
        mSpeedTest.setOnClickListener(new SpeedTestClickListener());
        mSignalTest.setOnClickListener(new SignalTestClickListener());
        mSecurityTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), SecurityActivity.class);
                startActivity(intent);
            }
        });
        mHotspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the permission is missing, checkSystemWritePermission opens the system
                // settings screen and returns false, so this tap starts nothing and the user must
                // tap again after granting.
                if (checkSystemWritePermission()) {
                    mCheckClick = "hotspot";
                    Intent intent = new Intent(getBaseContext(), ActivityWifiShare.class);
                    startActivity(intent);
                    // Only the hotspot tile calls finish, so this activity leaves the back stack
                    // when the hotspot screen opens; the other tiles keep it underneath.
                    finish();
                }
            }
        });
        mHacking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkSystemWritePermission()) {

                    // On API 23 and later without coarse location, the tap only requests it with
                    // request code 2; the scan screen opens on a later tap once the permission is
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(FirstActivityDrawer_frankphone.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);

                    } else {
                        mCheckClick = "hacking";
                        Intent intent = new Intent(getBaseContext(), WIFIActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        mConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkSystemWritePermission()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(FirstActivityDrawer_frankphone.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Same gating as the scan tile, but the screen opened on success is
                        // Connect.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                    } else {
                        mCheckClick = "connect";
                        Intent intent = new Intent(getBaseContext(), Connect.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }
    /**
     * Named listener for the speed tile; it opens the speedometer screen with no permission
     * checks.
     */
    class SpeedTestClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getBaseContext(), SpeedometerActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Named listener for the signal tile; it also opens its screen with no permission checks.
     */
    class SignalTestClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getBaseContext(), SignalActivity.class);
            startActivity(intent);
        }
    }

    // Rotates the drawer header to the next promoted app.
    public void onOpenMenu() {
        // The stored key names the current state; each call applies the next look, stores the next
        // key and points the header links at the next app, cycling a→b→c→a. Example: on first run
        // the default "a" is read, "b" is stored and the links switch to the route finder; the
        // next close reads "b" and stores "c". A stored value other than a, b or c matches no
        // branch and changes nothing.
        String header_img = sharedPreferences.getString("header", "a");

        if (header_img.equals("a")) {
            // Only below Lollipop does the header get a drawable background; on Lollipop and later
            // it is plain white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                header_layout.setBackgroundColor(Color.WHITE);
            else
                header_layout.setBackgroundResource(R.drawable.b1);

            editor.putString("header", "b");
            editor.commit();
            drawerfulpath = " https://play.google.com/store/apps/details?id=com.example.vendor.route.finder.map";
            drawershortpath = "market://details?id=com.example.vendor.route.finder.map";
        } else if (header_img.equals("b")) {
            header_layout.setBackgroundColor(Color.WHITE);
            editor.putString("header", "c");
            editor.commit();
            drawerfulpath = "https://play.google.com/store/apps/details?id=com.example.partner.caller.name.announcer";
            drawershortpath = "market://details?id=com.example.partner.caller.name.announcer";
        } else if (header_img.equals("c")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                header_layout.setBackgroundColor(Color.WHITE);
            else {
                header_layout.setBackgroundResource(R.drawable.a1);
            }
            editor.putString("header", "a");
            editor.commit();
            drawerfulpath = "https://play.google.com/store/apps/details?id=com.example.vendor.screen.recorder.audio.video.no.root";
            drawershortpath = "market://details?id=com.example.vendor.screen.recorder.audio.video.no.root";
        }


    }

    // Rotates the drawer footer image to the next promoted app.
    public void onOpenMenuFooter() {

        // Footer rotation works like onOpenMenu's, cycling f1→f2→f3→f1 with "f1" as the default;
        // both SDK branches set the same drawable.
        String footer_img = sharedPreferences.getString("footer", "f1");

        if (footer_img.equals("f1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mFooterImg.setBackgroundResource(R.drawable.f2);
            else
                mFooterImg.setBackgroundResource(R.drawable.f2);
            editor.putString("footer", "f2");
            editor.commit();
            drawerfulpathfooter = " https://play.google.com/store/apps/details?id=com.example.thirdparty.flashlight.alert.call.sms";
            drawershortpathfooter = "market://details?id=com.example.thirdparty.flashlight.alert.call.sms";
        } else if (footer_img.equals("f2")) {
            mFooterImg.setBackgroundResource(R.drawable.f3);
            editor.putString("footer", "f3");
            editor.commit();
            drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.example.thirdparty.girl.voice.changer";
            drawershortpathfooter = "market://details?id=com.example.thirdparty.girl.voice.changer";
        } else if (footer_img.equals("f3")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mFooterImg.setBackgroundResource(R.drawable.f1);
            else {
                mFooterImg.setBackgroundResource(R.drawable.f1);
            }
            this.editor.putString("footer", "f1");
            this.editor.commit();
            drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.example.vendor.call.recorder";
            drawershortpathfooter = "market://details?id=com.example.vendor.call.recorder";
        }


    }

    //----------Handling Back Press --------------------------------------------------------------//
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the drawer open, back only closes it and is not counted. count is never reset, so
        // after one counted press the next back press with the drawer closed exits.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (count >= 1)
            finish();
        else
            count++;
    }

    public void DialogFunct(Context context) {
        // Builds a custom dialog with four store buttons, a cancel button and an exit button.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The window animation is set before show(), and the custom layout replaces the window
        // content after show(). Every button below is looked up in that replaced content.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.show();
        Window win = alertDialog.getWindow();
        win.setContentView(R.layout.new_layout_prankphone);
        Button exitButton = (Button) win.findViewById(R.id.button12);
        Button cancelButton = (Button) win.findViewById(R.id.button11);
        cancelButton.setOnClickListener(new DismissClickListener(alertDialog));

        // Exit finishes mContext, which onCreate sets to this activity, whatever context the
        // caller passed in.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

        mApp1 = (Button) win.findViewById(R.id.imageButton);
        mApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forms a market: details URI, for example MarketLink + mApplink1 gives the
                // details page for that package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink1)));
            }
        });
        mApp2 = (Button) win.findViewById(R.id.imageButton2);
        mApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink2)));
            }
        });
        mApp3 = (Button) win.findViewById(R.id.imageButton3);
        mApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink3)));
            }
        });
        mApp4 = (Button) win.findViewById(R.id.imageButton4);
        mApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink4)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The mDiscover item is consumed with no action; every other id is passed on to the
        // superclass.
        if (id == R.id.mDiscover)
            return true;

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected( MenuItem item) {
        int id = item.getItemId();

        // Home has no action of its own; like every other item, it still closes the drawer below.
        if (id == R.id.mHome) {

        } else if (id == R.id.mRateUs) {

            // The market: URI needs an installed store app; when none handles it,
            // ActivityNotFoundException switches to the web address.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/details?id=" + getPackageName())));
            }

        } else if (id == R.id.mMoreApps) {

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Vendor+Team")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example+Vendor+Team")));
            }

        } else if (id == R.id.nav_share) {

            // Shares a plain-text download link built from this app's package name through the
            // system chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this Application from https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share"));

        } else if (id == R.id.privacy_policy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/ExampleVendorTeam.html")));
        }

        // The drawer closes after every item, and returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Adds the drawer-closed hook to the toolbar toggle. Because rotation runs on every close, the
     * header and footer shown at the next open differ from the last ones.
     */
    class DrawerToggle extends ActionBarDrawerToggle {


        DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawer, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }


        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            onOpenMenu();
            onOpenMenuFooter();
        }
    }

    /**
     * Keeps the dialog it was built with so that a click can dismiss that dialog.
     */
    class DismissClickListener implements View.OnClickListener {
        final AlertDialog alertDialog;

        DismissClickListener(AlertDialog alertDialog) {
            this.alertDialog = alertDialog;
        }

        @Override
        public void onClick(View v) {
            alertDialog.dismiss();
        }
    }

    /**
     * Below API 23 this always returns true. From API 23 it returns Settings.System.canWrite, and
     * when that is false it first opens the write-settings screen for this package.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(this);
            Log.d("permission", String.valueOf(retVal));
            if (!retVal) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
        return retVal;
    }

    class StartZoomOutListener implements Animation.AnimationListener {

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationRepeat(Animation animation) {

        }

        /**
         * newimage is the view both chained animations run on.
         */
        public void onAnimationEnd(Animation animation) {
            // start ZoomOut when ZoomIn ends
            newimage.startAnimation(zoomout);
        }

    }

    class StartZoomInListener implements Animation.AnimationListener {

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationEnd(Animation animation) {
            // start ZoomIn when ZoomOut ends
            newimage.startAnimation(animZoomIn);
        }

    }

    /**
     * The WifiStateListener callbacks are required by the interface; only onRSSIChanged and
     * onConnectNetworkSucceeded do anything here.
     */
    @Override
    public void onScanFinished(List<ScanResult> scanResultList) {

    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int supl_error) {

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
        // keep scanning whenever the signal strength changes
        mwifiApManager.startScan();

    }

    @Override
    public void onPickWifiNetwork() {


    }

    @Override
    public void onConnectionPreparing(String pickedSSID) {

    }

    @Override
    public void onConnectionPrepared(boolean success, String pickedSSID) {

    }

    @Override
    public void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        password = "";
    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo networkInfo) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is printed rather than thrown, so onDestroy
            // finishes normally.
            mwifiApManager.unregisterReceiver(FirstActivityDrawer_frankphone.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class HeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // closeDrawer animates, and onDrawerClosed, which rotates the links, fires later. The
            // startActivity below reads the current link, so the click opens the app that was
            // shown.
            drawer.closeDrawer(GravityCompat.START);

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(drawershortpath)));
            } catch (android.content.ActivityNotFoundException anfe) {

                // trim removes surrounding whitespace, such as the leading space in the URL set by
                // onOpenMenu's "a" branch, before the string is parsed.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(drawerfulpath.trim())));

            }


        }
    }

    class FooterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Works like the header listener but uses the footer links, which onOpenMenuFooter
            // rotates after the close finishes.
            drawer.closeDrawer(GravityCompat.START);

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(drawershortpathfooter)));
            } catch (android.content.ActivityNotFoundException anfe) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(drawerfulpathfooter.trim())));

            }


        }
    }
}
