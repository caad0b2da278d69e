package errors;

/**
 * An account error read from the account's lock data: parts holds its "@@@"-separated fields,
 * index 3 being the message shown to the user.
 */
public class ConferenceUserError {

    public final int code;
    public final boolean handled;
    public String[] parts;

    public ConferenceUserError(int code, boolean handled) {
        this.code = code;
        this.handled = handled;
    }
}
