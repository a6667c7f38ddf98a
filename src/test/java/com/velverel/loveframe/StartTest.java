/*
 * Robolectric test that finds the launcher activity from the package manager's launch intent,
 * starts it with that intent, draws its window into a bitmap saved as target/menu.png, and checks
 * the menu's button sizes and ad banner. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.velverel.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app's launcher activity as Android would, and saves the screen to
 * target/menu.png. It is also the menu's test: the menu comes up with its banner and sized buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherShowsMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Idling runs posted work, such as the ad listener calls, before anything is measured or
		// drawn.
		shadowOf(Looper.getMainLooper()).idle();
		
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/menu.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		
		// Each button must be half the screen wide, with height in a 79:443 ratio and integer
		// division; for example, width 320 gives 320*79/443 = 25280/443 = 57.
		int width = screen.getWidth() / 2;
		for (int id : new int[] { R.id.btn_start, R.id.btn_gallery, R.id.btn_more }) {
			View button = activity.findViewById(id);
			assertEquals(width, button.getWidth());
			assertEquals(width * 79 / 443, button.getHeight());
		}
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.AdMob);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// A positive height shows that the banner was laid out with its ad, not left empty.
		assertTrue(banner.getHeight() > 0);
	}
}
