package tasks;

import io.reactivex.rxjava3.functions.Action;

/** Runs one event data download; a failed download throws so that the caller can retry it. */
public class DownloadEventInfoTask implements Action {
	private final DataTask task;

	public DownloadEventInfoTask(DataTask task, int kind) {
		this.task = task;
	}

	@Override
	public void run() throws Exception {
		if (!(task.isFaqReady() && task.downloadFaqFile())) {
			throw new Exception("Unable to download item " + task.step);
		}
	}
}
