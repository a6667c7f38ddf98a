/*
 * A listener with one hook, onUpButtonClick, taking and returning nothing.
 */
package com.velverel.loveframe.myinterface;

public interface IButtonClick {
	void onUpButtonClick();
}
