/*
 * Decodes the saved image at screen width and shows it without a title. Its delete button opens a
 * DialogConfirmDelete, whose Yes deletes the file, closes this dialog and reloads MyPhoto.
 */
package com.velverel.loveframe.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;
import com.velverel.loveframe.MyFile;
import com.velverel.loveframe.MyPhoto;
import com.velverel.loveframe.R;
import com.velverel.loveframe.myinterface.IDialogDelete;

import java.io.File;

/**
 * Shows one saved photo large. Delete asks first, then deletes the file and reloads MyPhoto.
 */
public class DialogShowImage extends Dialog {

	public DialogShowImage(final MyPhoto mMyPhoto, int position, final String pathImageSave) {
		super(mMyPhoto);
		// Must come before setContentView, after which window features are fixed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_show_image);
		
		ImageView image = (ImageView)findViewById(R.id.image);
		image.setImageBitmap(MyFile.decodeFile(pathImageSave, ConfigScreen.SCREENWIDTH));
		findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(mMyPhoto, new IDialogDelete() {
					
					@Override
					public void OnYesClick() {
						new File(pathImageSave).delete();
						dismiss();
						mMyPhoto.refresh();
					}
					
					// No does nothing, so the image stays shown after the confirm dialog closes.
					@Override
					public void OnNoClick() {
					}
				});
				mDialogConfirmDelete.setTitleAndMessage("Delete", "Do you want delete this image?");
				mDialogConfirmDelete.show();
			}
		});
	}
}
