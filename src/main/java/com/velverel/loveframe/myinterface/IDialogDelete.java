/*
 * Answers from DialogConfirmDelete: its Yes button calls one, No the other.
 */
package com.velverel.loveframe.myinterface;

public interface IDialogDelete {
	void OnYesClick();

	void OnNoClick();
}
