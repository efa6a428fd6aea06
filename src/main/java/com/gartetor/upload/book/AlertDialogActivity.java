/*
 * Shows a yes/no dialog-styled activity that confirms or declines a download task. The task id and
 * message text come from the intent extras "id" and "msg", and every view and layout is found by
 * name through Res. "是" sets the task's confirm status to 1; "否" and the back key set it to 2, and
 * each path then finishes the activity.
 */
package com.gartetor.upload.book;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaoxing.core.DefaultActivity;
import com.chaoxing.core.Res;
import com.chaoxing.download.DownloadManager;
import com.chaoxing.download.DownloadTask;

public class AlertDialogActivity extends DefaultActivity {

	private Button btnCancel;
	private Button btnOk;
	private View vDividerLine;
	private LinearLayout vContent;
	private String id;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setFinishOnTouchOutside exists only from Honeycomb on; with it set to false a touch
		// outside does not close the dialog, so the user has to pick a button.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		super.onCreate(savedInstanceState);
		setContentView(Res.getLayoutId(this, "customer_dialog_activity"));
		initViews();
	}

	private void initViews() {
		btnCancel = (Button) findViewById(Res
				.getResourceId(this, "id", "btnCancel"));
		btnOk = (Button) findViewById(Res.getResourceId(this, "id", "btnOk"));
		vDividerLine = findViewById(Res.getResourceId(this, "id", "vDividerLine"));
		vContent = (LinearLayout) findViewById(Res.getResourceId(this, "id", "vContent"));
		vContent.setVisibility(View.VISIBLE);
		btnOk.setVisibility(View.VISIBLE);
		btnCancel.setVisibility(View.VISIBLE);
		btnOk.setText("是");
		btnCancel.setText("否");
		vDividerLine.setVisibility(View.VISIBLE);
		id = getIntent().getStringExtra("id");
		String msg = getIntent().getStringExtra("msg");
		LayoutInflater inflater = LayoutInflater.from(this);
		View vMsg = inflater.inflate(Res.getResourceId(this, "layout",
				"customer_dialog_message"), null);
		TextView tvMsg = (TextView) vMsg.findViewById(Res.getResourceId(
				this, "id", "tvMessage"));
		tvMsg.setText(msg);
		// The message layout is the TextView itself, inflated with no root, so it has no parent
		// of its own and can be added.
		vContent.addView(tvMsg);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTaskConfirmStatus(id, 1);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTaskConfirmStatus(id, 2);
			}
		});
	}

	/**
	 * When no task matches the id, no status is set, but the activity still finishes.
	 */
	private void setTaskConfirmStatus(String taskId, int status) {
		DownloadTask task = DownloadManager.getDownloadTask(taskId);
		if (task != null)
			task.setConfirmStatus(status);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Leaving with back counts as a "否" answer, status 2.
		setTaskConfirmStatus(id, 2);
		super.onBackPressed();
	}
}
