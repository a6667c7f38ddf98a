package com.velverel.loveframe;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velverel.loveframe.adapter.AdapterImage;

public class FragmentImage extends Fragment{

	GridView gridView;
	Context mContext;
	SelectImage mSelectImage;
	AdapterImage mAdapterImage;
	/**
	 * The context must be a SelectImage, or the cast throws ClassCastException.
	 */
	public FragmentImage(Context context) {
		mContext = context;
		mSelectImage = (SelectImage)context;
	}
	
	/**
	 * Used by the fragment manager when it restores the fragment after the activity is recreated.
	 */
	public FragmentImage() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_image, null);
		
		gridView = (GridView)v.findViewById(R.id.gridView);
		
		// A restored fragment has no SelectImage from the constructor, so it takes its activity.
		if (mSelectImage == null) mSelectImage = (SelectImage)getActivity();
		MyLibUtil.getInstance().showLoading(mSelectImage);
		// The adapter is built in onDoBackGround and attached to the grid only in onCompleted,
		// which also hides the loading shown above.
		MyLibUtil.getInstance().doBackGround(new IDoBackGround() {
			
			@Override
			public void onDoBackGround(boolean isCancelled) {
				mAdapterImage = new AdapterImage(mSelectImage);
			}
			
			@Override
			public void onCompleted() {
				gridView.setAdapter(mAdapterImage);
				MyLibUtil.getInstance().hideLoading();
			}
		});
		return v;
	}
	
	
}
