/*
 * Start screen activity. It sets up screen metrics and storage folders, sizes the background, the
 * three buttons and the heart image to the screen, and loads the full-screen and banner ads. Each
 * button acts on touch-up through setButtonClick. Start opens MainGame. Gallery opens MyPhoto only
 * when the photo root folder has entries. More opens a store listing for the developer name. Back
 * opens one of two more-app screens, chosen at random, instead of leaving.
 */
package com.velverel.loveframe;

import admob.libs.MyLibActivity;
import admob.libs.MyLibUtil;
import admob.libs.myinterface.IHandler;
import admob.libs.util.UtilActivity;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;
import com.velverel.loveframe.myinterface.IButtonClick;

import java.io.File;

import libs.moreappoffline.newcentury.GridMoreApp;
import libs.moreappoffline.newcentury.ListMoreApp;

public class MyMenu extends MyLibActivity {

	ImageView
	btnStart,
	btnGallery,
	btnMore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyLibUtil.getInstance().setAdmob(true);
		// Window features must be requested before setContentView.
		UtilActivity.requestWindowFeature(this);
		super.onCreate(savedInstanceState);
		// This must run before resizeButton, which reads ConfigScreen's screen width and height.
		ConfigScreen.ini(this);
		// This can change Config.PATH_FILE_ROOT, which nextMyPhoto reads later.
		MyFile.ini(this);
		setContentView(R.layout.activity_menu);
		
		btnStart = (ImageView)findViewById(R.id.btn_start);
		btnGallery = (ImageView)findViewById(R.id.btn_gallery);
		btnMore = (ImageView)findViewById(R.id.btn_more);
		resizeButton();
		
		handlerButtonClick();
		
		MyLibUtil.getInstance().iniAdmobFullBanner(this, Config.keyAdmobFullBanner);
		MyLibUtil.getInstance().addAdmobBanner(this, R.id.AdMob, Config.keyAdmob,true);
	}
	
	public void resizeButton() {

		ImageView bg = (ImageView) findViewById(R.id.bg);
		int bg_W = ConfigScreen.SCREENWIDTH;
		// The background keeps a 720:1280 ratio and covers the screen, sized from the width first
		// and then from the height if it falls short. Example: a 1080x2340 screen gives a height
		// of 1920, which is less than 2340, so the result is 2340 high and 2340*720/1280 = 1316
		// wide.
		int bg_H = bg_W * 1280 / 720;
		if (bg_H < ConfigScreen.SCREENHEIGHT) {
			bg_H = ConfigScreen.SCREENHEIGHT;
			bg_W = (bg_H * 720) / 1280;
		}
		bg.getLayoutParams().width = bg_W;
		bg.getLayoutParams().height = bg_H;
		
		int buttonW = (ConfigScreen.SCREENWIDTH/2);
		// Each button is half the screen width at a 443:79 ratio. For example, a width of 1080
		// gives 540 by 540*79/443 = 96.
		int buttonH = buttonW*79/443;
		btnStart.getLayoutParams().width = buttonW;
		btnStart.getLayoutParams().height = buttonH;
		btnGallery.getLayoutParams().width = buttonW;
		btnGallery.getLayoutParams().height = buttonH;
		btnMore.getLayoutParams().width = buttonW;
		btnMore.getLayoutParams().height = buttonH;
		
		ImageView heart = (ImageView)findViewById(R.id.heart);
		int heart_W = ConfigScreen.SCREENWIDTH/3;
		// The heart is a third of the width at a 289:252 ratio. For example, 1080/3 = 360 gives a
		// height of 360*252/289 = 313.
		int heart_H = heart_W*252/289;
		heart.getLayoutParams().width = heart_W;
		heart.getLayoutParams().height = heart_H;
	}
	
	public void handlerButtonClick() {
		
		setButtonClick(btnStart, new IButtonClick() {
			
			@Override
			public void onUpButtonClick() {
				UtilActivity.nextActivity(MyMenu.this, false, MainGame.class);
			}
		});
		
		setButtonClick(btnGallery, new IButtonClick() {
			
			@Override
			public void onUpButtonClick() {
				nextMyPhoto();
			}
		});
		
		setButtonClick(btnMore, new IButtonClick() {
			
			@Override
			public void onUpButtonClick() {
				UtilLib.nextMyListAppOnGooglePlay(MyMenu.this, Config.DEVELOPER);
			}
		});
	}
	
	/**
	 * Set action when button down or up.
	 * @param view
	 * @param iAction
	 */
	public void setButtonClick(final View view, final IButtonClick iAction) {
		view.setOnTouchListener(new View.OnTouchListener() {
			
			private Rect rect;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isChecked = true;
				// On down, the view is dimmed and its bounds are stored in parent coordinates.
				// Later touch points are moved into the same coordinates by adding the view's left
				// and top.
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
	
	public void nextMyPhoto() {
		// An empty or unreadable root folder makes listFiles return null or no entries, which
		// shows a toast instead of opening the gallery.
		MyLibUtil.getInstance().handlerDoWork(new IHandler() {
			
			@Override
			public void doWork() {
				File mFile = new File(Config.PATH_FILE_ROOT);
				File[] files = mFile.listFiles();
				if (files == null || files.length == 0) {
					UtilLib.showToast(MyMenu.this, "My Photo is empty!");
				}else {
				// The full-screen ad is shown just before MyPhoto starts.
				MyLibUtil.getInstance().showAdMobFullBanner();
				Intent mIntent = new Intent(MyMenu.this, MyPhoto.class);
				startActivity(mIntent);
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		Intent mIntent;
		// A value of 0 opens the list screen and any other value opens the grid. The menu is not
		// finished, so it stays underneath.
		if (UtilLib.getRandomIndex(0, 1) == 0)
			mIntent = new Intent(this, ListMoreApp.class);
		else mIntent = new Intent(this, GridMoreApp.class);
		
		startActivity(mIntent);
	}
}
