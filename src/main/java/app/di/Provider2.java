package app.di;

import inject.InstanceProvider;

/**
 * The provider type that the hand-written component's bindings share.
 */
public interface Provider2 extends InstanceProvider {
}
