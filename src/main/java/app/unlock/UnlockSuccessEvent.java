package app.unlock;

/**
 * Posted after an unlock code matched an event and its container load was queued.
 */
public final class UnlockSuccessEvent {
}
