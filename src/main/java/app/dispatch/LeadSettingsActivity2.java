package app.dispatch;

/** A text field's end-icon host: keeps the delegate that drives the end icon now. */
public class LeadSettingsActivity2 {
    public Object delegate;
}
