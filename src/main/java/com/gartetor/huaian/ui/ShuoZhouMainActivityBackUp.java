package com.gartetor.huaian.ui;

/**
 * Adds nothing to ShuoZhouMainActivity.
 */
public class ShuoZhouMainActivityBackUp extends ShuoZhouMainActivity {
}
