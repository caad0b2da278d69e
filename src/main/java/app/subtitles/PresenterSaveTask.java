package app.subtitles;

import java.util.List;

/** Timed entries: sorted keys, each with its list of values. */
public interface PresenterSaveTask {
    int size2();

    long getItem(int index);

    List<?> getValuesFor(long key);

    int firstIndexOf(long key);
}
