/*
 * An AlertDialog whose Yes and No buttons report to an IDialogDelete; the caller sets the title
 * and message through setTitleAndMessage before show.
 */
package com.velverel.loveframe.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velverel.loveframe.myinterface.IDialogDelete;

/**
 * Yes and No each call the listener, then the dialog dismisses itself.
 */
public class DialogConfirmDelete extends AlertDialog {

	public DialogConfirmDelete(Context context, final IDialogDelete mIDialogDelete) {
		super(context);
		setButton(BUTTON_POSITIVE, "Yes", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mIDialogDelete.OnYesClick();
			}
		});
		setButton(BUTTON_NEGATIVE, "No", new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mIDialogDelete.OnNoClick();
			}
		});
	}
	
	/**
	 * Sets both texts in one call; DialogShowImage calls it before show.
	 */
	public void setTitleAndMessage(String title, String message) {
		setTitle(title);
		setMessage(message);
	}
}
