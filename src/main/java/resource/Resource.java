package resource;

import com.velnevio.mydefaultpname.architecture.domain.util.Result;

/** A request's state for a screen: its status and either its data or its error. */
public class Resource<T> {

	public final Result.Status status;
	public final T data;
	public final Throwable error;

	public Resource(Result.Status status, T data, Throwable error) {
		this.status = status;
		this.data = data;
		this.error = error;
	}

	public Result.Status getStatus() {
		return status;
	}

	public T getData() {
		return data;
	}

	public Throwable getError() {
		return error;
	}
}
