package com.gartetor.huaian.ui;

import com.gartetor.ui.MainActivity;

/**
 * Adds nothing to MainActivity.
 */
public class ShuoZhouMainActivityBackUp extends MainActivity {
}
