/*
 * Checks MyMenu's buttons through touch events, the fallback of MyFile.ini when the root folder
 * cannot be made, and the two more-app screens reached by back. setUp points the root and
 * temporary paths into a temporary folder before building the menu, and the store searches are
 * compared against Config.DEVELOPER.
 */
package com.velverel.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import libs.moreappoffline.newcentury.GridMoreApp;
import libs.moreappoffline.newcentury.ListMoreApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	MyMenu menu;
	
	@Before
	public void setUp() {
		Config.PATH_FILE_ROOT = folder.getRoot() + "/root/";
		Config.PATH_FILE_TMP = folder.getRoot() + "/tmp/";
		menu = Robolectric.buildActivity(MyMenu.class).setup().get();
	}
	
	/** A press and a release inside the view: the buttons react to touch, not to a click. */
	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Both events are at (1, 1), inside the view, with the same time stamp; idling lets any
		// posted work run.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
	
	@Test
	public void startOpensMainGame() {
		touch(menu.findViewById(R.id.btn_start));
		assertEquals(MainGame.class.getName(), next(menu).getComponent().getClassName());
	}
	
	@Test
	public void galleryOpensMyPhotoOnlyWhenItHoldsAPhoto() throws Exception {
		// With no file in the root folder, a toast appears and nothing starts.
		touch(menu.findViewById(R.id.btn_gallery));
		assertEquals("My Photo is empty!", ShadowToast.getTextOfLatestToast());
		assertNull(next(menu));
		
		// createNewFile makes no parent folders, so the root folder already exists by this point.
		new File(Config.PATH_FILE_ROOT + "Photo1.png").createNewFile();
		touch(menu.findViewById(R.id.btn_gallery));
		assertEquals(MyPhoto.class.getName(), next(menu).getComponent().getClassName());
	}
	
	@Test
	public void moreOpensTheDevelopersAppsInTheStore() {
		touch(menu.findViewById(R.id.btn_more));
		// Without activity checks, the market search link is started as is.
		assertEquals("market://search?q=pub:" + Config.DEVELOPER, next(menu).getDataString());
	}
	
	@Test
	public void moreFallsBackToTheWebStoreWithoutAStoreApp() {
		ComponentName browser = new ComponentName("browser", "browser.Main");
		// The browser is the only viewer registered for https, and with activity checks on, an
		// intent that resolves to nothing throws, so the market link fails and the web address is
		// used.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("https");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, filter);
		shadowOf(menu.getApplication()).checkActivities(true);
		touch(menu.findViewById(R.id.btn_more));
		assertEquals("https://play.google.com/store/search?q=pub:" + Config.DEVELOPER, next(menu).getDataString());
	}
	
	@Test
	public void rootThatCannotBeMadeFallsBackToExternalStorage() throws Exception {
		// A path under a regular file, which cannot become a folder.
		Config.PATH_FILE_ROOT = folder.newFile() + "/root/";
		MyFile.ini(menu);
		assertEquals(menu.getExternalFilesDir(null) + "/", Config.PATH_FILE_ROOT);
		// After the fallback, the temporary path equals the root, and the share file is created
		// there.
		assertEquals(Config.PATH_FILE_ROOT, Config.PATH_FILE_TMP);
		assertTrue(new File(Config.PATH_FILE_ROOT + Config.NAME_FILE_SHARE).exists());
	}
	
	@Test
	public void backOpensBothMoreAppScreensWhichOpenTheStoreAndExit() {
		Set<String> opened = new HashSet<String>();
		// One back press opens one of the two screens; pressing up to 100 times collects both.
		for (int i = 0; i < 100 && opened.size() < 2; i++) {
			menu.onBackPressed();
			opened.add(next(menu).getComponent().getClassName());
		}
		assertTrue(opened.contains(ListMoreApp.class.getName()));
		assertTrue(opened.contains(GridMoreApp.class.getName()));
		
		for (Class<? extends Activity> moreApp : new Class[] { ListMoreApp.class, GridMoreApp.class }) {
			Activity screen = Robolectric.buildActivity(moreApp).setup().get();
			ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
			// Each screen's content is a layout with a button at index 0 and a list at index 1.
			LinearLayout layout = (LinearLayout) content.getChildAt(0);
			AbsListView list = (AbsListView) layout.getChildAt(1);
			assertEquals(1, list.getAdapter().getCount());
			// The list's one entry opens the store page for this app's own package, and the button
			// finishes the screen.
			list.performItemClick(null, 0, 0);
			assertEquals("market://details?id=" + menu.getPackageName(), next(screen).getDataString());
			((Button) layout.getChildAt(0)).performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
