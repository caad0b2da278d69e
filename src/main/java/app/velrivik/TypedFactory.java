/*
 * Provider2 that builds a new object on each get() call, choosing which one by kind. Each build
 * first calls first.get() and then second.get(), and casts the results to the two types that kind
 * expects. A provider that returns the wrong type throws ClassCastException at the cast. Kind 0
 * builds a LeadRepositoryWrapper, kinds 1 to 3 build view models, and any other kind builds a
 * JanusConfigRepository.
 */
package app.velrivik;

import app.di.Provider2;
import app.data.LeadRepositoryImpl;
import app.repository.LeadRepository;

public final class TypedFactory implements Provider2 {
    public final int kind;
    public final Provider2 first;
    public final Provider2 second;

    public TypedFactory(Provider2 first, Provider2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (kind) {
            // Kind 0 combines a LeadRepository and its LeadRepositoryImpl into a
            // LeadRepositoryWrapper.
            case 0:
                {
                    LeadRepository repository = (LeadRepository) first.get();
                    LeadRepositoryImpl repositoryImpl = (LeadRepositoryImpl) second.get();
                    return new LeadRepositoryWrapper(repository, repositoryImpl);
                }
            case 1:
                {
                    LeadFetchUseCase fetchUseCase = (LeadFetchUseCase) first.get();
                    LeadQuestionsUseCase questionsUseCase = (LeadQuestionsUseCase) second.get();
                    return new com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel(fetchUseCase, questionsUseCase);
                }
            case 2:
                {
                    LeadSubmitUseCase submitUseCase = (LeadSubmitUseCase) first.get();
                    LeadExportUseCase exportUseCase = (LeadExportUseCase) second.get();
                    return new com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel(submitUseCase, exportUseCase);
                }
            // Here second must supply a LeadRepositoryWrapper, such as the one kind 0 builds.
            case 3:
                {
                    LeadScanUseCase scanUseCase = (LeadScanUseCase) first.get();
                    LeadRepositoryWrapper repositoryWrapper = (LeadRepositoryWrapper) second.get();
                    return new com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerViewModel(scanUseCase, repositoryWrapper);
                }
            // Any kind other than 0 to 3 lands here, so an unassigned kind builds a
            // JanusConfigRepository instead of failing.
            default:
                com.velnevio.mydefaultpname.janus.EventListDaoHolder eventListDaoHolder = (com.velnevio.mydefaultpname.janus.EventListDaoHolder) first.get();
                com.velnevio.mydefaultpname.janus.LabelDaoHolder labelDaoHolder = (com.velnevio.mydefaultpname.janus.LabelDaoHolder) second.get();
                return new com.velnevio.mydefaultpname.janus.JanusConfigRepository(eventListDaoHolder, labelDaoHolder);
        }
    }
}
