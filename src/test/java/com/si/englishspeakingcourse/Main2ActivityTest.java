/*
 * Drives the menu screen under Robolectric and checks what each of its four buttons does when the
 * network is up, when the ad fails to load and when there is no network, then checks the
 * connection test and the page viewer on their own. Connectivity is faked by setting the active
 * network on the shadow ConnectivityManager. Ad callbacks arrive as tasks posted to the main
 * looper, so each test steps or idles that looper before it checks which activity was started.
 * BUTTONS and PAGES are parallel: entry i of one belongs to entry i of the other.
 */
package com.si.englishspeakingcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private static final int[] BUTTONS = {R.id.ll_chap, R.id.ll_gra, R.id.ll_ver, R.id.ll_conver};
    /**
     * The order matters here: the third button maps to www3 and the fourth to www2.
     */
    private static final String[] PAGES = {"www/index.html", "www1/index1.html", "www3/index3.html",
            "www2/index2.html"};

    /**
     * Sets a Wi-Fi network as the active one, connected or disconnected as asked; the tests rely
     * on the app reading this same manager.
     */
    private static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                        ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Takes the one activity the click started and expects MainActivity with the page's asset URL,
     * a page file that exists in the assets (open throws if it is missing) and the progress
     * overlay hidden again.
     */
    private static void assertOpened(Main2Activity activity, String page) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///android_asset/" + page, started.getStringExtra("url"));
        activity.getAssets().open(page).close();
        assertEquals(View.GONE, activity.rl_progressbar.getVisibility());
    }

    @Test
    public void eachButtonOnlineShowsTheAdThenOpensItsPage() throws Exception {
        // Each button gets a fresh activity, because the start that each click records is taken by
        // the checks for that button.
        for (int i = 0; i < BUTTONS.length; i++) {
            setConnected(true);
            Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
            activity.findViewById(BUTTONS[i]).performClick();
            assertEquals(View.VISIBLE, activity.rl_progressbar.getVisibility());

            // The ad loads and is shown: the overlay goes, and the page waits for the ad to close.
            while (activity.rl_progressbar.getVisibility() == View.VISIBLE) {
                // Runs one task at a time so the loop stops as soon as the overlay hides, before
                // the close callback posted by show() has run; the null check below then proves
                // the page waits for that close.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertNull(shadowOf(activity).getNextStartedActivity());

            shadowOf(Looper.getMainLooper()).idle();
            assertOpened(activity, PAGES[i]);
        }
    }

    @Test
    public void eachButtonOpensItsPageWhenTheAdFailsToLoad() throws Exception {
        for (int i = 0; i < BUTTONS.length; i++) {
            setConnected(true);
            Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
            activity.findViewById(BUTTONS[i]).performClick();
            // The network is dropped after the click but before the looper runs, so the posted
            // load finds no connection and reports a failure; the page must still open.
            setConnected(false);

            shadowOf(Looper.getMainLooper()).idle();
            assertOpened(activity, PAGES[i]);
        }
    }

    @Test
    public void eachButtonOfflineAsksForAConnectionAndOpensNothing() {
        setConnected(false);
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        // One activity serves all four clicks, since nothing is started; each dialog is dismissed
        // before the next click.
        for (int button : BUTTONS) {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Internet Connection Required",
                    ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            dialog.dismiss();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(View.GONE, activity.rl_progressbar.getVisibility());
        }
    }

    @Test
    public void connectionDetectorAnswersFalseWithoutAnActiveNetwork() {
        ConnectionDetector detector = new ConnectionDetector(RuntimeEnvironment.getApplication());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the case that the null check in isConnectingToInternet covers.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(detector.isConnectingToInternet());
    }

    @Test
    public void mainActivityShowsThePageGivenUnderUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "file:///android_asset/www1/index1.html");
        // setup() runs onCreate, which passes the extra to loadUrl, and the shadow records that
        // last URL.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/www1/index1.html",
                shadowOf(activity.webView).getLastLoadedUrl());
    }
}
