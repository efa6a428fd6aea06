/*
 * A single back-press hook that returns a boolean to its caller.
 */
package com.gartetor.myinterface;

public interface OnBackPressedInterface {
	boolean onBackPressed();
}
