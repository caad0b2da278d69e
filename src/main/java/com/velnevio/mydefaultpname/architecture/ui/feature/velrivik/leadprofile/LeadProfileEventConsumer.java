/*
 * Passes each value received from an RxJava stream to g on one of three holders returned by
 * LeadProfileViewModel getters, chosen by the callbackId fixed at construction: 0 gives the save
 * result, 1 the profile result, and any other id the notes result. Each value is cast to Resource
 * first, so a value of another type throws ClassCastException.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile;

import resource.Resource;
import io.reactivex.rxjava3.functions.Consumer;

/** Forwards received resources to the LeadProfileViewModel stream picked by the callback id. */
public final class LeadProfileEventConsumer implements Consumer {
  public final int callbackId;
  public final LeadProfileViewModel viewModel;

  public LeadProfileEventConsumer(LeadProfileViewModel ownerImpl, int callbackId) {
    this.callbackId = callbackId;
    this.viewModel = ownerImpl;
  }

  @Override
  public final void accept(Object value) {
    switch (callbackId) {
      case 0: {
        Resource resource = (Resource) value;
        viewModel.getSaveResult().g(resource);
        break;
      }
      case 1: {
        Resource resource = (Resource) value;
        viewModel.getProfileResult().g(resource);
        break;
      }
      default: {
        Resource resource = (Resource) value;
        viewModel.getNotesResult().g(resource);
        break;
      }
    }
  }
}
