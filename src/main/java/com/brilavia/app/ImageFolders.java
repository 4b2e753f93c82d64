/*
 * Image folder names, each ending in a slash so a file name can be appended directly.
 */
package com.brilavia.app;

public class ImageFolders {
	
	public static String dir320x480;
	public static String dir480x800; 
	public static String dir800x1280; 

	static {
		ImageFolders.dir320x480 = "images320_480/";
		ImageFolders.dir480x800 = "images480_800/";
		ImageFolders.dir800x1280 = "images800_1280/";
	}
}
