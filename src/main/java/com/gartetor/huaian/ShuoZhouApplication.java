/*
 * Application that takes its activity tracking and exit handling unchanged from
 * GarteTorRoboApplication.
 */
package com.gartetor.huaian;

import com.gartetor.GarteTorRoboApplication;

public class ShuoZhouApplication extends GarteTorRoboApplication {
}
