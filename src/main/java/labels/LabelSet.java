package labels;

/** The event's screen labels, stored as one "@@@"-separated string and read by position. */
public class LabelSet {

    private final String[] labels;

    public LabelSet(String joined) {
        labels = joined == null ? new String[0] : joined.split("@@@");
    }

    /** The label at index, or "" when the string has no such part. */
    public String getLabel(int index) {
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
