package com.velnevio.mydefaultpname.base;

/** Called when a hooked activity resumes. */
public interface ActivityHook {
    void onResumeHook();
}
