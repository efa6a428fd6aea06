package com.chaoxing.util;

/**
 * Settings held in static fields, shared by every screen of the app.
 */
public class ConstantModule {
	/** Action of a bookshelf screen to open instead of BookShelf; null for BookShelf. */
	public static String BookShelfAction;
}
