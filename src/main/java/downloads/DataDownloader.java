package downloads;

/**
 * One step of an event's data download: isFaqReady says whether the step is due,
 * downloadFaqFile runs it and reports success.
 */
public interface DataDownloader {
    boolean isFaqReady();

    boolean downloadFaqFile();
}
