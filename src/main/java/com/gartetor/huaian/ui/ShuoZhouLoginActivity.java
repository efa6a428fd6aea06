/*
 * Extends the shared login screen so that, when opened with the "isFromLogo" flag, back asks
 * before leaving the app and a finished login opens the main screen in place of the parent's
 * ending; without the flag both cases behave as in the parent.
 */
package com.gartetor.huaian.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartetor.BaseRoboApplication;
import com.gartetor.huaian.R;
import com.gartetor.ui.LoginActivity;

public class ShuoZhouLoginActivity extends LoginActivity{
	public static final String KEY_IS_FROM_LOGO = "isFromLogo";
	/**
	 * Read once in onCreate; false when the intent lacks the extra.
	 */
	private boolean isFromLogo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isFromLogo = getIntent().getBooleanExtra(KEY_IS_FROM_LOGO, false);
		if(isFromLogo){
			btnBack.setVisibility(View.GONE);
		}
		btnBack.setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() {
		if(isFromLogo){
			sureToExit();
		}else{
			super.onBackPressed();
		}
	}
	
	/**
	 * A confirmed exit asks the application to exit, then closes this screen with a fade-out;
	 * choosing no just dismisses the dialog.
	 */
	public void sureToExit() {
		new AlertDialog.Builder(this).setTitle(R.string.notice)
		.setMessage(R.string.sure_to_exit)
		.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(isFromLogo){
							hideSoftInputMethod(btnBack);
						}
						((BaseRoboApplication) getApplication())
								.exit();
						finish();
						overridePendingTransition(R.anim.hold,
								R.anim.alpha_out);
					}
				}).setNegativeButton(R.string.no, null).create()
				.show();
	}
	
	@Override
	protected void onLoginFinish() {
		if (isFromLogo) {
			startActivity(new Intent(this, ShuoZhouMainActivity.class));
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.hold);
			// finish goes through runOnUiThread, so it runs on the UI thread whichever thread
			// reports the finished login.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		} else {
			super.onLoginFinish();
		}
	}
	
}
