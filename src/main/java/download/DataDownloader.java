package download;

/**
 * A download step: shouldRun says whether it is due, execute runs it and reports success.
 */
public interface DataDownloader {
    boolean execute();

    boolean shouldRun();
}
