/*
 * Main screen of the app: six image tiles open feature screens, some behind an interstitial ad,
 * and a navigation drawer holds store links, share and privacy entries. Each tile sets a static
 * code in admob_ads or face_ads before showing an ad, and that ad's dismissal listener reads the
 * code to start the matching screen, then resets it. Tiles for hotspot, hacking and connect first
 * need the system-write setting, and the last two also need coarse location from Android M on.
 * Each drawer close rotates the header and footer promotions through three states saved in
 * SharedPreferences. The activity also listens to a WifiApManager it creates and starts scanning.
 */
package pop.wifi.hackprank;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

import pop.wifi.hackprank.Connect.Connect;
import pop.wifi.hackprank.Hotspot.ActivityWifiShare;
import pop.wifi.hackprank.SecurityTest.SecurityActivity;
import pop.wifi.hackprank.SignalTest.SignalActivity;
import pop.wifi.hackprank.SpeedMeter.SpeedometerActivity;
import pop.wifi.hackprank.utils.WifiApManager;

/**
 * Implements the WifiStateListener callbacks so it can pass itself to the WifiApManager built in
 * onCreate; most of those callbacks do nothing here.
 */
public class FirstActivityDrawerStartapp_frankphone extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener,  WifiApManager.WifiStateListener {
    DrawerLayout drawer;
    /**
     * Static, so other classes can reach the manager created by the latest onCreate of this
     * activity.
     */
    public static WifiApManager mwifiApManager;
    /**
     * Static and shared with other classes; here it is only cleared, in onConnectNetworkSucceeded.
     */
    public static String password;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    View headerview;
    LinearLayout header_layout;
    ImageView mFooterImg;
    ImageView mSpeedTest;
    ImageView mSignalTest;
    ImageView mSecurityTest;
    ImageView mHotspot;
    ImageView mHacking;
    ImageView mConnect;
    ImageView newimage;
    Animation animZoomIn;
    Animation zoomout;
    int count = 0;
    /**
     * Header click targets for the first rotation state; onOpenMenu replaces both links on each
     * drawer close, so they hold the state chosen at the last close.
     */
    String drawerfulpath = "https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.screen.recorder.audio.video.no.root&hl=en";
    String drawershortpath = "market://details?id=com.garrilia.studio.apps.screen.recorder.audio.video.no.root&hl=en";
    String drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.call.recorder";
    String drawershortpathfooter = "market://details?id=com.garrilia.studio.apps.call.recorder";
    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    LinearLayout mAdLayout;
    Button mApp1, mApp2, mApp3, mApp4;
    /**
     * MarketLink and browserLink are URL prefixes joined to a package name, as DialogFunct does
     * with mApplink1 to mApplink4.
     */
    String mApplink1, mApplink2, mApplink3, mApplink4, MarketLink = "market://details?id=", browserLink = "https://play.google.com/store/apps/details?id=", mCheckClick = "";
    Context mContext;
    /**
     * Pending-navigation codes read by the ad dismissal listeners: admob_ads uses 1 hotspot, 2
     * connect, 3 signal; face_ads uses 1 hacking, 2 speed, 3 security; 0 means nothing pending.
     */
    public static int admob_ads = 0, face_ads = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindrawer_prankphone);
        // The manager takes this activity as its state listener, and the scan it starts is
        // repeated from onRSSIChanged.
        mwifiApManager = new WifiApManager(this, this);
        mwifiApManager.startScan();
        mContext = this;
        // initialize must run before action, because action adds click listeners to the views
        // initialize looks up and reads the ad objects it creates.
        initialize();
        action();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Uses the DrawerToggle subclass so that closing the drawer advances the header and footer
        // promotions.
        DrawerToggle toggle = new DrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header and footer views are looked up after the drawer exists, so DrawerToggle's
        // close callback can use header_layout and mFooterImg only once onCreate has finished.
        headerview = navigationView.getHeaderView(0);
        mFooterImg = (ImageView) navigationView.findViewById(R.id.mFooterImg);

        header_layout = (LinearLayout) headerview.findViewById(R.id.navigation_header_container);
        header_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                // Tries the market scheme first, which the store app handles; if no app takes it,
                // ActivityNotFoundException sends the same page to a browser over https.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(drawershortpath)));
                } catch (ActivityNotFoundException activityNotFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(drawerfulpath)));
                }
            }
        });
        mFooterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(drawershortpathfooter)));
                } catch (ActivityNotFoundException activityNotFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(drawerfulpathfooter)));
                }

            }
        });
        // The banner native ad loads only when the ad flag in PrankPhone_Const is on; otherwise
        // the view stays empty.
        if (PrankPhone_Const.isActive_adMob) {
            NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
    }

    /**
     * Looks up tiles, opens preferences, chains the animations and sets up both interstitials;
     * action depends on what is created here.
     */
    private void initialize() {

        mSpeedTest = (ImageView) findViewById(R.id.mSpeedTest);
        mSignalTest = (ImageView) findViewById(R.id.mSignalTest);
        mSecurityTest = (ImageView) findViewById(R.id.mSecurityTest);
        mHotspot = (ImageView) findViewById(R.id.mHotspot);
        mHacking = (ImageView) findViewById(R.id.mHacking);
        mConnect = (ImageView) findViewById(R.id.mConnect);
        // The editor is kept in a field and reused by onOpenMenu and onOpenMenuFooter, each of
        // which commits at once.
        sharedPreferences = getSharedPreferences("Call_Recording", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        zoomout = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_out);
        animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_inn);
        // Each animation's end starts the other one on newimage, so once either is started they
        // alternate zoom in and zoom out without stopping.
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newimage.startAnimation(zoomout);
            }
        });
        zoomout.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                newimage.startAnimation(animZoomIn);

            }
        });

        mAdLayout = (LinearLayout) findViewById(R.id.adlayout);

        // Package names that DialogFunct joins to MarketLink for its four promotion buttons.
        mApplink1 = "com.garrilia.studio.apps.screen.recorder.audio.video.no.root";
        mApplink2 = "com.garrilia.studio.apps.route.finder.map";
        mApplink3 = "com.garrilia.studio.apps.caller.name.speaker";
        mApplink4 = "com.garrilia.studio.apps.call.recorder";
        //===========Admob
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad object exists in every case, but it gets an ad unit and a load only when the flag
        // is on; while nothing is loaded, isLoaded stays false and the tiles start their screens
        // directly.
        if (PrankPhone_Const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Navigation happens after the ad closes; for code 1 this activity also
                        // finishes, matching the direct path of the hotspot tile.
                        if (admob_ads == 1) {
                            startActivity(new Intent(getBaseContext(), ActivityWifiShare.class));
                            finish();
                        } else if (admob_ads == 2) {
                            startActivity(new Intent(getBaseContext(), Connect.class));
                        } else if (admob_ads == 3) {
                            startActivity(new Intent(getBaseContext(), SignalActivity.class));
                        }
                        // Resetting the code keeps a later close of an ad shown some other way
                        // from reopening a screen, and loading again gets the next ad ready for
                        // the next tap.
                        admob_ads = 0;
                        requestNewInterstitial();

                    }
                });
                // First load, so an ad may be ready by the time the user taps a tile.
                requestNewInterstitial();
            } catch (Exception e) {
            }
        }

        // ===============fb ads
        interstitialAd = new InterstitialAd(this, PrankPhone_Const.FB_INTRESTITIAL_AD_PUB_ID);

        // The Facebook interstitial is gated on the same isActive_adMob flag; when it is off the
        // ad never loads, so isAdLoaded stays false and the Facebook tiles navigate directly.
        if (PrankPhone_Const.isActive_adMob) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Same pattern as the AdMob listener, with face_ads: 1 opens WIFIActivity,
                        // 2 the speedometer, 3 the security test; any other value starts nothing.
                        if (face_ads == 1) {
                            startActivity(new Intent(getBaseContext(), WIFIActivity.class));
                        } else if (face_ads == 2) {
                            startActivity(new Intent(getBaseContext(), SpeedometerActivity.class));
                        }

                        if (face_ads == 3) {
                            startActivity(new Intent(getBaseContext(), SecurityActivity.class));
                        }
                        // Reset, then load again so a fresh ad is ready for the next tile tap.
                        face_ads = 0;
                        interstitialAd.loadAd();

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {
            }
        }

    }

    /**
     * Builds a request carrying a test-device marker and loads the AdMob interstitial; it is
     * called once at setup and again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Each tile records which screen it wants in admob_ads or face_ads, then shows a loaded
     * interstitial or starts the screen at once; the screen then opens from the ad's dismissal
     * listener.
     */
    private void action() {

        mSpeedTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is stored before show() because the dismissal listener reads it; if no
                // ad is loaded the code stays 2 and is overwritten by the next tile tap.
                face_ads = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded())
                    interstitialAd.show();
                else
                    startActivity(new Intent(getBaseContext(), SpeedometerActivity.class));

            }
        });
        mSignalTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 makes the AdMob close listener open SignalActivity.
                admob_ads = 3;
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else
                    startActivity(new Intent(getBaseContext(), SignalActivity.class));

            }
        });
        mSecurityTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face_ads = 3;
                if (interstitialAd != null && interstitialAd.isAdLoaded())
                    interstitialAd.show();
                else
                    startActivity(new Intent(getBaseContext(), SecurityActivity.class));
            }
        });
        mHotspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the write-settings grant, checkSystemWritePermission opens the system
                // settings page and the tap does nothing more; the user has to tap again after
                // granting.
                if (checkSystemWritePermission()) {
                    admob_ads = 1;
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else {
                        startActivity(new Intent(getBaseContext(), ActivityWifiShare.class));
                        // Finishing here matches the admob_ads == 1 branch of onAdClosed, so both
                        // paths leave this activity.
                        finish();
                    }
                }
            }
        });
        mHacking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSystemWritePermission()) {
                    // On Android M and later, a missing coarse-location grant only brings up the
                    // request and the tap ends there; a later tap goes on once it has been
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(FirstActivityDrawerStartapp_frankphone.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                    } else {
                        face_ads = 1;
                        if (interstitialAd != null && interstitialAd.isAdLoaded())
                            interstitialAd.show();
                        else
                            startActivity(new Intent(getBaseContext(), WIFIActivity.class));
                    }
                }
            }
        });
        mConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSystemWritePermission()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(FirstActivityDrawerStartapp_frankphone.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
                    } else {
                        admob_ads = 2;
                        if (mInterstitialAd.isLoaded())
                            mInterstitialAd.show();
                        else
                            startActivity(new Intent(getBaseContext(), Connect.class));
                    }
                }
            }

        });

    }


    /**
     * Inner click listener that records the speedometer choice in mCheckClick and starts nothing.
     */
    class SpeedometerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mCheckClick = "speedometer";
        }
    }


    /**
     * Click listener whose onClick is empty.
     */
    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Drawer toggle that, besides the standard open and close handling, advances both drawer
     * promotions each time the drawer closes.
     */
    class DrawerToggle extends ActionBarDrawerToggle {
        DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int drawerOpen, int drawerClose) {
            super(activity, drawer, toolbar, drawerOpen, drawerClose);
        }

        /**
         * super runs first so the toggle's own close handling finishes before the promotion views
         * change.
         */
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            onOpenMenu();
            onOpenMenuFooter();
        }
    }

    /**
     * Advances the header promotion one step a to b to c to a on each drawer close, storing the
     * next key and pointing the header click at another store page.
     */
    public void onOpenMenu() {
        // A missing key reads as "a", so the first close after install takes the first branch; a
        // stored value other than a, b or c matches no branch and leaves everything unchanged.
        String header_img = sharedPreferences.getString("header", "a");
        // Example: stored "a" on Lollipop sets a white background, saves "b" and switches the
        // links; the next close reads "b", saves "c", and so on.
        if (header_img.equals("a")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                header_layout.setBackgroundColor(Color.WHITE);
            } else {
                header_layout.setBackgroundResource(R.drawable.b1);
            }
            editor.putString("header", "b");
            editor.commit();
            drawerfulpath = "https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.route.finder.map";
            drawershortpath = "market://details?id=com.garrilia.studio.apps.route.finder.map";
        } else if (header_img.equals("b")) {
            header_layout.setBackgroundColor(Color.WHITE);
            editor.putString("header", "c");
            editor.commit();
            drawerfulpath = "https://play.google.com/store/apps/details?id=com.zee.techno.apps.caller.name.announcer";
            drawershortpath = "market://details?id=com.zee.techno.apps.caller.name.announcer";
        } else if (header_img.equals("c")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                header_layout.setBackgroundColor(Color.WHITE);
            } else {
                header_layout.setBackgroundResource(R.drawable.a1);
            }
            editor.putString("header", "a");
            editor.commit();
            drawerfulpath = "https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.screen.recorder.audio.video.no.root";
            drawershortpath = "market://details?id=com.garrilia.studio.apps.screen.recorder.audio.video.no.root";
        }
    }

    /**
     * Rotates the footer image and its store links f1 to f2 to f3 to f1, in step with onOpenMenu
     * and on the same drawer close.
     */
    public void onOpenMenuFooter() {
        String footer_img = sharedPreferences.getString("footer", "f1");
        if (footer_img.equals("f1")) {
            // Both sides of this version check set the same drawable, so the result does not
            // depend on the Android version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mFooterImg.setBackgroundResource(R.drawable.f2);
            } else {
                mFooterImg.setBackgroundResource(R.drawable.f2);
            }

            editor.putString("footer", "f2");
            editor.commit();
            drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.sink.apps.flashlight.alert.call.sms";
            drawershortpathfooter = "market://details?id=com.sink.apps.flashlight.alert.call.sms";
        } else if (footer_img.equals("f2")) {
            mFooterImg.setBackgroundResource(R.drawable.f3);
            editor.putString("footer", "f3");
            editor.commit();
            drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.sink.apps.girl.voice.changer";
            drawershortpathfooter = "market://details?id=com.sink.apps.girl.voice.changer";
        } else if (footer_img.equals("f3")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mFooterImg.setBackgroundResource(R.drawable.f1);
            } else {
                mFooterImg.setBackgroundResource(R.drawable.f1);
            }
            editor.putString("footer", "f1");
            editor.commit();
            drawerfulpathfooter = "https://play.google.com/store/apps/details?id=com.garrilia.studio.apps.call.recorder";
            drawershortpathfooter = "market://details?id=com.garrilia.studio.apps.call.recorder";
        }
    }

    /**
     * Back opens ActivityStart_frankphone and finishes this screen rather than just closing it.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, ActivityStart_frankphone.class));
        finish();

    }

    /**
     * Builds a custom exit dialog: cancel dismisses it, exit finishes the activity held in
     * mContext, and four buttons open store pages for the mApplink packages.
     */
    public void DialogFunct(Context con) {
        final AlertDialog alertDialog = new AlertDialog.Builder(con).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // The dialog is shown before its window gets the custom layout, because an AlertDialog
        // builds its own content during show(); setting the layout afterward replaces that
        // content.
        alertDialog.show();
        Window win = alertDialog.getWindow();
        win.setContentView(R.layout.new_layout_prankphone);
        final Button exitButton = (Button) win.findViewById(R.id.button12);
        Button cancelButton = (Button) win.findViewById(R.id.button11);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // mContext is this activity, set in onCreate, so the cast holds and finish() closes this
        // screen.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        //Button1
        mApp1 = (Button) win.findViewById(R.id.imageButton);
        mApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only the market-scheme link, built as MarketLink plus the package name;
                // there is no https fallback here as in the header and footer clicks.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink1)));
            }
        });
        //Button2
        mApp2 = (Button) win.findViewById(R.id.imageButton2);
        mApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink2)));

            }
        });
        //Button3
        mApp3 = (Button) win.findViewById(R.id.imageButton3);
        mApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink3)));
            }
        });
        //Button4
        mApp4 = (Button) win.findViewById(R.id.imageButton4);
        mApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + mApplink4)));
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The mDiscover item is consumed without doing anything; any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mDiscover) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Home has an empty branch on purpose, which the annotation silences; like every branch it
     * falls through to the drawer close below.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mHome) {
            // Home only closes the drawer
        } else if (id == R.id.mRateUs) {
            try {
                // Builds this app's own store page from getPackageName(), trying the market scheme
                // first and https if no app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/details?id=" + getPackageName())));
            }
        } else if (id == R.id.mMoreApps) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Publisher")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Publisher")));
            }
        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Download this Application from https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share"));
        } else if (id == R.id.privacy_policy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy.html")));
        }
        // Runs after every branch, so any drawer item closes the drawer; returning true shows the
        // item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns true below Android M; from M on it returns Settings.System.canWrite and, when that
     * is false, opens this app's write-settings page before returning false.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(this);
            Log.d("permission", String.valueOf(retVal));
            // The settings screen opens on top, and the caller stops because false is returned.
            if (!retVal) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }

        return retVal;

    }

    /**
     * Scan results are not used on this screen.
     */
    @Override
    public void onScanFinished(List<ScanResult> results) {

    }

    @Override
    public void onSupplicantStateChanged(SupplicantState state, int error) {

    }

    @Override
    public void onSupplicantConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onWifiStateChanged(int state, int oldState) {

    }

    @Override
    public void onWifiApStateChanged(int state) {

    }

    /**
     * Each signal change starts a new scan, so scanning repeats for as long as the manager keeps
     * reporting RSSI changes.
     */
    @Override
    public void onRSSIChanged(int rssi) {
        mwifiApManager.startScan();
    }

    @Override
    public void onPickWifiNetwork() {

    }

    @Override
    public void onConnectionPreparing(String ssid) {

    }

    @Override
    public void onNetworkIdsChanged() {

    }

    @Override
    public void onConnectionPrepared(boolean success, String ssid) {

    }

    /**
     * A successful connection clears the shared static password.
     */
    @Override
    public void onConnectNetworkSucceeded(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        password="";
    }

    @Override
    public void onConnectNetworkFailed(NetworkInfo networkInfo) {

    }

    /**
     * Unregistering is wrapped because it may throw if the receiver is no longer registered; the
     * error is only printed, so the activity is still destroyed normally.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mwifiApManager.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
