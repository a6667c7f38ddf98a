/*
 * Lists the files of Config.PATH_FILE_ROOT, read once at construction, as square cells a third of
 * the screen wide. Tapping a picture opens it through MyPhoto.showDialogShowImage with its
 * position and path. Ticking a cell's box puts its path in the delete list and tells MyPhoto
 * whether to show the trash.
 */
package com.velverel.loveframe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;
import com.velverel.loveframe.Config;
import com.velverel.loveframe.MyFile;
import com.velverel.loveframe.MyPhoto;
import com.velverel.loveframe.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The files in Config.PATH_FILE_ROOT. A ticked cell's path is in getListFileDelete, and the trash
 * shows while any cell is ticked.
 */
public class AdapterMyPhoto extends BaseAdapter {

	MyPhoto mMyPhoto;
	File[] mFiles;
	ArrayList<String> mListFileDelete = new ArrayList<String>();
	
	public AdapterMyPhoto(MyPhoto mMyPhoto) {
		this.mMyPhoto = mMyPhoto;
		mFiles = new File(Config.PATH_FILE_ROOT).listFiles();
		// A missing or unreadable folder gives an empty grid instead of null.
		if (mFiles == null) mFiles = new File[0];
	}
	
	@Override
	public int getCount() {
		return mFiles.length;
	}
	
	@Override
	public Object getItem(int position) {
		return mFiles[position];
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String path = mFiles[position].getAbsolutePath();
		int size = ConfigScreen.SCREENWIDTH/3;
		// A fresh cell is inflated on every call, so the tick state lives only in mListFileDelete.
		View v = View.inflate(mMyPhoto, R.layout.item_myphoto, null);
		v.setLayoutParams(new AbsListView.LayoutParams(size, size));
		
		ImageView image = (ImageView)v.findViewById(R.id.image);
		image.setImageBitmap(MyFile.decodeFile(path, size));
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mMyPhoto.showDialogShowImage(position, path);
			}
		});
		
		CheckBox check = (CheckBox)v.findViewById(R.id.check);
		// The tick is restored before the listener is attached, so restoring it does not fire the
		// listener.
		check.setChecked(mListFileDelete.contains(path));
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Removing first keeps each path at most once: ticking adds it back, unticking
				// leaves it out.
				mListFileDelete.remove(path);
				if (isChecked) mListFileDelete.add(path);
				mMyPhoto.setVisibleTrash(mListFileDelete.isEmpty() ? View.GONE : View.VISIBLE);
			}
		});
		return v;
	}
	
	public ArrayList<String> getListFileDelete() {
		return mListFileDelete;
	}
}
