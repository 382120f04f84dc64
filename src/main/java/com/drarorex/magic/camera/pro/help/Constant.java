/*
 * Shared static values: the storage folder name used for saving and opening images, a HELP key and
 * the DRAW_* integer codes.
 */
package com.drarorex.magic.camera.pro.help;

public class Constant {

	public static String sFolderName = "MagicCamera";
	public static final String HELP = "HELP";
	public static final int DRAW_NONE = 1000;
	public static final int DRAW_PATH = 1001;
	public static final int DRAW_LINE = 10002;
	public static final int DRAW_CIRCLE = 1003;
	public static final int DRAW_TEXT = 1004;
	public static final int DRAW_ERASER = 1005;
	public static final int DRAW_CLEAR = 1006;
	
}
