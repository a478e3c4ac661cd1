/*
 * Tests the start screen, the exit screen AdViewExitActivity and the privacy page under
 * Robolectric. The exit screen fetches its app grid over HTTP. One test starts a PromoAdServer on
 * the port named in AdViewExitActivity.HOST_URL to answer that fetch and record click reports, and
 * @After stops it. @Before empties the static exit app list on ActivityStart_frankphone.AdData, so
 * apps fetched in one test never reach the next.
 */
package pop.wifi.hackprank;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import adserver.PromoAdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start screen, exit screen with the promo ad service's stand-in, and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class StartExitTest {
    private PromoAdServer server;

    @Before
    public void forgetFetchedApps() {
        ActivityStart_frankphone.AdData.setArrAdDataExit(new ArrayList<ActivityStart_frankphone.AdData>());
    }

    @After
    public void stopServer() {
        // Only one test creates a server, so it is null in the others.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startOpensHomeAndBackOpensExitWhoseYesClosesBoth() {
        ActivityStart_frankphone start = Robolectric.setupActivity(ActivityStart_frankphone.class);
        start.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Built without the start screen's intent, so pressing yes must reach the start screen
        // through state they share.
        AdViewExitActivity exit = Robolectric.setupActivity(AdViewExitActivity.class);
        exit.findViewById(R.id.btn_yes).performClick();
        // Runs the work the yes button posted before the finishing checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());

        ActivityStart_frankphone again = Robolectric.setupActivity(ActivityStart_frankphone.class);
        again.findViewById(R.id.btn_start).performClick();
        assertEquals(FirstActivityDrawerStartapp_frankphone.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitGridShowsTheServedAppsAndReportsATap() throws Exception {
        // Listens where the screen connects, since the port comes from the screen's own URL.
        server = new PromoAdServer(Uri.parse(AdViewExitActivity.HOST_URL).getPort());
        final AdViewExitActivity exit = Robolectric.setupActivity(AdViewExitActivity.class);
        final RecyclerView grid = exit.findViewById(R.id.ad_inter_recycle_view);
        // The fetch runs as an AsyncTask whose result reaches the grid only after finishAsyncTasks
        // drains the main looper.
        TestSupport.finishAsyncTasks();
        assertEquals(4, grid.getAdapter().getItemCount());
        View second = grid.getChildAt(1);
        assertEquals("Flash Alerts", ((TextView) second.findViewById(R.id.appname)).getText().toString());

        second.performClick();
        assertEquals("market://details?id=com.example.promo.flashalerts", TestSupport.nextViewedLink(exit));
        // The click report is also sent from an AsyncTask, so it must finish before server.clicks
        // is read.
        TestSupport.finishAsyncTasks();
        assertEquals(1, server.clicks.size());
        Map<String, String> click = server.clicks.get(0);
        assertEquals("pop.wifi.hackprank", click.get("frompackagename"));
        assertEquals("com.example.promo.flashalerts", click.get("clickedpackagename"));
        assertEquals("2", click.get("adtype"));
    }

    @Test
    public void withoutAnAnswerOnlyTheButtonsShowAndNoFinishes() throws Exception {
        AdViewExitActivity exit = Robolectric.setupActivity(AdViewExitActivity.class);
        TestSupport.finishAsyncTasks();
        // No server answers here, so the grid never gets an adapter.
        assertNull(((RecyclerView) exit.findViewById(R.id.ad_inter_recycle_view)).getAdapter());

        exit.onBackPressed();
        // Back is not enough to leave; only the no button finishes, and it starts no other screen.
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void privacyTextOpensThePrivacyPageWhichLoadsItsUrl() {
        AdViewExitActivity exit = Robolectric.setupActivity(AdViewExitActivity.class);
        exit.findViewById(R.id.txt_inter_privacy).performClick();
        Intent privacy = shadowOf(exit).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity_frankphone.class.getName(), privacy.getComponent().getClassName());

        // Built with the captured intent so the page sees what the exit screen put in it.
        Privacy_Policy_activity_frankphone page = Robolectric.buildActivity(Privacy_Policy_activity_frankphone.class, privacy).setup().get();
        // The cast expects the page's content view to be the WebView itself.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PrankPhone_Const.PRIVACY_POLICY2, shadowOf(webView).getLastLoadedUrl());
    }
}
