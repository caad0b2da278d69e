package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import resource.Resource;
import io.reactivex.rxjava3.functions.Consumer;

/** Impl Consumer for LeadListViewModel. Receives callback data from respective events. */
public final class LeadListEventConsumer implements Consumer {

  public final int callbackId;
  public final LeadListViewModel viewModel;

  public LeadListEventConsumer(LeadListViewModel ownerImpl, int callbackId) {
    this.callbackId = callbackId;
    viewModel = ownerImpl;
  }

  @Override
  public final void accept(Object t) {
    // callbackId picks the target stream: 0 filter, 1 search, 2 updated lead, and any other id
    // goes to leads. Values must be Resource or the cast throws ClassCastException.
    switch (callbackId) {
      case 0: {
        Resource resource = (Resource) t;
        viewModel.getFilteredLiveData().g(resource);
        break;
      }
      case 1: {
        Resource resource = (Resource) t;
        viewModel.getCategoryLiveData().g(resource);
        break;
      }
      case 2: {
        Resource resource = (Resource) t;
        viewModel.getUpdateLiveData().g(resource);
        break;
      }
      default: {
        Resource resource = (Resource) t;
        viewModel.getLeadsLiveData().g(resource);
        break;
      }
    }
  }
}
