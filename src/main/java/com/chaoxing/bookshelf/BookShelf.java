/*
 * Lists the titles of the download tasks in DownloadManager whose confirm status isn't 2
 * (declined). It shows them in a plain list view built in code, in the manager's order.
 */
package com.chaoxing.bookshelf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chaoxing.download.DownloadManager;
import com.chaoxing.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The books on the shelf: the download tasks that were not declined.
 */
public class BookShelf extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> titles = new ArrayList<String>();
		for (DownloadTask task : DownloadManager.getDownloadTasks()) {
			// Status 0 (not yet answered) and status 1 (confirmed) both pass, so a task shows here
			// as soon as it is added.
			if (task.getConfirmStatus() != 2) {
				titles.add(task.getTitle());
			}
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		setContentView(listView);
	}
}
