/*
 * Each get call asks the four wrapped providers for fresh values and casts them to the constructor
 * types of the view model chosen by kind, so the same four slots carry different use cases for
 * each kind.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit;

import app.di.Provider2;
import app.states.GetStatesForCountryUseCase;
import app.velrivik.LeadDeleteUseCase;
import app.velrivik.LeadDetailUseCase;
import app.velrivik.LeadNotesSaveUseCase;
import app.velrivik.LeadNotesUseCase;
import app.velrivik.LeadProfileUseCase;
import app.velrivik.LeadRepositoryHolder;
import app.velrivik.LeadSearchUseCase;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListViewModel;

/** Builds a new lead view model from four use cases: kind 1 the list, any other kind the edit screen. */
public final class LeadViewModelProvider implements Provider2 {
    public final Provider2 first;
    public final Provider2 second;
    public final Provider2 third;
    public final Provider2 fourth;
    public final int kind;

    public LeadViewModelProvider(Provider2 first, Provider2 second, Provider2 third, Provider2 fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Slot order must match the kind: first becomes the list's LeadProfileUseCase but the edit
        // screen's LeadSearchUseCase, so providers wired for one kind make the other kind fail
        // with a ClassCastException.
        if (kind == 1) {
            return new LeadListViewModel((LeadProfileUseCase) first.get(), (LeadDeleteUseCase) second.get(),
                    (LeadRepositoryHolder) third.get(), (LeadDetailUseCase) fourth.get());
        }
        return new LeadEditViewModel((LeadSearchUseCase) first.get(), (GetStatesForCountryUseCase) second.get(),
                (LeadNotesUseCase) third.get(), (LeadNotesSaveUseCase) fourth.get());
    }
}
