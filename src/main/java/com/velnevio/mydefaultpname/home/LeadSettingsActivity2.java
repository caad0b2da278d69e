package com.velnevio.mydefaultpname.home;

/**
 * Posted when the brick wall must be rebuilt from the stored grid.
 */
public final class LeadSettingsActivity2 {
}
