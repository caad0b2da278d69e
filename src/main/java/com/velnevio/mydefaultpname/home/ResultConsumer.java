/*
 * Forwards each Resource from an RxJava stream into one of the view model's two states, chosen by
 * kind at construction.
 */
package com.velnevio.mydefaultpname.home;

import resource.Resource;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final HomeViewModel viewModel;

    public ResultConsumer(HomeViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        Resource resource;
        HomeViewModel viewModel;
        // Kind 0 updates tilesState, and every other value updates widgetsState, so any unexpected
        // kind feeds the widgets state.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the stream emits anything other than a
                // Resource.
                resource = (Resource) obj;
                viewModel = this.viewModel;
                viewModel.tilesState.update(resource);
                return;
            default:
                resource = (Resource) obj;
                viewModel = this.viewModel;
                viewModel.widgetsState.update(resource);
                return;
        }
    }
}
