/*
 * Shared static settings: ad unit keys, storage folder paths, file names, a developer name and
 * asset folder prefixes.
 */
package com.velverel.loveframe;

public class Config {

	public static String keyAdmob = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String keyAdmobFullBanner = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	
	/**
	 * These two paths are not final, because MyFile.ini replaces both with an external-storage
	 * folder when this root cannot be created.
	 */
	public static String PATH_FILE_ROOT = "mnt/sdcard/Picture_VelveRelFrame/";
	public static String PATH_FILE_TMP = "mnt/sdcard/PhotoLOG/";
	public static String NAME_FILE_SHARE = "PhotoShare.png";
	public static String NAME_PHOTO_SAVE = "Photo";
	public static String DEVELOPER = "NewCentury";
	
	public static String FOLDER_FRAME = "frame/frame";
	public static String FOLDER_FRAME_THUMB = "thumb/frame";
}
