package app.provider;

import app.di.Provider2;

/**
 * A scoped binding: what DoubleCheck.provider returns.
 */
public interface Provider extends Provider2 {
}
