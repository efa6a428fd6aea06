/*
 * Reads a trimmed user name and an untrimmed password, and blank input shows a toast. With a
 * network, the name returned by SignInServer.signIn is saved as an online login. Without one, the
 * typed name is saved as offline, so that LoginService can sign it in again later. onLoginFinish
 * then runs.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gartetor.school.LoginService;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.SignInServer;
import com.superlib.R;

/**
 * Login form; with no network the account is saved as an offline login.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	protected Button btnBack;
	private EditText etUserName;
	private EditText etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		findViewById(R.id.btnLogin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
			return;
		}
		// Hides the keyboard for the pressed button's window before the input is checked.
		hideSoftInputMethod(v);
		String name = etUserName.getText().toString().trim();
		String password = etPassword.getText().toString();
		if (name.length() == 0 || password.length() == 0) {
			Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (LoginService.isNetworkAvailable(this)) {
			// The saved name is the one signIn returns, not the one typed.
			SaveLoginInfo.save(this, SignInServer.signIn(name, password), password,
					SaveLoginInfo.LOGIN_ONLINE);
		} else {
			SaveLoginInfo.save(this, name, password, SaveLoginInfo.LOGIN_OFFLINE);
		}
		onLoginFinish();
	}

	public void hideSoftInputMethod(View view) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				view.getWindowToken(), 0);
	}

	/**
	 * Subclasses may override this; by default it returns RESULT_OK and closes the screen.
	 */
	protected void onLoginFinish() {
		setResult(RESULT_OK);
		finish();
	}
}
