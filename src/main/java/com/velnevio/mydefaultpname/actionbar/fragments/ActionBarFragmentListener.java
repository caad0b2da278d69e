package com.velnevio.mydefaultpname.actionbar.fragments;

/** A screen that hosts an AsyncFragment (the settings screen's internet check). */
public interface ActionBarFragmentListener {
}
