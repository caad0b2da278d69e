/*
 * Wires the app's object graph by hand: the constructor builds every provider and factory once, in
 * dependency order, from a NetworkModule, an AppModule and the Application, and keeps the reusable
 * ones in final fields. The network providers lead to an ApiService provider, and the application
 * leads to a local store. Both meet in leadRepositoryFactory, from which most use-case factories
 * and view-model providers are derived. Ten view-model providers are gathered into a class-keyed
 * map behind viewModelFactoryProvider. dispatchingInjector maps thirty Android component classes
 * to SwitchingProvider instances, and inject hands that dispatcher and the HTTP client to the
 * EventScribeApplication. localDataSource and remoteDataSource build fresh data sources over the
 * shared providers.
 */
package app.di;

import android.app.Application;

import app.di.provider.ServiceFactory;
import app.di.provider.NetworkModule;
import app.di.provider.ProviderFactory;
import app.binding.ValueFactory;
import dagger.internal.Preconditions;
import app.defaults.DefaultsFactory;
import app.velrivik.LeadUseCaseFactory;
import app.velrivik.TypedFactory;
import search.JanusSearchFragment;
import app.injector.MembersInjector;
import localdata.LocalDataSource;
import modules.AppModule;
import app.provider.DoubleCheck;
import app.provider.Provider;
import app.remote.DataSourceFactory;
import leadsource.LeadRemoteApi;
import app.repository.LeadRepositoryFactory;
import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.WebviewActivityWithSearch;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadViewModelProvider;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsViewModelProvider;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModelProvider;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeViewModel;
import com.velnevio.mydefaultpname.home.HomePresenterProvider;
import com.velnevio.mydefaultpname.janus.DaoProviderFactory;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

/**
 * Implements MembersInjector so that inject can be called on the application object; every field
 * below is final, so the graph's references are fixed once the constructor returns.
 */
public final class AppComponentImpl implements MembersInjector {
  public final AppComponentImpl self = this;

  public final AppModule appModule;

  /**
   * Thirty SwitchingProvider fields follow, one per class registered in dispatchingInjector; they
   * differ only in the index each was built with.
   */
  public final SwitchingProvider janusLoadActivityInjector;

  public final SwitchingProvider janusQrScannerActivityInjector;

  public final SwitchingProvider feedImageActivityInjector;

  public final SwitchingProvider feedNewCommentActivityInjector;

  public final SwitchingProvider feedNewFeedActivityInjector;

  public final SwitchingProvider gdprActivityInjector;

  public final SwitchingProvider userListActivityInjector;

  public final SwitchingProvider brickWallActivityInjector;

  public final SwitchingProvider webviewActivityInjector;

  public final SwitchingProvider leadScannerActivityInjector;

  public final SwitchingProvider leadSettingsActivityInjector;

  public final SwitchingProvider leadListActivityInjector;

  public final SwitchingProvider leadProfileActivityInjector;

  public final SwitchingProvider leadEditActivityInjector;

  public final SwitchingProvider leadQuestionsActivityInjector;

  public final SwitchingProvider leadActionsActivityInjector;

  public final SwitchingProvider webviewActivityWithSearchInjector;

  public final SwitchingProvider lmsLoginActivityInjector;

  public final SwitchingProvider lmsHomeActivityInjector;

  public final SwitchingProvider janusFindEventsFragmentInjector;

  public final SwitchingProvider injectedFragmentInjector;

  public final SwitchingProvider janusSettingsFragmentInjector;

  public final SwitchingProvider janusMyAppsSearchFragmentInjector;

  public final SwitchingProvider leadScannedSyncWorkerInjector;

  public final SwitchingProvider leadRatingSyncWorkerInjector;

  public final SwitchingProvider leadNotesSyncWorkerInjector;

  public final SwitchingProvider leadProfileSyncWorkerInjector;

  public final SwitchingProvider leadQuestionsSyncWorkerInjector;

  public final SwitchingProvider leadTagsSyncWorkerInjector;

  public final SwitchingProvider retrieveEventInfoServiceInjector;

  /**
   * Single source of the HTTP client: it feeds networkClientProvider in the constructor, and
   * inject copies its value into the application, so both read from the same provider object.
   */
  public final Provider clientProvider;

  public final Provider defaultsProvider;

  public final Provider firstSharedProvider;

  /**
   * Root of local storage: both DAO providers and localStoreProvider are built from it.
   */
  public final Provider applicationProvider;

  public final Provider firstDaoProvider;

  /**
   * Built from firstDaoProvider and a second DAO provider that exists only as a constructor local.
   */
  public final Provider combinedDaoProvider;

  /**
   * Yields the ApiService that remoteDataSource casts to; apiSourceFactory and remoteSourceFactory
   * are also built on it.
   */
  public final Provider apiServiceProvider;

  public final UserListViewModelProvider userListViewModelProvider;

  /**
   * Yields the EventDatabaseHelper that localDataSource casts to, and backs every local-side
   * factory in the constructor.
   */
  public final Provider localStoreProvider;

  public final LeadUseCaseFactory localStoreFactory;

  public final DataSourceFactory remoteSourceFactory;

  /**
   * Joins the local and remote sides; nearly every lead use-case factory below is built on it.
   */
  public final LeadRepositoryFactory leadRepositoryFactory;

  public final TypedFactory leadScannerViewModelProvider;

  public final HomePresenterProvider homePresenterProvider;

  public final LeadSettingsViewModelProvider leadSettingsViewModelProvider;

  public final LeadViewModelProvider leadListViewModelProvider;

  public final LeadViewModelProvider leadEditViewModelProvider;

  public final LeadUseCaseFactory profileFirstUseCase;

  public final LeadUseCaseFactory profileSecondUseCase;

  public final ProviderFactory leadProfileViewModelProvider;

  public final TypedFactory leadActionsViewModelProvider;

  public final TypedFactory leadQuestionsViewModelProvider;

  public final LeadUseCaseFactory lmsHomeViewModelProvider;

  /**
   * Serves the class-keyed map of the ten view-model providers that is assembled at the end of the
   * constructor.
   */
  public final Provider viewModelFactoryProvider;

  public final Provider secondSharedProvider;

  /**
   * Order matters here: providers are passed into later factories by simple name, and Java refuses
   * to compile a read of a final field by simple name before it is definitely assigned, so moving
   * an assignment below its first use breaks the build. A null application fails the Preconditions
   * check before any storage provider is built.
   */
  public AppComponentImpl(NetworkModule networkModule, AppModule appModule, Application application) {
    this.appModule = appModule;
    // Each switching provider builds the injector selected by its index.
    this.janusLoadActivityInjector = new SwitchingProvider(this, 10);
    // Across these thirty calls the indices 0 to 29 each occur once, but not in field order:
    // janusLoadActivityInjector takes 10 while leadScannerActivityInjector takes 0, so a new entry
    // needs an unused index, not the next field position.
    this.janusQrScannerActivityInjector = new SwitchingProvider(this, 21);
    this.feedImageActivityInjector = new SwitchingProvider(this, 23);
    this.feedNewCommentActivityInjector = new SwitchingProvider(this, 24);
    this.feedNewFeedActivityInjector = new SwitchingProvider(this, 25);
    this.gdprActivityInjector = new SwitchingProvider(this, 26);
    this.userListActivityInjector = new SwitchingProvider(this, 27);
    this.brickWallActivityInjector = new SwitchingProvider(this, 28);
    this.webviewActivityInjector = new SwitchingProvider(this, 29);
    this.leadScannerActivityInjector = new SwitchingProvider(this, 0);
    this.leadSettingsActivityInjector = new SwitchingProvider(this, 1);
    this.leadListActivityInjector = new SwitchingProvider(this, 2);
    this.leadProfileActivityInjector = new SwitchingProvider(this, 3);
    this.leadEditActivityInjector = new SwitchingProvider(this, 4);
    this.leadQuestionsActivityInjector = new SwitchingProvider(this, 5);
    this.leadActionsActivityInjector = new SwitchingProvider(this, 6);
    this.webviewActivityWithSearchInjector = new SwitchingProvider(this, 7);
    this.lmsLoginActivityInjector = new SwitchingProvider(this, 8);
    this.lmsHomeActivityInjector = new SwitchingProvider(this, 9);
    this.janusFindEventsFragmentInjector = new SwitchingProvider(this, 11);
    this.injectedFragmentInjector = new SwitchingProvider(this, 12);
    this.janusSettingsFragmentInjector = new SwitchingProvider(this, 13);
    this.janusMyAppsSearchFragmentInjector = new SwitchingProvider(this, 14);
    this.leadScannedSyncWorkerInjector = new SwitchingProvider(this, 15);
    this.leadRatingSyncWorkerInjector = new SwitchingProvider(this, 16);
    this.leadNotesSyncWorkerInjector = new SwitchingProvider(this, 17);
    this.leadProfileSyncWorkerInjector = new SwitchingProvider(this, 18);
    this.leadQuestionsSyncWorkerInjector = new SwitchingProvider(this, 19);
    this.leadTagsSyncWorkerInjector = new SwitchingProvider(this, 20);
    this.retrieveEventInfoServiceInjector = new SwitchingProvider(this, 22);
    // Must be assigned before networkClientProvider is built further down, since that factory
    // consumes it.
    this.clientProvider = DoubleCheck.provider(SharedProviders.THIRD_INDEX);
    this.defaultsProvider = DoubleCheck.provider(DefaultsFactory.INSTANCE);
    this.firstSharedProvider = DoubleCheck.provider(SharedProviders.FIRST_INDEX);
    // Dagger's Preconditions throws NullPointerException with this message for a null application,
    // before ValueFactory captures it.
    Preconditions.checkNotNull(application, "instance cannot be null");
    this.applicationProvider = DoubleCheck.provider(new ValueFactory(application, 1));
    // Both DAO providers wrap the same applicationProvider and differ only in the trailing
    // argument, 0 versus 1.
    this.firstDaoProvider = DoubleCheck.provider(new DaoProviderFactory(applicationProvider, 0));
    Provider secondDaoProvider = DoubleCheck.provider(new DaoProviderFactory(applicationProvider, 1));
    // After construction, the second DAO provider stays reachable only through this combined
    // provider.
    this.combinedDaoProvider = DoubleCheck.provider(new TypedFactory(firstDaoProvider, secondDaoProvider, 4));
    // Network chain: networkModule is wrapped as a base provider, combined with networkModule and
    // clientProvider into a client provider, and that feeds the ApiService provider, with each
    // link wrapped by DoubleCheck.provider.
    Provider networkBaseProvider = DoubleCheck.provider(new ValueFactory(networkModule, 0));
    Provider networkClientProvider = DoubleCheck.provider(new ProviderFactory(networkModule, networkBaseProvider, clientProvider));
    this.apiServiceProvider = DoubleCheck.provider(new ServiceFactory(networkModule, networkClientProvider, 2));
    // The user-list path bypasses leadRepositoryFactory: API source, then an AppModule-backed
    // ServiceFactory, then a use case, then the view-model provider.
    DataSourceFactory apiSourceFactory = new DataSourceFactory(apiServiceProvider, 3);
    ServiceFactory userListSourceFactory = new ServiceFactory(appModule, apiSourceFactory, 1);
    LeadUseCaseFactory userListUseCase = new LeadUseCaseFactory(userListSourceFactory, 26);
    this.userListViewModelProvider = new UserListViewModelProvider(userListUseCase);
    // Built from applicationProvider and read by four factories below: localStoreFactory,
    // localSourceFactory, localDataFactory and lmsDataFactory.
    this.localStoreProvider = DoubleCheck.provider(new LeadUseCaseFactory(applicationProvider, 24));
    this.localStoreFactory = new LeadUseCaseFactory(localStoreProvider, 29);
    this.remoteSourceFactory = new DataSourceFactory(apiServiceProvider, 0);
    LeadUseCaseFactory localSourceFactory = new LeadUseCaseFactory(localStoreProvider, 28);
    // localRepository is used twice, by leadRepositoryFactory and by scanStorageUseCase.
    LeadUseCaseFactory localRepository = new LeadUseCaseFactory(appModule, localSourceFactory, 20);
    DataSourceFactory localDataFactory = new DataSourceFactory(localStoreProvider, 2);
    // localDataRepository also feeds editSecondUseCase directly, the one edit use case not built
    // on leadRepositoryFactory.
    LeadUseCaseFactory localDataRepository = new LeadUseCaseFactory(appModule, localDataFactory, 21);
    // Five inputs: AppModule, the local store factory, the API-backed remote source and both
    // AppModule-backed local repositories.
    this.leadRepositoryFactory = new LeadRepositoryFactory(appModule, localStoreFactory, remoteSourceFactory, localRepository, localDataRepository);
    LeadUseCaseFactory scanUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 6);
    TypedFactory scanStorageUseCase = new TypedFactory(leadRepositoryFactory, localRepository, 0);
    // The scanner view model pairs a repository use case with scanStorageUseCase, which draws on
    // both leadRepositoryFactory and localRepository.
    this.leadScannerViewModelProvider = new TypedFactory(scanUseCase, scanStorageUseCase, 3);
    // Both are passed again to the settings view model, so HomeViewModel and LeadSettingsViewModel
    // draw on the same factory objects.
    LeadUseCaseFactory sharedFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 10);
    LeadUseCaseFactory sharedSecondUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 9);
    this.homePresenterProvider = new HomePresenterProvider(sharedFirstUseCase, sharedSecondUseCase);
    // Settings adds three use cases of its own to the two shared ones, and the shared pair goes
    // first in the argument list.
    LeadUseCaseFactory settingsFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 12);
    LeadUseCaseFactory settingsSecondUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 11);
    LeadUseCaseFactory settingsThirdUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 16);
    this.leadSettingsViewModelProvider = new LeadSettingsViewModelProvider(sharedFirstUseCase, sharedSecondUseCase, settingsFirstUseCase, settingsSecondUseCase,
        settingsThirdUseCase);
    // List and edit both use LeadViewModelProvider with four use cases each; apart from the use
    // cases, the only difference is the final argument, 1 here and 0 for edit.
    LeadUseCaseFactory listFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 3);
    LeadUseCaseFactory listSecondUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 1);
    LeadUseCaseFactory listThirdUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 0);
    LeadUseCaseFactory listFourthUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 8);
    this.leadListViewModelProvider = new LeadViewModelProvider(listFirstUseCase, listSecondUseCase, listThirdUseCase, listFourthUseCase, 1);
    LeadUseCaseFactory editFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 2);
    LeadUseCaseFactory editSecondUseCase = new LeadUseCaseFactory(localDataRepository, 23);
    LeadUseCaseFactory editThirdUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 15);
    LeadUseCaseFactory editFourthUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 18);
    this.leadEditViewModelProvider = new LeadViewModelProvider(editFirstUseCase, editSecondUseCase, editThirdUseCase, editFourthUseCase, 0);
    // profileFirstUseCase and profileSecondUseCase are stored as fields while profileThirdUseCase
    // stays local; all three go into a ProviderFactory that serves the profile view model.
    this.profileFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 14);
    this.profileSecondUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 19);
    LeadUseCaseFactory profileThirdUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 4);
    this.leadProfileViewModelProvider = new ProviderFactory(profileFirstUseCase, profileSecondUseCase, profileThirdUseCase);
    // Actions and questions each pair two repository use cases in a TypedFactory, told apart by
    // the trailing 1 or 2; from the same class the scanner uses 3 and combinedDaoProvider uses 4.
    LeadUseCaseFactory actionsFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 7);
    LeadUseCaseFactory actionsSecondUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 17);
    this.leadActionsViewModelProvider = new TypedFactory(actionsFirstUseCase, actionsSecondUseCase, 1);
    LeadUseCaseFactory questionsFirstUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 5);
    LeadUseCaseFactory questionsSecondUseCase = new LeadUseCaseFactory(leadRepositoryFactory, 13);
    this.leadQuestionsViewModelProvider = new TypedFactory(questionsFirstUseCase, questionsSecondUseCase, 2);
    // The LMS path starts from the local store, not the API: data factory, AppModule-backed
    // ServiceFactory and a use case, with one more LeadUseCaseFactory layer on top that is
    // registered as the view-model provider.
    DataSourceFactory lmsDataFactory = new DataSourceFactory(localStoreProvider, 1);
    ServiceFactory lmsSourceFactory = new ServiceFactory(appModule, lmsDataFactory, 0);
    LeadUseCaseFactory lmsUseCase = new LeadUseCaseFactory(lmsSourceFactory, 22);
    this.lmsHomeViewModelProvider = new LeadUseCaseFactory(lmsUseCase, 25);
    // Collects the ten view-model providers keyed by their view-model class; entries go in through
    // b, and the resulting map is read from field a.
    androidx.room.j_2 viewModelMapBuilder = new androidx.room.j_2(1);
    viewModelMapBuilder.b(UserListViewModel.class, userListViewModelProvider);
    viewModelMapBuilder.b(LeadScannerViewModel.class, leadScannerViewModelProvider);
    viewModelMapBuilder.b(HomeViewModel.class, homePresenterProvider);
    viewModelMapBuilder.b(LeadSettingsViewModel.class, leadSettingsViewModelProvider);
    viewModelMapBuilder.b(LeadListViewModel.class, leadListViewModelProvider);
    viewModelMapBuilder.b(LeadEditViewModel.class, leadEditViewModelProvider);
    viewModelMapBuilder.b(LeadProfileViewModel.class, leadProfileViewModelProvider);
    viewModelMapBuilder.b(LeadActionsViewModel.class, leadActionsViewModelProvider);
    viewModelMapBuilder.b(LeadQuestionsViewModel.class, leadQuestionsViewModelProvider);
    viewModelMapBuilder.b(LmsHomeViewModel.class, lmsHomeViewModelProvider);
    // This raw map is the only input to viewModelFactoryProvider, so a view-model class must be
    // added above this line to be reachable through it.
    LinkedHashMap viewModelMap = viewModelMapBuilder.a;
    ValueFactory viewModelMapFactory = new ValueFactory(viewModelMap);
    this.viewModelFactoryProvider = DoubleCheck.provider(new LeadUseCaseFactory(viewModelMapFactory, 27));
    // With FIRST_INDEX and THIRD_INDEX wrapped earlier, each of the three SharedProviders
    // constants now backs a field of this component.
    this.secondSharedProvider = DoubleCheck.provider(SharedProviders.SECOND_INDEX);
  }

  // Injector factories keyed by the activity, fragment, worker or service they inject.
  public final dagger.android.DispatchingAndroidInjector<Object> dispatchingInjector() {
    // Builds a new dispatcher on every call from thirty distinct class keys, matching the expected
    // size; Guava's build throws IllegalArgumentException if the same class is put twice.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(30);
    builder.put(JanusLoadActivity.class, janusLoadActivityInjector);
    builder.put(JanusQrScannerActivity.class, janusQrScannerActivityInjector);
    builder.put(FeedImageActivity.class, feedImageActivityInjector);
    builder.put(FeedNewCommentActivity.class, feedNewCommentActivityInjector);
    builder.put(FeedNewFeedActivity.class, feedNewFeedActivityInjector);
    builder.put(GdprActivity.class, gdprActivityInjector);
    builder.put(UserListActivity.class, userListActivityInjector);
    builder.put(BrickWallActivity.class, brickWallActivityInjector);
    builder.put(WebviewActivity.class, webviewActivityInjector);
    builder.put(LeadScannerActivity.class, leadScannerActivityInjector);
    builder.put(LeadSettingsActivity.class, leadSettingsActivityInjector);
    builder.put(LeadListActivity.class, leadListActivityInjector);
    builder.put(LeadProfileActivity.class, leadProfileActivityInjector);
    builder.put(LeadEditActivity.class, leadEditActivityInjector);
    builder.put(LeadQuestionsActivity.class, leadQuestionsActivityInjector);
    builder.put(LeadActionsActivity.class, leadActionsActivityInjector);
    builder.put(WebviewActivityWithSearch.class, webviewActivityWithSearchInjector);
    builder.put(LmsLoginActivity.class, lmsLoginActivityInjector);
    builder.put(LmsHomeActivity.class, lmsHomeActivityInjector);
    builder.put(JanusFindEventsFragment.class, janusFindEventsFragmentInjector);
    builder.put(JanusSearchFragment.class, injectedFragmentInjector);
    builder.put(JanusSettingsFragment.class, janusSettingsFragmentInjector);
    builder.put(JanusMyAppsSearchFragment.class, janusMyAppsSearchFragmentInjector);
    builder.put(LeadScannedSyncWorker.class, leadScannedSyncWorkerInjector);
    builder.put(LeadRatingSyncWorker.class, leadRatingSyncWorkerInjector);
    builder.put(LeadNotesSyncWorker.class, leadNotesSyncWorkerInjector);
    builder.put(LeadProfileSyncWorker.class, leadProfileSyncWorkerInjector);
    builder.put(LeadQuestionsSyncWorker.class, leadQuestionsSyncWorkerInjector);
    builder.put(LeadTagsSyncWorker.class, leadTagsSyncWorkerInjector);
    builder.put(RetrieveEventInfoRxWorkService.class, retrieveEventInfoServiceInjector);
    ImmutableMap classKeyedInjectors = builder.build();
    // No string-keyed injectors are registered, so the dispatcher can only find injectors through
    // the class keys above.
    ImmutableMap stringKeyedInjectors = ImmutableMap.of();
    return dagger.android.DispatchingAndroidInjector_Factory.newInstance(classKeyedInjectors, stringKeyedInjectors);
  }

  /**
   * Returns a new LocalDataSource on each call over the object from localStoreProvider; the cast
   * throws ClassCastException if that provider yields something other than EventDatabaseHelper.
   */
  public final LocalDataSource localDataSource() {
    return new LocalDataSource((EventDatabaseHelper) localStoreProvider.get());
  }

  /**
   * Returns a new LeadRemoteApi on each call, each reading from the shared apiServiceProvider.
   */
  public final LeadRemoteApi remoteDataSource() {
    return new LeadRemoteApi((ApiService) apiServiceProvider.get());
  }

  /**
   * The cast requires instance to be an EventScribeApplication. A freshly built dispatcher is then
   * set through dagger-android's members injector, and the HTTP client is assigned after it.
   */
  @Override
  public final void inject(Object instance) {
    EventScribeApplication application = (EventScribeApplication) instance;
    dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(application, dispatchingInjector());
    // The cast fails if clientProvider yields anything other than OkHttpClient.
    application.injectedHttpClient = (OkHttpClient) clientProvider.get();
  }
}
