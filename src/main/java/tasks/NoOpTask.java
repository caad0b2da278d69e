package tasks;

import com.velnevio.mydefaultpname.background.ServiceTask;

/**
 * The job of a background log whose service type is unknown: never due, does nothing.
 */
public final class NoOpTask implements ServiceTask {
    @Override
    public boolean shouldExecute() {
        return false;
    }

    @Override
    public void execute() {
    }
}
