/*
 * Stand-in for the camera barcode scanner, a device that is not rebuilt here: the code is typed
 * into a field, and OK returns it as "CaptureIsbn".
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText etCode = new EditText(this);
		Button btnOk = new Button(this);
		btnOk.setText(android.R.string.ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("CaptureIsbn", etCode.getText().toString()));
				finish();
			}
		});
		layout.addView(etCode);
		layout.addView(btnOk);
		setContentView(layout);
	}
}
