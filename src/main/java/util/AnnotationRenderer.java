package util;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException;

import io.reactivex.rxjava3.core.Completable;

/** The check that a lead request runs before it goes to the server. */
public final class AnnotationRenderer {

	private AnnotationRenderer() {
	}

	/** Completes when the device is online, else fails with NoInternetException (callers then save offline). */
	public static Completable checkReady() {
		return Completable.fromAction(() -> {
			if (!rendering.AnnotationRenderer.isOnline(EventScribeApplication.instance)) {
				throw new NoInternetException();
			}
		});
	}
}
