package androidx.room;

import com.bumptech.glide.c_2;

/**
 * Puts a number and title into the session number format ("NUMBER", "TITLE").
 */
public final class SessionNumberFormatter {
    private final String format;

    public SessionNumberFormatter(String format) {
        this.format = format;
    }

    /** The formatted text, or the bare title when there is no number or no format. */
    public String format(String number, String title) {
        if (!c_2.F(format) || !c_2.F(number)) {
            return title;
        }
        return format.replace("NUMBER", number).replace("TITLE", title == null ? "" : title);
    }
}
