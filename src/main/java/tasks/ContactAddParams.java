package tasks;

import android.content.Context;

/** How ContactAddTask prepares a contact photo: corner radius and longest side, in pixels. */
public class ContactAddParams {
    public Context context;
    public int radius;
    public float scale;
}
