/*
 * Hosts a subscription fragment that fills the window, hides its settings button, closes the
 * screen from the scanner button and gets the first chance at the back key. Every close plays a
 * scale-in and slide-out-right transition.
 */
package com.gartetor.huaian.ui;

import android.os.Bundle;
import android.view.View;

import com.chaoxing.core.DefaultFragmentActivity;
import com.gartetor.huaian.R;
import com.gartetor.ui.SubscriptionFragment;

public class ShuoZhouSubMainActivity extends DefaultFragmentActivity {

	private ShuoZhouSubMainFragment subMainFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String fragmentTag = "myFragment";
		// The tag lets the same fragment be found after recreation instead of a second one being
		// added.
		if (savedInstanceState == null) {
			subMainFragment = new ShuoZhouSubMainFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, subMainFragment, fragmentTag).commit();
		} else {
			subMainFragment = (ShuoZhouSubMainFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		}
	}

	@Override
	public void onBackPressed() {
		// The fragment returns true when it handled back itself; only otherwise does the activity
		// close.
		if(!subMainFragment.onBackPressed()){
			super.onBackPressed();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Set right after super.finish so the closing transition replaces the default one.
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
	}
	
	public static class ShuoZhouSubMainFragment extends SubscriptionFragment{
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			ibtnSetting.setVisibility(View.GONE);
		}
		
		@Override
		public void onClick(View v) {
			// The scanner button closes the whole screen; every other click goes to the parent
			// handler.
			if(v.getId() == R.id.ibtnScanner){
				getActivity().finish();
			}else{
				super.onClick(v);
			}
		}
	}
}
