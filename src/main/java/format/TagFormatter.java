package format;

/** Builds the view tag of one answer of a profile question. */
public final class TagFormatter {
    private TagFormatter() {
    }

    /** The field, question text and answer joined, e.g. "custom1|Diet|Vegan". */
    public static String formatTag(String field, String text, String answer) {
        return field + "|" + text + "|" + answer;
    }
}
