package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings;

import io.reactivex.rxjava3.functions.Consumer;

import resource.Resource;

/** Forwards each request state to the LeadSettingsViewModel result picked by the callback id. */
public final class LeadSettingsSubscriber implements Consumer<Object> {
  public final LeadSettingsViewModel viewModel;
  public final int callbackId;

  public LeadSettingsSubscriber(LeadSettingsViewModel viewModel, int callbackId) {
    this.viewModel = viewModel;
    this.callbackId = callbackId;
  }

  @Override
  public void accept(Object value) {
    // 0 server licence, 1 saved licence, 3 relinquish, any other id scan mode.
    switch (callbackId) {
      case 0:
        viewModel.getLicenseFromServerResult().g((Resource) value);
        break;
      case 1:
        viewModel.getSavedLicenseResult().g((Resource) value);
        break;
      case 3:
        viewModel.getRelinquishResult().g((Resource) value);
        break;
      default:
        viewModel.getScanModeResult().g((Resource) value);
        break;
    }
  }
}
