/*
 * Robolectric tests for the MyLibUtil singleton: interstitial and banner ads, finishing an
 * activity around an interstitial, and the helpers that run work on the main thread, in the
 * background, after a delay or behind a loading dialog. Work posted to the main looper runs only
 * when a test idles it, which is how each test checks timing. The singleton keeps its state
 * between tests, so setUp resets it and builds a fresh activity.
 */
package admob.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;
import admob.libs.myinterface.IHandlerDelay;
import admob.libs.myinterface.IOnBackLoading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LibTest {

    /**
     * One shared instance for every test; fields set by one test stay for the next unless setUp
     * clears them.
     */
    MyLibUtil lib = MyLibUtil.getInstance();
    Activity activity;
    StringBuilder log = new StringBuilder();

    /** Logs the shown ads that MyLibUtil hands on. */
    class Recorder implements MyLibUtil.IAdmob {
        /**
         * Each shown ad logs "o" on open and "c" on close, so one full show adds "oc".
         */
        public void onAdOpened() { log.append("o"); }
        public void onAdLoaded() { }
        public void onAdLeftApplication() { }
        public void onAdFailedToLoad() { }
        public void onAdClosed() { log.append("c"); }
    }

    @Before
    public void setUp() {
        lib.setIniLoadInterstitialAd(false);
        lib.setInterstitial(null);
        lib.setmIAdmob(null);
        lib.setAdmob(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void offline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void interstitialLoadsOnceAndShowsEachWay() {
        // A second ini keeps the first interstitial; its load finishes only when the main looper
        // is idled.
        lib.iniAdmobFullBanner(activity, "a");
        InterstitialAd interstitial = lib.getInterstitial();
        lib.iniAdmobFullBanner(activity, "b");
        assertSame(interstitial, lib.getInterstitial());
        assertFalse(interstitial.isLoaded());
        idle();
        assertTrue(interstitial.isLoaded());

        // Five show paths follow, each expected to add one "oc": with a listener argument, with a
        // listener set beforehand, after a delay, after a delay given an activity and a string,
        // and through showAdmobFullBannerRandom(0).
        lib.showAdMobFullBanner(new Recorder());
        idle();
        lib.setmIAdmob(new Recorder());
        lib.showAdMobFullBanner();
        idle();
        assertEquals("ococ", log.toString());
        lib.setmIAdmob(new Recorder());
        lib.showAdMobFullBannerDelay(1000);
        // At 999 ms the delayed show has not happened; the next millisecond releases it.
        idleFor(999);
        assertEquals("ococ", log.toString());
        idleFor(1);
        lib.setmIAdmob(new Recorder());
        lib.showAdMobFullBannerDelay(activity, "c", 500);
        idleFor(500);
        lib.setmIAdmob(new Recorder());
        lib.showAdmobFullBannerRandom(0);
        idle();
        assertEquals("ocococococ", log.toString());
    }

    @Test
    public void finishActivityInEachBranch() {
        // Four branches: no interstitial, not yet loaded, loaded, and offline; only the loaded,
        // online case waits for the ad to close before finishing.
        lib.showAdmobFullBannerFinishActivity(activity);
        assertTrue("no interstitial", activity.isFinishing());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        lib.iniAdmobFullBanner(activity, "a");
        lib.showAdmobFullBannerFinishActivity(activity);
        assertTrue("not loaded", activity.isFinishing());

        // Idling completes the load, so the next call shows the ad instead of finishing.
        idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        lib.showAdmobFullBannerFinishActivity(activity);
        assertFalse(activity.isFinishing());
        idle();
        assertTrue("after the ad closed", activity.isFinishing());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no active network, the activity finishes at once.
        offline();
        lib.showAdmobFullBannerFinishActivity(activity);
        assertTrue("no network", activity.isFinishing());
    }

    @Test
    public void bannerIsAddedInBothFormsAndDestroyed() {
        LinearLayout container = new LinearLayout(activity);
        container.setId(7);
        activity.setContentView(container);
        // Both overloads add a banner into view 7, giving two children, and getAdView returns the
        // later one.
        lib.addAdmobBanner(activity, 7, "a", false);
        lib.addAdmobBanner(activity, 7, container, "a", true);
        assertEquals(2, container.getChildCount());
        AdView adView = lib.getAdView();
        assertSame(adView, container.getChildAt(1));
        // Destroying removes the current banner and leaves the first.
        lib.onDestroyAdmobBanner();
        assertEquals(1, container.getChildCount());

        // With ads off, adding is skipped and the count stays 1.
        lib.setAdmob(false);
        lib.addAdmobBanner(activity, 7, "a", false);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerCollapsesWhenItsLoadFails() {
        LinearLayout container = new LinearLayout(activity);
        container.setId(7);
        // The container starts 100 high, so a height of 0 shows the failed load collapsed it.
        activity.setContentView(container, new LinearLayout.LayoutParams(100, 100));
        offline();
        lib.addAdmobBanner(activity, 7, "a", true);
        idle();
        assertEquals(0, container.getLayoutParams().height);
    }

    @Test
    public void handlerDoWorkRunsOnTheMainThread() throws Exception {
        // One-element arrays carry results out of the anonymous classes.
        final Looper[] ranOn = new Looper[1];
        Thread thread = new Thread(new Runnable() {
            public void run() {
                lib.handlerDoWork(new IHandler() {
                    public void doWork() { ranOn[0] = Looper.myLooper(); }
                });
            }
        });
        thread.start();
        // Joining makes sure the work is posted before the looper is idled.
        thread.join();
        idle();
        assertSame(Looper.getMainLooper(), ranOn[0]);
    }

    @Test
    public void doBackGroundRunsWorkThenCompletionOnMain() {
        // The paused executor holds background work until runAll, so each side of the task can be
        // checked in turn.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        final Looper[] loopers = new Looper[2];
        lib.doBackGround(new IDoBackGround() {
            public void onDoBackGround(boolean isCancelled) { loopers[0] = Looper.myLooper(); }
            public void onCompleted() { loopers[1] = Looper.myLooper(); }
        });
        idle();
        executor.runAll();
        assertNotSame(Looper.getMainLooper(), loopers[0]);
        idle();
        assertSame(Looper.getMainLooper(), loopers[1]);
    }

    @Test
    public void loadingShowsHidesAndReportsBack() {
        lib.showLoading(activity, new IOnBackLoading() {
            public void onBack() { log.append("back"); }
        });
        idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading...", shadowOf(dialog).getMessage());
        // Back on the dialog reaches the IOnBackLoading callback.
        dialog.onBackPressed();
        assertEquals("back", log.toString());
        // Hiding is checked after idling the main looper.
        lib.hideLoading();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void handlerDelayRunsAfterTheDelay() {
        lib.handlerDelay(new IHandlerDelay() {
            public void doWork() { log.append("done"); }
        }, 1000);
        // Nothing runs at 999 ms; the work runs at exactly 1000.
        idleFor(999);
        assertEquals("", log.toString());
        idleFor(1);
        assertEquals("done", log.toString());
    }
}
