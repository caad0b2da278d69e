/*
 * Acts as provider, injector factory and members injector for one slot of AppComponentImpl, the
 * slot chosen by index. get hands back this object itself, except at index 8, where it builds a
 * new LmsLoginMembersInjectorFactory; create ignores its argument and returns this too. inject
 * casts the instance to the class its index belongs to and sets that class's fields from the
 * component's providers. Indices without a case, such as 7, 12, 14, 21 and 23 to 26, inject
 * nothing.
 */
package app.di;

import app.injector.MembersInjector;
import app.injector.MembersInjectorFactory;
import app.repository.LeadRepository;
import app.velrivik.LeadFetchUseCase;

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusConfigRepository;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

/**
 * The injector factory for one class of the component's map, picked by index. Screens get the
 * shared view-model factory or the Janus config repository, the lead sync workers their lead
 * repository and API, the Rx event-info retrieval its lead download use case; the others need nothing.
 */
public final class SwitchingProvider implements Provider2, MembersInjectorFactory, MembersInjector {
  /**
   * Every value that inject sets is taken from this component's providers.
   */
  public final AppComponentImpl component;

  /**
   * Decides both what get returns and which case of inject runs; indices 15 to 20 share one target
   * class.
   */
  public final int index;

  public SwitchingProvider(AppComponentImpl component, int index) {
    this.component = component;
    this.index = index;
  }

  @Override
  public final Object get() {
    // Index 8 is the only slot whose get returns a different object, and a new factory is built on
    // each call.
    if (index == 8) {
      return new LmsLoginMembersInjectorFactory();
    }
    return this;
  }

  @Override
  public final MembersInjector create(Object instance) {
    // The instance is not looked at here; the index fixed at construction already decides what
    // inject does with it.
    return this;
  }

  @Override
  public final void inject(Object instance) {
    // Each case casts to one class, so the instance's class must match its index or the cast
    // throws ClassCastException.
    switch (index) {
      // Cases 0 to 6, 9, 27 and 28 each set a view-model factory taken from the same component
      // provider, casting to their own screen class.
      case 0:
        ((LeadScannerActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 1:
        ((LeadSettingsActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 2:
        ((LeadListActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 3:
        ((LeadProfileActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 4:
        ((LeadEditActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 5:
        ((LeadQuestionsActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 6:
        ((LeadActionsActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      case 9:
        ((LmsHomeActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      // Cases 10, 11 and 13 take the Janus config repository from combinedDaoProvider, each into a
      // differently named field.
      case 10:
        ((JanusLoadActivity) instance).repository = (JanusConfigRepository) component.combinedDaoProvider.get();
        break;
      case 11:
        ((JanusFindEventsFragment) instance).configRepository = (JanusConfigRepository) component.combinedDaoProvider.get();
        break;
      case 13:
        ((JanusSettingsFragment) instance).settingsStore = (JanusConfigRepository) component.combinedDaoProvider.get();
        break;
      // Six indices share one body: the LeadSyncWorker gets the lead repository and the remote
      // lead API; the factory's result must be a VelriVikRepositoryImpl for the cast to succeed.
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
        ((LeadSyncWorker) instance).setLeadRepository((VelriVikRepositoryImpl) component.leadRepositoryFactory.get());
        ((LeadSyncWorker) instance).setLeadApi(component.remoteDataSource());
        break;
      // A new LeadFetchUseCase is built around the lead repository on every injection instead of
      // being taken from a provider.
      case 22:
        ((RetrieveEventInfoRxWorkService) instance).leadDownloadUseCase =
            new LeadFetchUseCase((LeadRepository) component.leadRepositoryFactory.get());
        break;
      case 27:
        ((UserListActivity) instance).viewModelFactory = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      // BrickWallActivity receives the same view-model factory as the screens above, into its
      // adapter field.
      case 28:
        ((BrickWallActivity) instance).adapter = (viewmodel.ViewModelFactory) component.viewModelFactoryProvider.get();
        break;
      // Unlisted indices, 8 included, leave the instance untouched.
      default:
        break;
    }
  }
}
