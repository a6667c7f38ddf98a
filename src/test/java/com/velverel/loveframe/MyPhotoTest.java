/*
 * Robolectric tests for the MyPhoto gallery activity. setUp writes two 10x10 PNG files into a
 * per-test temporary folder, points Config.PATH_FILE_ROOT at that folder, routes AsyncTask work to
 * a paused executor and then starts the activity. The helpers find a file's grid cell, count the
 * listed photos and answer the latest alert dialog. The tests cover listing and opening a photo,
 * trashing ticked photos with yes or no, trashing after the activity is recreated, deleting from
 * the shown photo, and the back button.
 */
package com.velverel.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baselib.myconfig.ConfigScreen;
import com.velverel.loveframe.dialog.DialogShowImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * AsyncTask work waits here until runAll, so each test chooses when background work such as a
	 * delete or reload runs.
	 */
	PausedExecutorService executor = new PausedExecutorService();
	MyPhoto myPhoto;
	File first, second;
	
	@Before
	public void setUp() throws Exception {
		// The trailing slash is part of the root value the app is given; the folder is fresh for
		// each test, so it holds only the two files written below.
		Config.PATH_FILE_ROOT = folder.getRoot() + "/";
		first = new File(folder.getRoot(), "Photo1.png");
		second = new File(folder.getRoot(), "Photo2.png");
		for (File file : new File[] { first, second }) {
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		// This must run before the activity is built, so that any task started during setup also
		// lands on the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		// MyMenu reads the screen size before the gallery opens
		ConfigScreen.SCREENWIDTH = 320;
		myPhoto = Robolectric.buildActivity(MyPhoto.class).setup().get();
	}
	
	/** The cell that shows the file. */
	View cell(File file) {
		// getView(i, null, grid) builds a new cell bound to that file rather than returning an
		// attached one, and clicks on it reach whatever listeners the adapter sets; a file not in
		// the list gives null.
		GridView grid = (GridView) myPhoto.mFragmentMyPhoto.getView();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (grid.getAdapter().getItem(i).equals(file)) return grid.getAdapter().getView(i, null, grid);
		}
		return null;
	}
	
	/** One grid stands in the container; a reload replaces it. */
	int count() {
		// Requiring a single child catches a reload that adds a new grid without removing the old
		// one.
		assertEquals(1, ((ViewGroup) myPhoto.findViewById(R.id.container)).getChildCount());
		return myPhoto.mFragmentMyPhoto.getmAdapterMyPhoto().getCount();
	}
	
	void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// The order matters: the first idle handles the click and anything it posts, runAll runs
		// the queued background work, and the second idle delivers that work's results back on the
		// main thread.
		shadowOf(Looper.getMainLooper()).idle();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	void tickThenTrash() {
		cell(first).findViewById(R.id.check).performClick();
		View trash = myPhoto.findViewById(R.id.btn_trash);
		assertEquals(View.VISIBLE, trash.getVisibility());
		trash.performClick();
	}
	
	@Test
	public void listsTheSavedPhotosAndShowsOneOnTap() {
		assertEquals(2, count());
		cell(second).findViewById(R.id.image).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogShowImage);
		assertTrue(dialog.isShowing());
	}
	
	@Test
	public void trashYesDeletesOnlyTheTickedFilesAndReloads() {
		// Ticking and unticking the same file must hide the trash button again before the real
		// trash flow starts.
		View check = cell(second).findViewById(R.id.check);
		check.performClick();
		check.performClick();
		assertEquals(View.GONE, myPhoto.findViewById(R.id.btn_trash).getVisibility());
		tickThenTrash();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(first.exists());
		assertTrue(second.exists());
		assertEquals(1, count());
		assertEquals(View.GONE, myPhoto.findViewById(R.id.btn_trash).getVisibility());
	}
	
	@Test
	public void trashYesAfterRecreation() {
		// recreate() replaces the activity, so this checks that the trash flow works through the
		// new instance's fragment.
		myPhoto = Robolectric.buildActivity(MyPhoto.class).setup().recreate().get();
		tickThenTrash();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(first.exists());
		assertEquals(1, count());
	}
	
	@Test
	public void trashNoKeepsTheFiles() {
		tickThenTrash();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(first.exists());
		assertEquals(2, count());
	}
	
	@Test
	public void deleteFromTheShownPhoto() {
		cell(first).findViewById(R.id.image).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		shown.findViewById(R.id.btn_delete).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(first.exists());
		assertFalse(shown.isShowing());
		assertEquals(1, count());
	}
	
	@Test
	public void backClosesMyPhoto() {
		MenuTest.touch(myPhoto.findViewById(R.id.btn_back));
		assertTrue(myPhoto.isFinishing());
	}
}
