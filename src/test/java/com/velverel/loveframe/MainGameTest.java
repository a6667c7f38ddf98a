/*
 * Drives MainGame through Robolectric with native graphics, so saved bitmaps hold real pixels that
 * can be checked. setUp points Config's root and temporary paths at fresh temporary folders and
 * writes a 2x1 photo, yellow left and blue right, under DCIM/Camera, where AdapterImage's
 * recursive scan finds it. The tests cover picking that photo through SelectImage, the pixels of a
 * saved composite, sharing, and refusing to save or share without a photo.
 */
package com.velverel.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baselib.myconfig.ConfigScreen;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainGameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	MainGame game;
	File root;
	String photo;
	
	@Before
	public void setUp() throws Exception {
		root = folder.newFolder("root");
		// The paths are set before the activity is built, so every save goes into the temporary
		// folders.
		Config.PATH_FILE_ROOT = root + "/";
		Config.PATH_FILE_TMP = folder.newFolder("tmp") + "/";
		game = Robolectric.buildActivity(MainGame.class).setup().get();
		// Gives the adapters a non-zero cell size.
		ConfigScreen.ini(game);
		// yellow on the left, blue on the right
		Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		bitmap.setPixel(0, 0, Color.YELLOW);
		bitmap.setPixel(1, 0, Color.BLUE);
		// A subfolder of DCIM, so the scan's recursion is needed to find the photo.
		File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		dcim.mkdirs();
		photo = dcim + "/photo.png";
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
	
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	Intent pressPhoto() {
		game.findViewById(R.id.btnPhoto).performClick();
		return shadowOf(game).getNextStartedActivity();
	}
	
	@Test
	public void choosingAPhotoThroughSelectImageReachesMainGame() {
		PausedExecutorService executor = new PausedExecutorService();
		// Background work is held until runAll, so a dialog can be seen showing while it waits.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Intent request = pressPhoto();
		SelectImage select = Robolectric.buildActivity(SelectImage.class, request).setup().get();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		executor.runAll();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The run is repeated on a recreated SelectImage; the grid still holds exactly the one
		// photo.
		select = Robolectric.buildActivity(SelectImage.class, request).setup().recreate().get();
		executor.runAll();
		idle();
		GridView grid = (GridView) select.findViewById(R.id.gridView);
		assertEquals(1, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).performClick();
		assertTrue(select.isFinishing());
		// Hands SelectImage's result back to MainGame as if it had returned; pixel (0, 0) is the
		// photo's yellow half.
		shadowOf(game).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		Bitmap chosen = game.mPhoto;
		assertEquals(Color.YELLOW, chosen.getPixel(0, 0));
		
		// A cancelled pick leaves the current photo object in place.
		shadowOf(game).receiveResult(pressPhoto(), Activity.RESULT_CANCELED, null);
		assertSame(chosen, game.mPhoto);
	}
	
	void choose() {
		shadowOf(game).receiveResult(pressPhoto(), Activity.RESULT_OK, new Intent().putExtra(SelectImage.EXTRA_PATH, photo));
	}
	
	Bitmap save() {
		game.findViewById(R.id.btnSave).performClick();
		File[] files = root.listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches(Config.NAME_PHOTO_SAVE + "\\d+\\.png"));
		Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
		// Deleting the file keeps the one-file check valid for the next save.
		files[0].delete();
		return saved;
	}
	
	@Test
	public void saveDrawsTheCentredPhotoUnderTheChosenFrame() {
		LinearLayout thumbs = (LinearLayout) game.findViewById(R.id.layoutThumb);
		assertEquals(3, thumbs.getChildCount());
		choose();
		Bitmap saved = save();
		assertEquals("Photo saved to My Photo", ShadowToast.getTextOfLatestToast());
		// The corner pixel comes from frame 1, drawn over the photo.
		assertEquals(0xFFE53935, saved.getPixel(5, 5));
		// The photo is centred, so its yellow-blue edge lands on the frame's middle column, 200 in
		// a 400-wide frame: 190 is yellow and 210 is blue.
		assertEquals(Color.YELLOW, saved.getPixel(190, 200));
		assertEquals(Color.BLUE, saved.getPixel(210, 200));
		assertEquals(Color.BLUE, saved.getPixel(359, 359));
		
		// Child 1 is frame 2, whose corner pixel differs.
		thumbs.getChildAt(1).performClick();
		assertEquals(0xFF43A047, save().getPixel(5, 5));
	}
	
	@Test
	public void shareSendsTheShareFile() {
		choose();
		game.findViewById(R.id.btnShare).performClick();
		// The chooser wraps the send intent as its EXTRA_INTENT.
		Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		File shared = new File(Config.PATH_FILE_TMP + Config.NAME_FILE_SHARE);
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The shared image is frame-sized, 400 wide.
		assertEquals(400, BitmapFactory.decodeFile(shared.getPath()).getWidth());
	}
	
	@Test
	public void saveOrShareWithoutAPhotoAsksForOne() {
		game.findViewById(R.id.btnSave).performClick();
		assertEquals("Please choose a photo first!", ShadowToast.getTextOfLatestToast());
		game.findViewById(R.id.btnShare).performClick();
		// Neither button starts anything or writes a file.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(0, root.list().length);
		assertFalse(new File(Config.PATH_FILE_TMP + Config.NAME_FILE_SHARE).exists());
	}
}
