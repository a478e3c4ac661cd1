/*
 * Exit-confirmation screen that asks Yes or No, links to the privacy policy, and shows a
 * three-column grid of promoted apps. When the ad flag is on, it also loads a full-screen
 * interstitial and shows it as soon as it loads. The app list comes from a static cache in AdData.
 * If the cache is empty, an AsyncTask posts this package name to a server, parses the JSON reply
 * into that cache, and then calls showAd on the main thread. Tapping an app starts a second
 * AsyncTask that reports the click, and opens that app's store page.
 */
package pop.wifi.hackprank;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pop.wifi.hackprank.ActivityStart_frankphone.AdData;

public class AdViewExitActivity extends Activity implements View.OnClickListener {


    /**
     * Read once at class load from the adservice.url system property, with a default as fallback.
     * Endpoint names are appended directly, as in HOST_URL + "getadexitnew.php", so the value must
     * end with a slash.
     */
    public static final String HOST_URL = System.getProperty("adservice.url", "http://ads.example/prank_adservice/");
    RecyclerView ad_exit_recycle_view;
    /**
     * Replaced by the cached list in setContentView and showAd. getAdDataExit appends to whichever
     * list this field references at that moment.
     */
    ArrayList<AdData> arrAdData = new ArrayList<AdData>();
    /**
     * Last "success" value parsed from the fetch reply. Only 1 leads to reading the data array.
     */
    int success = 0;
    /**
     * Must be set before the private setContentView() runs, because a fetch started there reads
     * the package name from it on a background thread.
     */
    private Context mContext;

    TextView txt_nav, txt_privacyPolicy;
    Button btnYes, btnNo;
    ListView listView;

    private InterstitialAd interstitialAd;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        if (PrankPhone_Const.isActive_adMob) {
            interstitialAd = new InterstitialAd(this, PrankPhone_Const.FB_INTRESTITIAL_AD_PUB_ID);
            interstitialAd.loadAd();
            try {
                // Set the listener to use the callbacks below
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad when it's loaded
                        interstitialAd.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Clearing the field makes onDestroy skip destroy() for an ad that has
                        // already been dismissed.
                        interstitialAd = null;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

            } catch (Exception e) {

            }
        }


        mContext = this;
        // This calls the private no-argument overload, not Activity.setContentView(int). It wires
        // the views and starts either the grid or a fetch.
        setContentView();
    }

    private void setContentView() {

        txt_nav = (TextView) findViewById(R.id.txt_nav);

        // Privacy policy
        Spanned Text = Html.fromHtml(PrankPhone_Const.PRIVACY_POLICY);
        txt_privacyPolicy = (TextView) findViewById(R.id.txt_inter_privacy);
        txt_privacyPolicy.setTextColor(Color.WHITE);
        txt_privacyPolicy.setText(Text);
        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Privacy_Policy_activity_frankphone.class);
                // CLEAR_TOP reuses an existing policy screen from the back stack and clears the
                // activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btnYes = (Button) findViewById(R.id.btn_yes);
        btnNo = (Button) findViewById(R.id.btn_no);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // The cached list survives between openings, so the server is only queried while it is
        // empty. A reply with no items means every opening fetches again.
        arrAdData = ActivityStart_frankphone.AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            // get ad data
            AdDataExitFetch adDataExitFetch = new AdDataExitFetch();
            adDataExitFetch.execute();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_yes:
                // Notifies any receiver registered for the "ACTION_CLOSE" action before this
                // screen finishes. The No button skips this broadcast.
                Intent myIntent = new Intent("ACTION_CLOSE");
                sendBroadcast(myIntent);

                finish();
                break;

            case R.id.btn_no:
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * Left empty so the back key does nothing, and the user must choose Yes or No.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Null when the ad flag is off or the interstitial was already dismissed.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void callWhenAdNotVisible() {
    }

    private void showAd() {
        // Re-read because this also runs after a fetch, which stores its result in the cache.
        arrAdData = ActivityStart_frankphone.AdData.getArrAdDataExit();
        boolean isAdVisible;
        if (arrAdData.size() > 0) {
            isAdVisible = true;
        } else {
            isAdVisible = false;
        }

        if (isAdVisible) {
            ad_exit_recycle_view = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            // Freezing stops layout updates and scrolling, so the grid stays still.
            ad_exit_recycle_view.setLayoutFrozen(true);
            // Three columns, so for example seven apps fill rows of 3, 3 and 1.
            GridLayoutManager llm = new GridLayoutManager(this, 3);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(llm);

            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(adViewAdapter);
            // The position passed to the listener indexes arrAdData, the same list the adapter was
            // given.
            ItemClickSupport_frankphone.addTo(ad_exit_recycle_view)
                    .setOnItemClickListener(new ItemClickSupport_frankphone.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            // Only the package name affects the store link. The app name is passed
                            // but never used by gotoAppStore.
                            gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                        }
                    });
        } else {
            // ad is not visible
            callWhenAdNotVisible();
        }
    }

    /**
     * Runs only on the AsyncTask thread, because the HTTP call blocks.
     */
    private void getAdDataExit() {
        String adurl = HOST_URL + "getadexitnew.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        try {
            // Room is reserved for three pairs, but only the package name is sent.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

            JSONObject jsonObject = new JSONObject(result);
            // If the key is missing, getInt throws, and the catch below ends the fetch with
            // nothing added.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    String app_name = o.getString("app_name");
                    // The value is discarded, but getString still throws if "app_desc" is absent.
                    // That aborts the loop and keeps only the items already added.
                    o.getString("app_desc");
                    String package_name = o.getString("package_name");
                    String app_icon = o.getString("app_icon");

                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdData.add(adData);
                    // The cache is pointed at the same list on every iteration, so a failure
                    // partway through still leaves the earlier items cached.
                    AdData.setArrAdDataExit(arrAdData);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Click report for this screen, sent with adtype "2". The reply is only logged, and errors are
     * ignored.
     */
    private void updateCounter(String clickedpackagename) {
        String adurl = HOST_URL + "updatecount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
            nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }


    private void gotoAppStore(String appname, String packagename) {
        UpdateCounter updateCounter = new UpdateCounter();
        // The report runs in the background, and the store opens without waiting for it.
        updateCounter.execute(packagename);
        try {
            mContext.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (packagename))));
        } catch (ActivityNotFoundException anfe) {
            // Used when no app handles the market scheme. This second attempt is not wrapped in a
            // try.
            mContext.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * Holds a reference to the list it is given, so items added to that list later appear after
     * the adapter is notified.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        int layoutResourceId;
        Context context;
        ArrayList<AdData> data = new ArrayList<AdData>();

        /**
         * Leaves the list empty and the context null, so this adapter shows no items.
         */
        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, ArrayList<AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adview_listitem_exit, parent, false);
            AdViewHolderView viewHolder = new AdViewHolderView(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            AdData adData = data.get(position);
            // Picasso fetches the icon URL asynchronously into the holder's image view, using the
            // activity context rather than the adapter's.
            Picasso.with(mContext).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());

            // Twelve scaled pixels, the default unit of setTextSize(float).
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Inner class holding a reference to the activity. It runs the fetch off the main thread and
     * then builds the grid.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Called whether or not the fetch succeeded. With an empty cache, showAd falls through
            // to callWhenAdNotVisible.
            showAd();
        }

    }

    /**
     * Takes the clicked package name as its first vararg, and any further values are ignored.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
}
