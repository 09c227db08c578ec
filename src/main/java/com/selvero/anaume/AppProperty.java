/*
 * Shared constants read by MainActivity: the SharedPreferences file name, the ranking board key,
 * the contact mail target, the developer name for the store link, and the ad SDK publisher, media
 * and spot IDs.
 */
package com.selvero.anaume;

public class AppProperty {
	static final String APP_PREFERENCE = "ANAUME_SELVERO";
	static final String SCORE_BOARD = "com.selvero.anaume";
	public static final String MAIL_ADDRESS = "support@mail.example";
	public static final String WALL_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	public static final String WALL_SPOT_ID = "YOUR_IMOBILE_WALL_SPOT_ID";
	static final String DEVELOPER_NAME = "EXAMPLE+STUDIO";
	static final String PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
	static final String ICON_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	static final String ICON_SPOT_ID = "YOUR_IMOBILE_ICON_SPOT_ID";
}
