package com.velnevio.mydefaultpname.actionbar.fragments;

/** Fragments a screen may show over its content, found by their tag. */
public enum FragmentType {
    NAVIGATION_FRAG;

    public String getName() {
        return name();
    }
}
