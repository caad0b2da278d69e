/*
 * Turns an account's shared profile into queued upload rows and posts such rows. send saves one
 * SyncData header through syncQueue, adds one SyncParam per profile field through paramProvider,
 * then starts a sync of the queue conference's event. post reads a header's params back as form
 * fields, adds the row's event and client ids, and submits them.
 */
package com.velnevio.mydefaultpname.account;

import app.data.dao.TypedDaoProvider;
import app.sync.PosterImageUrlFactory;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

import java.util.LinkedHashMap;
import java.util.Map;

import navigation.PresentationNavigator;
import network.PostRequester;

/**
 * Queues the account's share profile for upload and sends the event's queue: one "AccountDetails" SyncData row of
 * the event, its fields as SyncParam rows under the account XML's names. The file provider holds the uploads'
 * files; the profile sends none.
 */
public final class AccountDetailsSenderImpl {
    /** Where the profile goes (a guess: the app-user download's folder). */
    static final String PATH = "/app/appusers/appUserUpdate2022-01.asp?source=android";

    /**
     * Saves the SyncData header; its context and conference also decide which event send syncs at
     * the end.
     */
    public final PosterImageUrlFactory syncQueue;
    public final TypedDaoProvider paramProvider;
    public final TypedDaoProvider fileProvider;

    public AccountDetailsSenderImpl(PosterImageUrlFactory syncQueue, TypedDaoProvider paramProvider,
            TypedDaoProvider fileProvider) {
        this.syncQueue = syncQueue;
        this.paramProvider = paramProvider;
        this.fileProvider = fileProvider;
    }

    /**
     * The header is saved before any param is created, so each SyncParam points at a row that is
     * already saved.
     */
    public void send(AccountDetails details, Object callback) {
        SyncData data = new SyncData();
        data.setDataType("AccountDetails");
        data.setDataId(details.getAccountID());
        // postData stays empty because the profile travels as param rows, which post reads back.
        data.setPostData("");
        syncQueue.save(data);
        // Name and value pairs in a fixed order; the last name is lowercase, the same tag
        // AccountLoader maps to pronouns.
        String[][] fields = {{"AccountID", details.getAccountID()}, {"AccountKey", details.getAccountKey()},
                {"AccountShareFlag", details.getAccountShareFlag()},
                {"AccountShareFirstName", details.getAccountShareFirstName()},
                {"AccountShareLastName", details.getAccountShareLastName()},
                {"AccountSharePosition", details.getAccountSharePosition()},
                {"AccountShareOrganization", details.getAccountShareOrganization()},
                {"AccountShareCity", details.getAccountShareCity()}, {"AccountShareState", details.getAccountShareState()},
                {"AccountShareCountry", details.getAccountShareCountry()},
                {"AccountShareTelephoneCell", details.getAccountShareTelephoneCell()},
                {"AccountShareTelephoneOffice", details.getAccountShareTelephoneOffice()},
                {"AccountShareEmail", details.getAccountShareEmail()},
                {"AccountShareBiography", details.getAccountShareBiography()},
                {"AccountShareWebsite", details.getAccountShareWebsite()},
                {"AccountShareFacebook", details.getAccountShareFacebook()},
                {"AccountShareLinkedIn", details.getAccountShareLinkedIn()},
                {"AccountShareTwitter", details.getAccountShareTwitter()},
                {"AccountShareBlog", details.getAccountShareBlog()}, {"accountGenderPronouns", details.getPronouns()}};
        for (String[] field : fields) {
            // A null getter result is stored as "", so each of the 20 fields always gets a row;
            // e.g. a missing blog gives the param AccountShareBlog = "".
            paramProvider.create(new SyncParam(data, field[0], field[1] != null ? field[1] : ""));
        }
        // Syncs the event of the queue's conference, whichever event the account details came
        // from.
        PresentationNavigator.syncEvent(syncQueue.context, syncQueue.conference.getEventId());
    }

    /** Posts a queued profile row's fields to the event server; true when it accepts them. */
    public static boolean post(SyncData data, String clientServer) {
        // Insertion order is kept, so the form fields go out in the order the params come back.
        Map<String, String> fields = new LinkedHashMap<>();
        // A row with no params still posts, carrying only EventID and ClientID.
        if (data.getParamCollection() != null) {
            for (SyncParam param : data.getParamCollection()) {
                fields.put(param.getName(), param.getValue());
            }
        }
        // Added last, so they overwrite any param of the same name; a repeated param name keeps
        // only its last value.
        fields.put("EventID", data.getAppEventID());
        fields.put("ClientID", data.getAppClientID());
        return PostRequester.postMultipart(clientServer + PATH, fields, null, null);
    }
}
