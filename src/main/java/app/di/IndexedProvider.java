/*
 * Builds a new object for the binding chosen by kind on each get call: kind 2 an OkHttp client,
 * kind 3 a cached thread pool; any other kind throws.
 */
package app.di;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Provides a shared object with no inputs; kind picks which one.
 */
public final class IndexedProvider implements Provider2 {
  public final int kind;

  public IndexedProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 2:
        // Connect, read and write timeouts are each 30 seconds.
        return new OkHttpClient(new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS));
      case 3:
        // A cached pool creates threads on demand and reuses idle ones, so it has no fixed size.
        ExecutorService threadPool = Executors.newCachedThreadPool();
        return threadPool;
      default:
        throw new IllegalStateException("No binding for index " + kind);
    }
  }
}
