package com.velverel.loveframe;

import admob.libs.util.UtilActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the device's photos through FragmentImage, and returns the one tapped to MainGame.
 */
public class SelectImage extends FragmentActivity {

	public static final String EXTRA_PATH = "path";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		// On recreation, the fragment manager restores its own instance.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(android.R.id.content, new FragmentImage(this))
			.commit();
		}
	}
	
	public void selectImage(String path) {
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
		finish();
	}
}
