package printing;

/**
 * Status holder that RetrieveEventInfoRxWorkService declares for injection; it reads nothing from it.
 */
public final class BadgePrintCallback {
}
