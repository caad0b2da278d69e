package tasks;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;

import downloads.DataDownloader;

/** Runs a wrapped download step and reports it as item {@code step}; without a wrapped step nothing is due. */
public class DataTask implements DataDownloader {
	public final DataDownloader inner;
	public final Conference conference;
	public final int step;

	public DataTask(DataDownloader inner, Conference conference, int step) {
		this.inner = inner;
		this.conference = conference;
		this.step = step;
	}

	public DataTask(int step, Conference conference) {
		this(null, conference, step);
	}

	@Override
	public boolean isFaqReady() {
		return inner != null && inner.isFaqReady();
	}

	@Override
	public boolean downloadFaqFile() {
		return ConfigDownloader.reportDownload(inner, step);
	}
}
