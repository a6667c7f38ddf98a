/*
 * Collects the paths of jpg, jpeg and png files under DCIM, then Pictures, into one list and shows
 * each as a square thumbnail a third of the screen wide. Tapping one hands its path to
 * SelectImage.selectImage, which finishes.
 */
package com.velverel.loveframe.adapter;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;
import com.velverel.loveframe.MyFile;
import com.velverel.loveframe.SelectImage;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's photos: image files under DCIM and Pictures, subfolders included. The constructor
 * reads the folders, so FragmentImage builds it in the background.
 */
public class AdapterImage extends BaseAdapter {

	SelectImage mSelectImage;
	ArrayList<String> mListImage = new ArrayList<String>();
	
	public AdapterImage(SelectImage mSelectImage) {
		this.mSelectImage = mSelectImage;
		addImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		addImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
	}
	
	void addImage(File folder) {
		// listFiles gives null for a folder that is missing or cannot be read, and that folder is
		// skipped.
		File[] files = folder.listFiles();
		if (files == null) return;
		for (File file : files) {
			// Lowercased so that an upper-case extension such as .JPG also matches.
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				// Recurses depth first, so a subfolder's images enter the list at the subfolder's
				// place among its parent's files.
				addImage(file);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				mListImage.add(file.getAbsolutePath());
			}
		}
	}
	
	@Override
	public int getCount() {
		return mListImage.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mListImage.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String path = mListImage.get(position);
		// Depends on ConfigScreen.ini; before it runs, SCREENWIDTH is 0 and so is size.
		int size = ConfigScreen.SCREENWIDTH/3;
		ImageView image = new ImageView(mSelectImage);
		image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(MyFile.decodeFile(path, size));
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSelectImage.selectImage(path);
			}
		});
		return image;
	}
}
