/*
 * Shows a keyword field whose hint depends on the channel extra, filled in advance with any
 * keyword passed in. A search with a non-blank keyword returns it trimmed with RESULT_OK; a blank
 * one shows the hint as a toast instead.
 */
package com.gartetor.scholarship.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.superlib.R;

/**
 * Search field of a channel; returns the keyword as "searchKeyWord".
 */
public class SearchChannelActivity extends Activity implements View.OnClickListener {
	public static final int CHANNEL_BOOK = 0;
	public static final int CHANNEL_CHAPTER = 1;
	public static final int CHANNEL_JOURNAL = 2;
	public static final int CHANNEL_NEWSPAPER = 3;
	public static final int CHANNEL_VIDEO = 4;
	public static final int CHANNEL_THESIS = 5;
	/**
	 * Indexed by channel number, so the order must follow the CHANNEL_ constants 0 to 5.
	 */
	private static final int[] HINTS = { R.string.please_input_book_keyword,
			R.string.please_input_chapter_keyword, R.string.please_input_journal_keyword,
			R.string.please_input_newspaper_keyword, R.string.please_input_video_keyword,
			R.string.please_input_thesis_keyword };
	private EditText etKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_channel);
		etKeyword = (EditText) findViewById(R.id.etKeyword);
		// The channel extra must be one of 0 to 5, since it indexes HINTS directly.
		etKeyword.setHint(HINTS[getIntent().getIntExtra("channel", CHANNEL_BOOK)]);
		etKeyword.setText(getIntent().getStringExtra("searchKeyWord"));
		findViewById(R.id.btnSearch).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so input of only spaces counts as empty.
		String searchKeyWord = etKeyword.getText().toString().trim();
		if (searchKeyWord.length() == 0) {
			Toast.makeText(this, etKeyword.getHint(), Toast.LENGTH_SHORT).show();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("searchKeyWord", searchKeyWord));
		finish();
	}
}
