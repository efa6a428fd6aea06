/*
 * Keeps the download tasks in one static map by id. On each add it opens AlertDialogActivity with
 * the task id and a message made from the confirm_download string and the task title.
 */
package com.chaoxing.download;

import android.content.Context;
import android.content.Intent;

import com.chaoxing.core.Res;
import com.gartetor.upload.book.AlertDialogActivity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The download tasks by id; each new task is put to the user to confirm.
 */
public class DownloadManager {
	/**
	 * Insertion order is kept, so lists follow the order tasks were added. A repeated id replaces
	 * the task but keeps its first place.
	 */
	private static Map<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();

	public static void addTask(Context context, DownloadTask task) {
		tasks.put(task.getId(), task);
		Intent intent = new Intent(context, AlertDialogActivity.class);
		intent.putExtra("id", task.getId());
		intent.putExtra("msg", context.getString(
				Res.getResourceId(context, "string", "confirm_download"), task.getTitle()));
		context.startActivity(intent);
	}

	public static DownloadTask getDownloadTask(String id) {
		return tasks.get(id);
	}

	public static Collection<DownloadTask> getDownloadTasks() {
		// Returns the map's live value view, so tasks added later show up in it.
		return tasks.values();
	}
}
