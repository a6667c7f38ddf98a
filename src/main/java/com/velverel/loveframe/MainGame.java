/*
 * Shows the frame thumbnails found in the assets with frame 1 chosen, takes a photo path back from
 * SelectImage, and composes photo and frame into one bitmap to save or share. setFrame sets mFrame
 * and onActivityResult sets mPhoto; createPhotoFrame reads both, so save and share need a photo,
 * and decoding a photo needs a frame.
 */
package com.velverel.loveframe;

import admob.libs.util.UtilActivity;
import admob.libs.util.UtilLib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The frame editor: a device photo with a frame from the assets over it, saved to My Photo or
 * shared.
 */
public class MainGame extends Activity implements View.OnClickListener{

	/**
	 * Request code that onActivityResult matches, so only SelectImage's answer is taken.
	 */
	static final int REQUEST_SELECT_IMAGE = 1;
	
	ImageView imgPhoto, imgFrame;
	Bitmap mPhoto, mFrame;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_game);
		
		imgPhoto = (ImageView)findViewById(R.id.imgPhoto);
		imgFrame = (ImageView)findViewById(R.id.imgFrame);
		findViewById(R.id.btnPhoto).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		
		// One thumbnail for each frame that the assets hold, numbered from 1.
		LinearLayout layoutThumb = (LinearLayout)findViewById(R.id.layoutThumb);
		Bitmap thumb;
		// Stops at the first index whose asset is missing or does not decode, so frame numbers
		// must run without gaps; frames 1, 2 and 3 give three thumbnails.
		for (int i = 1; (thumb = loadAsset(Config.FOLDER_FRAME_THUMB + i + ".png")) != null; i++) {
			// A final copy of i, because the listener cannot capture the changing loop variable.
			final int index = i;
			ImageView image = new ImageView(this);
			image.setImageBitmap(thumb);
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setFrame(index);
				}
			});
			layoutThumb.addView(image);
		}
		setFrame(1);
	}
	
	/**
	 * Null when the asset is missing.
	 */
	Bitmap loadAsset(String name) {
		try {
			InputStream in = getAssets().open(name);
			Bitmap mBitmap = BitmapFactory.decodeStream(in);
			in.close();
			return mBitmap;
		} catch (IOException e) {
			return null;
		}
	}
	
	public void setFrame(int index) {
		mFrame = loadAsset(Config.FOLDER_FRAME + index + ".png");
		imgFrame.setImageBitmap(mFrame);
	}
	
	@Override
	public void onClick(View v) {
		// The photo button is checked first because it is the one action that needs no photo.
		if (v.getId() == R.id.btnPhoto) {
			startActivityForResult(new Intent(this, SelectImage.class), REQUEST_SELECT_IMAGE);
			return;
		}
		if (mPhoto == null) {
			UtilLib.showToast(this, "Please choose a photo first!");
			return;
		}
		Bitmap mBitmap = createPhotoFrame();
		if (v.getId() == R.id.btnSave) {
			// The current time in milliseconds keeps successive saves from sharing a name.
			MyFile.saveFile(mBitmap, Config.PATH_FILE_ROOT + Config.NAME_PHOTO_SAVE + System.currentTimeMillis() + ".png");
			UtilLib.showToast(this, "Photo saved to My Photo");
		} else {
			// Share always writes the same temporary file, overwriting the previous share.
			String path = Config.PATH_FILE_TMP + Config.NAME_FILE_SHARE;
			MyFile.saveFile(mBitmap, path);
			Intent mIntent = new Intent(Intent.ACTION_SEND);
			mIntent.setType("image/png");
			mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			startActivity(Intent.createChooser(mIntent, "Share"));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
			// The frame's width is the decode size, so a frame must already be set by onCreate or
			// a thumbnail.
			mPhoto = MyFile.decodeFile(data.getStringExtra(SelectImage.EXTRA_PATH), mFrame.getWidth());
			imgPhoto.setImageBitmap(mPhoto);
		}
	}
	
	/**
	 * The photo is scaled to fill the frame, centred and cropped, and the frame is drawn over it.
	 */
	Bitmap createPhotoFrame() {
		// The output is frame-sized. Example: a 2x1 photo in a 400x400 frame gives scale max(200,
		// 400) = 400, so the photo becomes 800x400 and shifts by (400 - 800) / 2 = -200, cropping
		// 200 pixels on each side.
		int w = mFrame.getWidth();
		int h = mFrame.getHeight();
		Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		float scale = Math.max((float)w/mPhoto.getWidth(), (float)h/mPhoto.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - mPhoto.getWidth()*scale)/2, (h - mPhoto.getHeight()*scale)/2);
		canvas.drawBitmap(mPhoto, matrix, null);
		canvas.drawBitmap(mFrame, 0, 0, null);
		return mBitmap;
	}
}
