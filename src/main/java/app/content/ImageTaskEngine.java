package app.content;

import java.util.concurrent.Executor;

/** Holds the image loader configuration and the executors its display tasks run on. */
public class ImageTaskEngine {
    public final Object configuration;
    public Executor taskExecutor;
    public Executor cachedTaskExecutor;

    public ImageTaskEngine(Object configuration, Executor taskExecutor, Executor cachedTaskExecutor) {
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.cachedTaskExecutor = cachedTaskExecutor;
    }
}
