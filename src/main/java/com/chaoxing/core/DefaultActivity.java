/*
 * A plain Activity subclass that adds nothing to the platform class.
 */
package com.chaoxing.core;

import android.app.Activity;

public class DefaultActivity extends Activity {
}
