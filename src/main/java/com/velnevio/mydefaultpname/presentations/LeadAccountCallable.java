/*
 * Runs one database job when called, chosen by the kind fixed at construction. source and argument
 * are untyped and each branch casts them, so a mismatched pair fails with ClassCastException
 * inside call. Kinds 5 and 8 return the row they find, and the others return null.
 */
package com.velnevio.mydefaultpname.presentations;

import app.dao.LeadDao;
import app.database.DataLoader;
import app.database.QueryParams;
import app.messages.sync.MessageImporter;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

/**
 * Work on the event database, picked by kind: 3 stores an importer's messages and deletes the event's
 * messages that the server's head no longer lists, 5 finds the stored
 * lead of an account id, 8 finds the first row matching the query; the list form stores entities.
 */
public final class LeadAccountCallable implements Callable<Object> {
    /**
     * Any kind other than 3, 5 or 8 takes the default branch; -1 only marks the list form.
     */
    private static final int SAVE_ALL = -1;

    private final int kind;
    private final Object source;
    private final Object argument;

    public LeadAccountCallable(int kind, Object source, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    /**
     * The list goes into source and the Dao into argument, the order in which the default branch
     * casts them.
     */
    public LeadAccountCallable(List<?> entities, Dao<?, ?> dao) {
        this(SAVE_ALL, entities, dao);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object call() throws Exception {
        switch (kind) {
            case 3: {
                // The Dao comes wrapped in a Kotlin ObjectRef, and its element is read only when
                // call runs.
                Dao dao = ((Ref.ObjectRef<Dao<?, ?>>) argument).element;
                MessageImporter importer = (MessageImporter) source;
                List<?> messages = importer.getMessages();
                // A null message list stores nothing, but the delete below still runs.
                if (messages != null) {
                    for (Object message : messages) {
                        dao.createOrUpdate(message);
                    }
                }
                DeleteBuilder gone = dao.deleteBuilder();
                Where where = gone.where().eq("appEventID", importer.getConference().getEventId());
                // With no recipient ids the condition is the event alone, so every message row of
                // that event is deleted, including rows just stored.
                if (!importer.getRecipientIds().isEmpty()) {
                    where.and().notIn("id", importer.getRecipientIds());
                }
                gone.delete();
                return null;
            }
            case 5: {
                Dao<LeadEntity, String> leads = ((LeadDao) source).getDatabaseHelper().daoOf(LeadEntity.class);
                LeadEntity lead = leads.queryForId((String) argument);
                // queryForId yields null for an absent id; throwing turns that into a failed call
                // rather than a null result.
                if (lead == null) {
                    throw new NoSuchElementException("No lead " + argument);
                }
                return lead;
            }
            case 8:
                return ((DataLoader) source).findFirst((QueryParams) argument);
            default: {
                Dao dao = (Dao) argument;
                // Each entity is inserted or updated by its id one at a time, without a
                // transaction, so an exception partway leaves the earlier ones stored.
                for (Object entity : (List<?>) source) {
                    dao.createOrUpdate(entity);
                }
                return null;
            }
        }
    }
}
