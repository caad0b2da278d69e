package app.services;

import contexts.ContextHolder;

/** Provides the context held by its module. */
public final class ContextProvider {
    public final ContextHolder owner;

    public ContextProvider(ContextHolder owner) {
        this.owner = owner;
    }
}
