/*
 * A plain FragmentActivity subclass that adds nothing to the support class.
 */
package com.chaoxing.core;

import android.support.v4.app.FragmentActivity;

public class DefaultFragmentActivity extends FragmentActivity {
}
