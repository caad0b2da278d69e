package app.core;

/** The registry of components a tracker keeps. */
public interface Registry {
}
