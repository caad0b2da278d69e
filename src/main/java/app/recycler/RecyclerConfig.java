package app.recycler;

/**
 * The screen that shows a sectioned list (SectionedList.setConfig): the list keeps it to hand a
 * picked row's next list to it.
 */
public interface RecyclerConfig {
}
