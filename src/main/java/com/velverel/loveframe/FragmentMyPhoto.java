package com.velverel.loveframe;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velverel.loveframe.adapter.AdapterMyPhoto;

public class FragmentMyPhoto extends Fragment implements View.OnClickListener{

	GridView gridView;
	AdapterMyPhoto mAdapterMyPhoto;
	MyPhoto mMyPhoto;
	/**
	 * Keeps the MyPhoto activity so that onCreateView can build the adapter from it.
	 */
	public FragmentMyPhoto(MyPhoto myPhoto) {
		mMyPhoto = myPhoto;
	}
	
	/**
	 * Used by the fragment manager when it restores the fragment after the activity is recreated.
	 */
	public FragmentMyPhoto() {
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_image, null);
		
		gridView = (GridView)v.findViewById(R.id.gridView);
		
		// A restored fragment has no MyPhoto from the constructor, so it takes its activity.
		if (mMyPhoto == null) mMyPhoto = (MyPhoto)getActivity();
		mAdapterMyPhoto = new AdapterMyPhoto(mMyPhoto);
		gridView.setAdapter(mAdapterMyPhoto);
		
		return v;
	}
	/**
	 * Null until onCreateView has run. MyPhoto reads the files marked for deletion through this
	 * adapter.
	 */
	public AdapterMyPhoto getmAdapterMyPhoto() {
		return mAdapterMyPhoto;
	}
	
	public void setmAdapterMyPhoto(AdapterMyPhoto mAdapterMyPhoto) {
		this.mAdapterMyPhoto = mAdapterMyPhoto;
	}
	
	
}
