/*
 * An RxJava Action whose run does nothing when type is 0 and calls ErrorLogger.log() for every
 * other type.
 */
package app.velrivik;

import logging.ErrorLogger;

import io.reactivex.rxjava3.functions.Action;

public final class ActionTask implements Action {
    public final int type;

    public ActionTask(int type) {
        this.type = type;
    }

    /**
     * The flag is ignored, so this builds the same task as the one-argument constructor.
     */
    public ActionTask(boolean flag, int type) {
        this.type = type;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                // fall-through
            default:
                ErrorLogger.log();
                return;
            case 2:
                ErrorLogger.log();
                return;
            case 3:
                ErrorLogger.log();
                return;
            case 4:
                ErrorLogger.log();
                return;
            case 5:
                ErrorLogger.log();
                return;
            case 6:
                ErrorLogger.log();
                return;
            case 7:
                ErrorLogger.log();
                return;
            case 8:
                ErrorLogger.log();
                return;
            case 9:
                ErrorLogger.log();
                return;
            case 10:
                ErrorLogger.log();
                return;
        }
    }
}
