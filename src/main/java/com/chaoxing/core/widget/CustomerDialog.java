/*
 * Shows a dialog without a title, using a layout found by name through Res. Messages are added to
 * its content area. Each button dismisses the dialog, then passes the dialog and the button
 * constant to the caller's listener.
 */
package com.chaoxing.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaoxing.core.Res;

/**
 * A message with two buttons; a button closes the dialog, then calls its listener.
 */
public class CustomerDialog extends Dialog {

	public CustomerDialog(Context context) {
		super(context);
		// The no-title feature has to be requested before setContentView; the platform rejects it
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Res.getLayoutId(context, "customer_dialog_activity"));
	}

	public void setMessage(int resId) {
		// Each call inflates and appends another text view, so two calls show two messages.
		TextView tvMessage = (TextView) getLayoutInflater().inflate(
				Res.getLayoutId(getContext(), "customer_dialog_message"), null);
		tvMessage.setText(resId);
		((LinearLayout) findViewById(Res.getResourceId(getContext(), "id", "vContent")))
				.addView(tvMessage);
	}

	public void setPositiveButton(int textId, OnClickListener listener) {
		setButton("btnOk", textId, listener, BUTTON_POSITIVE);
	}

	public void setNegativeButton(int textId, OnClickListener listener) {
		setButton("btnCancel", textId, listener, BUTTON_NEGATIVE);
	}

	private void setButton(String name, int textId, final OnClickListener listener, final int which) {
		Button button = (Button) findViewById(Res.getResourceId(getContext(), "id", name));
		button.setText(textId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the dialog is dismissed first, the listener runs with it already closed;
				// the listener must not be null.
				dismiss();
				listener.onClick(CustomerDialog.this, which);
			}
		});
	}
}
