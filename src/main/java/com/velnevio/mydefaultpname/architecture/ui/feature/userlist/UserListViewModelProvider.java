package com.velnevio.mydefaultpname.architecture.ui.feature.userlist;

import app.di.Provider2;
import app.syncwrapper.LeadSyncSourceWrapper;

/** Builds a new UserListViewModel from the user-list use case on each get(). */
public final class UserListViewModelProvider implements Provider2 {
    public final Provider2 useCase;

    public UserListViewModelProvider(Provider2 useCase) {
        this.useCase = useCase;
    }

    @Override
    public final Object get() {
        return new UserListViewModel((LeadSyncSourceWrapper) useCase.get());
    }
}
