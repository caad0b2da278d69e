/*
 * Callable holding a BoothSyncTask2 whose booths, boothDao and conference it reads; call writes
 * that owner's booth list to the database for the conference, then prunes that event's rows
 * missing from the list.
 */
package app.booths;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class BoothSyncTask implements Callable {

   public final BoothSyncTask2 owner;

   public BoothSyncTask(BoothSyncTask2 owner) {
      this.owner = owner;
   }

   // Saves the fetched booths, keeping local bookmark and visit flags, then deletes the event's booths that are gone.
   @Override
   public final Object call() throws SQLException {
      ArrayList boothIds = new ArrayList();
      BoothSyncTask2 owner = this.owner;
      Iterator iterator = owner.booths.iterator();

      Conference conference;
      while(true) {
         boolean hasNext = iterator.hasNext();
         // The conference is read on every pass, including the final one that breaks, so it is set
         // for the delete query even when the booth list is empty.
         conference = owner.conference;
         if (!hasNext) {
            break;
         }

         BoothData booth = (BoothData)iterator.next();
         boothIds.add(booth.getBoothID());
         // Flags are copied from the stored row onto the incoming one so createOrUpdate keeps
         // them; a booth with no stored row keeps the flags it arrived with.
         BoothData existing = (BoothData) owner.boothDao.queryForSameId(booth);
         if (existing != null) {
            booth.setBookmarked(existing.getBookmarked());
            booth.setVisited(existing.getVisited());
         }

         booth.setAppClientID(conference.getClientId());
         booth.setAppEventID(conference.getEventId());
         owner.boothDao.createOrUpdate(booth);
      }

      QueryBuilder builder = owner.boothDao.queryBuilder();
      // The where clause limits deletion to this client and event, so booths of other events are
      // never touched.
      builder.where().eq("appClientID", conference.getClientId()).and().eq("appEventID", conference.getEventId()).and()
            .notIn("boothID", boothIds);
      List boothsToDel = owner.boothDao.query(builder.prepare());
      owner.boothDao.delete(boothsToDel);
      return null;
   }
}
