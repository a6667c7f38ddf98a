/*
 * Prepares the storage folders named in Config, writes bitmaps as PNG files and decodes images
 * scaled down. ini can switch both Config paths to one external-storage folder, so code that reads
 * those paths after ini sees whichever folder was chosen. ini also creates the empty share file in
 * the temporary folder.
 */
package com.velverel.loveframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.util.FileUtils;
import org.andengine.util.StreamUtils;

public class MyFile {

	public static void ini(Activity mActivity) {
		// PATH_FILE_ROOT 
		File mFile = new File(Config.PATH_FILE_ROOT);
		// mkdirs can fail, for example without write access, so the exists check below decides
		// whether this root is usable.
		if (!mFile.isDirectory()) {
			mFile.mkdirs();
		}
		
		// check create folder
		if (mFile.exists()) {

			File mFileTmp = new File(Config.PATH_FILE_TMP);
			if (!mFileTmp.isDirectory()) {
				mFileTmp.mkdirs();
			}
		} else {
			// fall back to the app's folder on external storage
			String path = FileUtils.getAbsolutePathOnExternalStorage(mActivity, "");
			// Root and temp both point at the fallback folder, so every later path built from
			// Config uses it.
			Config.PATH_FILE_ROOT = path;
			Config.PATH_FILE_TMP = path;

			File fp = new File(path);
			if (!fp.isDirectory()) {
				fp.mkdirs();
			}
		}

		// file used to share an image
		String pathNewFile  = Config.PATH_FILE_TMP+Config.NAME_FILE_SHARE;
		File f = new File(pathNewFile);
        // If the share file cannot be created, the error is only printed and ini still returns
        // normally.
        if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
	}

	/**
	 * PNG is lossless, so the quality value of 100 has no effect. A path that cannot be opened
	 * only logs an error. The finally block still hands the stream, which stays null in that case,
	 * to flushCloseStream.
	 */
	public static void saveFile(Bitmap mBitmap, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			Log.e("", "saveFile = "+path);
			
		} catch (FileNotFoundException e) {
			Log.e("", "Error saving file to: " + path);
		} finally {
			StreamUtils.flushCloseStream(out);
		}
	}

	/**
	 * Decodes the image scaled down by a whole factor, keeping its shorter side at least size
	 * pixels.
	 */
	public static Bitmap decodeFile(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass fills only outWidth and outHeight and decodes no
		// pixels.
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		// Example: a 3000x2000 image with size 500 gives 2000/500 = 4. A 400-pixel shorter side
		// gives 0, which is raised to 1. A size of 0 throws ArithmeticException.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
		return BitmapFactory.decodeFile(path, options);
	}
}
