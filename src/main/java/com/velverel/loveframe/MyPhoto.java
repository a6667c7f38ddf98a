package com.velverel.loveframe;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilActivity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.velverel.loveframe.dialog.DialogConfirmDelete;
import com.velverel.loveframe.dialog.DialogShowImage;
import com.velverel.loveframe.myinterface.IButtonClick;
import com.velverel.loveframe.myinterface.IDialogDelete;

import java.io.File;
import java.util.ArrayList;

public class MyPhoto extends Activity implements View.OnClickListener{

	ImageView image_trash;
	TextView txtTitleTopLayerMain;
	LinearLayout layoutListMenuLeft;
	
	FragmentMyPhoto mFragmentMyPhoto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.getInstance().setAdmob(true);
		super.onCreate(savedInstanceState);
		UtilActivity.requestWindowFeature(this);
		setContentView(R.layout.activity_myphoto);
		
		RelativeLayout layoutTop = (RelativeLayout)findViewById(R.id.layoutTop);
		int layoutTop_W = ConfigScreen.SCREENWIDTH;
		// The top bar keeps a 720:105 ratio to the screen width. For example, a width of 1080
		// gives a height of 157. The back and trash buttons are squares of that height.
		int layoutTop_H = layoutTop_W*105/720;
		layoutTop.getLayoutParams().width = layoutTop_W;
		layoutTop.getLayoutParams().height = layoutTop_H;
		
		mFragmentMyPhoto = new FragmentMyPhoto(this);
		// Added only on a fresh start. On recreation, the fragment manager restores its own
		// instance instead, and the field points to that one.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
			.add(R.id.container, mFragmentMyPhoto)
			.commit();
		} else {
			mFragmentMyPhoto = (FragmentMyPhoto)getFragmentManager().findFragmentById(R.id.container);
		}
		
		ImageView btn_back = (ImageView)findViewById(R.id.btn_back);
		setButtonClick(btn_back, new IButtonClick() {
			
			@Override
			public void onUpButtonClick() {
				onBackPressed();
			}
		});
		int btn_back_WH = layoutTop_H;
		btn_back.getLayoutParams().width = btn_back_WH;
		btn_back.getLayoutParams().height = btn_back_WH;
		
		image_trash = (ImageView)findViewById(R.id.btn_trash);
		// The trash button stays hidden until setVisibleTrash is called to show it.
		setVisibleTrash(View.GONE);
		
		image_trash.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(MyPhoto.this, new IDialogDelete() {
					
					@Override
					public void OnYesClick() {
						// Only the paths collected by the adapter's getListFileDelete are deleted.
						deleteListFile(mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
					}
					
					@Override
					public void OnNoClick() {
					}
				});
				mDialogConfirmDelete.setTitleAndMessage("Delete", "Do you want delete all image?");
				mDialogConfirmDelete.show();
			}
		});
		image_trash.getLayoutParams().width = btn_back_WH;
		image_trash.getLayoutParams().height = btn_back_WH;
		
		MyLibUtil.getInstance().addAdmobBanner(this, R.id.layoutAdmob, Config.keyAdmob,true);
	}
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	/**
	 * Same touch handling as MyMenu.setButtonClick: the view is dimmed on press, and the click
	 * fires on ACTION_UP only if the finger stayed inside the view's bounds.
	 */
	public void setButtonClick(final View view, final IButtonClick iAction) {
		view.setOnTouchListener(new View.OnTouchListener() {
			
			private Rect rect;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isChecked = true;
				if (event.getAction() == Constant.ACTION_DOWN) {
					view.setAlpha(0.7f);
					rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				} else if (!rect.contains(v.getLeft()+(int)event.getX(), v.getTop()+(int)event.getY())){
					view.setAlpha(1.0f);
					view.setRotation(0f);
					isChecked = false;
				} else if (event.getAction() == Constant.ACTION_UP) {
					view.setAlpha(1.0f);
					if (iAction != null) iAction.onUpButtonClick();
				}
				return isChecked;
			}
		});
	}
	
	public void showDialogShowImage(int position, String pathImageSave) {
		DialogShowImage mDialogShowImage = new DialogShowImage(this, position, pathImageSave);
        mDialogShowImage.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.list_item_myphoto, menu);
		return true;
	}
	
	
	public void setVisibleTrash(int visibility) {
		image_trash.setVisibility(visibility);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Files are deleted in onDoBackGround, and paths that no longer exist are skipped.
	 * onCompleted hides the trash and puts a new fragment in place of the old one so the grid reloads.
	 */
	public void deleteListFile(final ArrayList<String> listFileDelete) {
		
		MyLibUtil.getInstance().showLoading(this);
		MyLibUtil.getInstance().doBackGround(new IDoBackGround() {
			
			@Override
			public void onDoBackGround(boolean isCancelled) {
				for (String linkFile:listFileDelete) {
					File mFile = new File(linkFile);
					if (mFile.exists()) mFile.delete();
				}
			}
			
			@Override
			public void onCompleted() {
				setVisibleTrash(View.GONE);
				
				// The new fragment replaces the previous one in the container.
				mFragmentMyPhoto = new FragmentMyPhoto(MyPhoto.this);
				getFragmentManager().beginTransaction()
				.replace(R.id.container, mFragmentMyPhoto)
				.commit();
				
				MyLibUtil.getInstance().hideLoading();
			}
		});
	}
	
	/**
	 * Reloads the list by putting a new FragmentMyPhoto in place of the old one, the same way deleteListFile does.
	 */
	public void refresh() {
		mFragmentMyPhoto = new FragmentMyPhoto(this);
		getFragmentManager().beginTransaction()
		.replace(R.id.container, mFragmentMyPhoto)
		.commit();
	}
}
