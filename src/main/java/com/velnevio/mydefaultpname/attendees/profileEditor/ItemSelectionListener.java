package com.velnevio.mydefaultpname.attendees.profileEditor;

import android.widget.AdapterView;

/** Listens for a spinner choice on the profile and login forms. */
public interface ItemSelectionListener extends AdapterView.OnItemSelectedListener {
}
