/*
 * Parses one of six XML feeds through SAX callbacks and stores the parsed records in the local
 * ORMLite database for the current conference. The constructor's mode picks the feed.
 * startDocument resets the text buffer and the item list. startElement opens a new record in
 * current when it meets that feed's record tag. endElement does one of three things: it copies the
 * element's text into a field of current, appends the finished record to items, or, at the feed's
 * list end tag, hands items to a save method that runs a batch save task. Most save methods first
 * delete stored rows of the event whose ids are absent from the feed.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import achievements.AchievementDaoHelper;
import achievements.AchievementSaveTask;
import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.sync.notes.ExhibitorNotesSyncTask;
import players.PlayerSaveTask;
import app.tasks.AppDataDao;
import app.tasks.TaskSaveTask;
import whoswho.WhoDaoHelper;
import whoswho.WhoSaveTask;
import app.xml.BaseXmlHandler;

import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import static com.bumptech.glide.d_2.n;

/**
 * The handler is stateful. inElement, current and items are shared between the three callbacks, so
 * one instance parses one document at a time and must receive startDocument before any endElement,
 * because items is created there.
 */
public final class LeadSettingsViewModel extends BaseXmlHandler {
   /**
    * True only between a record's start tag and its end tag. endElement ignores field tags while
    * it is false, so tags outside a record change no record.
    */
   public boolean inElement;
   /**
    * The record being filled. startElement creates it with the type matching mode, and endElement
    * casts it back to that type; it is held as Serializable so one field can carry any of the six
    * record types.
    */
   public Serializable current;
   /**
    * Finished records in document order. startDocument replaces it with a new raw list, and the
    * save methods read it in full, each casting it to its own record type.
    */
   public ArrayList items;
   // Selects the parsed feed: 0 presenters, 1 who's who, 2 exhibitor notes, 3 tasks, 4 achievements, otherwise players
   public final int mode;

   public LeadSettingsViewModel(Context _context, Conference conf, int mode) {
      super(_context, conf);
      this.mode = mode;
   }

   /**
    * Handles end tags for the task feed in the same pattern as the other feeds. taskList saves,
    * task closes the record, and any other tag inside a record sets a field. Exceptions, including
    * SQLException from saveTasks, are caught and printed, so the method returns normally and
    * parsing carries on.
    */
   private final void endTaskElement(String uri, String localName, String qName) {
      try {
         // Take the element's text and clear the buffer at once, so the next element's text does
         // not start with this one's.
         String text = this.buffer.toString();
         this.buffer.setLength(0);
         // taskList closes the whole list, so every task record read so far is already in items.
         if(localName.equals("taskList")) {
            this.saveTasks();
         } else if(localName.equals("task")) {
            this.inElement = false;
            this.items.add((TaskData)this.current);
         } else if(this.inElement) {
            // Each named tag passes its text through n before the setter; tags not named here fall
            // through to setField.
            if(localName.equals("id")) {
               ((TaskData)this.current).setId(n(text));
            } else if(localName.equals("exid")) {
               ((TaskData)this.current).setExid(n(text));
            } else if(localName.equals("level")) {
               ((TaskData)this.current).setLevel(n(text));
            } else if(localName.equals("group")) {
               ((TaskData)this.current).setGroup(n(text));
            } else if(localName.equals("order")) {
               ((TaskData)this.current).setOrder(n(text));
            } else if(localName.equals("tType")) {
               ((TaskData)this.current).setTType(n(text));
            } else if(localName.equals("logo")) {
               ((TaskData)this.current).setLogo(n(text));
            } else if(localName.equals("points")) {
               ((TaskData)this.current).setPoints(n(text));
            } else if(localName.equals("timer")) {
               ((TaskData)this.current).setTimer(n(text));
            } else if(localName.equals("title")) {
               ((TaskData)this.current).setTitle(n(text));
            } else if(localName.equals("QRScanMode")) {
               ((TaskData)this.current).setQRScanMode(n(text));
            } else if(localName.equals("isNewFlag")) {
               ((TaskData)this.current).setIsNewFlag(n(text));
            } else if(localName.equals("instructions")) {
               ((TaskData)this.current).setInstructions(n(text));
            } else if(localName.equals("question")) {
               ((TaskData)this.current).setQuestion(n(text));
            } else if(localName.equals("bgColorHex")) {
               ((TaskData)this.current).setBgColorHex(n(text));
            } else if(localName.equals("titleColorHex")) {
               ((TaskData)this.current).setTitleColorHex(n(text));
            } else if(localName.equals("questionColorHex")) {
               ((TaskData)this.current).setQuestionColorHex(n(text));
            } else if(localName.equals("waitResponse")) {
               ((TaskData)this.current).setWaitResponse(n(text));
            } else if(localName.equals("taskType")) {
               ((TaskData)this.current).setTaskType(n(text));
            } else if(localName.equals("banner")) {
               ((TaskData)this.current).setBanner(n(text));
            } else if(localName.equals("answers")) {
               ((TaskData)this.current).setAnswers(n(text));
            } else if(localName.equals("correct")) {
               ((TaskData)this.current).setCorrect(n(text));
            } else if(localName.equals("scanned")) {
               ((TaskData)this.current).setScanned(n(text));
            } else if(localName.equals("failedTime")) {
               ((TaskData)this.current).setFailedTime(n(text));
            } else if(localName.equals("hideTitle")) {
               ((TaskData)this.current).setHideTitle(n(text));
            } else if(localName.equals("ansOption")) {
               ((TaskData)this.current).setAnsOption(n(text));
            } else {
               // The fallback receives the raw text, not the n result the named fields get.
               setField(((TaskData)this.current), localName, text);
            }
         }
      } catch (Exception e) {
         // Any failure in this element, including a failed save, is printed and swallowed, and the
         // handler keeps its state.
         e.printStackTrace();
      }

   }

   /**
    * Stores the achievement feed for this conference's event. Example: with items holding ids 7
    * and 9, ids becomes [7, 9]. Every stored row whose appEventID equals the event id and whose id
    * is neither 7 nor 9 is deleted, then AchievementSaveTask runs over both records inside
    * callBatchTasks. SQLException from the query or delete propagates to the caller; any exception
    * from the batch save is dropped.
    */
   public void saveAchievements() throws SQLException {
      AchievementDaoHelper helper = new AchievementDaoHelper(this.context);
      String eventId = this.conference.getEventId();
      ArrayList ids = new ArrayList();
      // Unchecked cast: items must hold only AchievementData, which is the only type startElement
      // creates in mode 4.
      for(AchievementData data : (ArrayList<AchievementData>)this.items) {
         ids.add(data.getId());
      }
      // remove achievements of this event that are no longer in the feed
      Dao dao = helper.dao;
      QueryBuilder builder = dao.queryBuilder();
      // Only appEventID is filtered here; the client id is not part of this delete, unlike the
      // presenter delete.
      builder.where().eq("appEventID", eventId).and().notIn("id", ids);
      // The matching rows are queried first and then deleted as a collection.
      dao.delete(dao.query(builder.prepare()));
      try {
         // callBatchTasks runs the save task in ORMLite batch mode; an exception it throws is
         // caught below and ignored.
         helper.dao.callBatchTasks(new AchievementSaveTask(helper, this.items));
      } catch (Exception e) {
      }
   }

   /**
    * SAX end-tag callback, dispatched on mode. In each feed the buffer is read and cleared first.
    * The tag is then matched in a fixed order: the list tag triggers the save, the record tag
    * closes current, and any other tag while inElement sets a field.
    */
   @Override
   public final void endElement(String uri, String localName, String qName) {
      switch(this.mode) {
      // Presenter feed. Unlike modes 2, 4 and the default, this case has no outer try, so an
      // unchecked exception from a setter or setField leaves endElement.
      case 0: {
         String value = this.buffer.toString();
         this.buffer.setLength(0);
         // Here the batch save runs before the stale delete, the reverse order of the separate
         // save methods.
         if(localName.equals("presenterInformation")) {
            // A new PresenterRepository is built for each save from this handler's context and
            // conference.
            PresenterRepository repository = new PresenterRepository(this.context, this.conference);
            try {
               // A failed batch save is ignored, and the stale delete below still runs.
               repository.dao.callBatchTasks(new PresenterSaveTask(repository, this.items));
            } catch (Exception e) {
            }
            // The delete filter takes its client and event ids from the repository's conference.
            Conference repositoryConference = repository.conference;
            Dao dao = repository.dao;
            ArrayList ids = new ArrayList();
            for(PresenterData data : (ArrayList<PresenterData>)this.items) {
               ids.add(data.getId());
            }
            // remove presenters of this event that are no longer in the feed
            try {
               QueryBuilder builder = dao.queryBuilder();
               // Filtering on both client id and event id leaves presenters of other events or
               // other clients in place.
               builder.where().eq("appClientID", repositoryConference.getClientId()).and().eq("appEventID", repositoryConference.getEventId())
                     .and().notIn("presenterID", ids);
               // An SQLException from the query or the delete is swallowed.
               dao.delete(dao.query(builder.prepare()));
            } catch (SQLException e) {
            }
         } else if(localName.equals("presenterData")) {
            // Close the presenter record; field tags after this are ignored until the next
            // presenterData start.
            this.inElement = false;
            this.items.add((PresenterData)this.current);
         } else if(this.inElement) {
            // n is applied once here, and every named presenter field below receives the same
            // cleaned text.
            String cleaned = n(value);
            if(localName.equals("id")) {
               ((PresenterData)this.current).setId(cleaned);
            } else if(localName.equals("changeToken")) {
               ((PresenterData)this.current).setChangeToken(cleaned);
            } else if(localName.equals("pre")) {
               ((PresenterData)this.current).setPre(cleaned);
            } else if(localName.equals("fn")) {
               ((PresenterData)this.current).setFn(cleaned);
            } else if(localName.equals("mi")) {
               ((PresenterData)this.current).setMi(cleaned);
            } else if(localName.equals("ln")) {
               ((PresenterData)this.current).setLn(cleaned);
            } else if(localName.equals("suff")) {
               ((PresenterData)this.current).setSuff(cleaned);
            } else if(localName.equals("cred")) {
               ((PresenterData)this.current).setCred(cleaned);
            } else if(localName.equals("pos")) {
               ((PresenterData)this.current).setPos(cleaned);
            } else if(localName.equals("org")) {
               ((PresenterData)this.current).setOrg(cleaned);
            } else if(localName.equals("bio")) {
               ((PresenterData)this.current).setBio(cleaned);
            } else if(localName.equals("fulln")) {
               ((PresenterData)this.current).setFulln(cleaned);
            } else if(localName.equals("fulln2")) {
               ((PresenterData)this.current).setFulln2(cleaned);
            } else if(localName.equals("photo")) {
               ((PresenterData)this.current).setPhoto(cleaned);
            } else if(localName.equals("syncStamp")) {
               ((PresenterData)this.current).setSyncStamp(cleaned);
            } else if(localName.equals("city")) {
               ((PresenterData)this.current).setCity(cleaned);
            } else if(localName.equals("state")) {
               ((PresenterData)this.current).setState(cleaned);
            } else if(localName.equals("country")) {
               ((PresenterData)this.current).setCountry(cleaned);
            } else if(localName.equals("bookmarked")) {
               ((PresenterData)this.current).setBookmarked(cleaned);
            } else if(localName.equals("email")) {
               ((PresenterData)this.current).setEmail(cleaned);
            } else if(localName.equals("twitter")) {
               ((PresenterData)this.current).setTwitter(cleaned);
            } else if(localName.equals("twithand")) {
               ((PresenterData)this.current).setTwithand(cleaned);
            } else if(localName.equals("fb")) {
               ((PresenterData)this.current).setFb(cleaned);
            } else if(localName.equals("lin")) {
               ((PresenterData)this.current).setLin(cleaned);
            } else if(localName.equals("inst")) {
               ((PresenterData)this.current).setInst(cleaned);
            } else if(localName.equals("pint")) {
               ((PresenterData)this.current).setPint(cleaned);
            } else if(localName.equals("youtube")) {
               ((PresenterData)this.current).setYoutube(cleaned);
            } else if(localName.equals("gplus")) {
               ((PresenterData)this.current).setGplus(cleaned);
            } else if(localName.equals("web")) {
               ((PresenterData)this.current).setWeb(cleaned);
            } else if(localName.equals("web2")) {
               ((PresenterData)this.current).setWeb2(cleaned);
            } else if(localName.equals("blog")) {
               ((PresenterData)this.current).setBlog(cleaned);
            } else if(localName.equals("addedToContacts")) {
               ((PresenterData)this.current).setAddedToContacts(cleaned);
            } else if(localName.equals("hid")) {
               ((PresenterData)this.current).setHid(cleaned);
            } else if(localName.equals("cell")) {
               ((PresenterData)this.current).setCellPhone(cleaned);
            } else if(localName.equals("userName")) {
               ((PresenterData)this.current).setUsername(cleaned);
            } else if(localName.equals("cellShare")) {
               ((PresenterData)this.current).setCellSharePhone(cleaned);
            } else if(localName.equals("notes")) {
               ((PresenterData)this.current).setNotes(cleaned);
            } else if(localName.equals("vip")) {
               ((PresenterData)this.current).setVip(cleaned);
            } else if(localName.equals("vipNotes")) {
               ((PresenterData)this.current).setVipNotes(cleaned);
            } else if(!localName.equals("photoURL")) {
               // photoURL matches no branch, so it is dropped without reaching
               // setField.
               if(localName.equals("pronouns")) {
                  ((PresenterData)this.current).setPronouns(cleaned);
               } else {
                  // Unlike the named fields, the fallback gets the raw buffer text rather than
                  // cleaned.
                  setField(((PresenterData)this.current), localName, value);
               }
            }
         }
         break;
      }
      // Who's who feed. whoData closes the list and who closes one record.
      case 1: {
         String value = this.buffer.toString();
         this.buffer.setLength(0);
         // Saves without deleting stored rows that are missing from the feed, unlike presenters,
         // tasks, achievements and players.
         if(localName.equals("whoData")) {
            WhoDaoHelper helper = new WhoDaoHelper(this.context, this.conference);
            try {
               // Exceptions from the batch save are caught and ignored.
               helper.dao.callBatchTasks(new WhoSaveTask(helper, this.items));
            } catch (Exception e) {
            }
         } else if(localName.equals("who")) {
            this.inElement = false;
            this.items.add((WhoData)this.current);
         } else if(this.inElement) {
            // Tag names are matched exactly and case-sensitively. An appEventId tag in the feed
            // overwrites the event id stamped in startElement.
            if(localName.equals("whoID")) {
               ((WhoData)this.current).setWhoID(n(value));
            } else if(localName.equals("appEventId")) {
               ((WhoData)this.current).setAppEventId(n(value));
            } else if(localName.equals("whoFN")) {
               ((WhoData)this.current).setWhoFN(n(value));
            } else if(localName.equals("whoMI")) {
               ((WhoData)this.current).setWhoMI(n(value));
            } else if(localName.equals("whoLN")) {
               ((WhoData)this.current).setWhoLN(n(value));
            } else if(localName.equals("whoSU")) {
               ((WhoData)this.current).setWhoSU(n(value));
            } else if(localName.equals("whoCR")) {
               ((WhoData)this.current).setWhoCR(n(value));
            } else if(localName.equals("whoPO")) {
               ((WhoData)this.current).setWhoPO(n(value));
            } else if(localName.equals("whoORG")) {
               ((WhoData)this.current).setWhoORG(n(value));
            } else if(localName.equals("whoEmail")) {
               ((WhoData)this.current).setWhoEmail(n(value));
            } else if(localName.equals("whoSpecialty")) {
               ((WhoData)this.current).setWhoSpecialty(n(value));
            } else if(localName.equals("whoPhoto")) {
               ((WhoData)this.current).setWhoPhoto(n(value));
            } else if(localName.equals("whoC1")) {
               ((WhoData)this.current).setWhoC1(n(value));
            } else if(localName.equals("whoC2")) {
               ((WhoData)this.current).setWhoC2(n(value));
            } else if(localName.equals("whoC3")) {
               ((WhoData)this.current).setWhoC3(n(value));
            } else if(localName.equals("whoC4")) {
               ((WhoData)this.current).setWhoC4(n(value));
            } else if(localName.equals("whoC5")) {
               ((WhoData)this.current).setWhoC5(n(value));
            } else if(localName.equals("whoC6")) {
               ((WhoData)this.current).setWhoC6(n(value));
            } else if(localName.equals("whoC7")) {
               ((WhoData)this.current).setWhoC7(n(value));
            } else if(localName.equals("whoC8")) {
               ((WhoData)this.current).setWhoC8(n(value));
            } else if(localName.equals("whoC9")) {
               ((WhoData)this.current).setWhoC9(n(value));
            } else if(localName.equals("whoC10")) {
               ((WhoData)this.current).setWhoC10(n(value));
            } else if(localName.equals("whoAdd1")) {
               ((WhoData)this.current).setWhoAdd1(n(value));
            } else if(localName.equals("whoAdd2")) {
               ((WhoData)this.current).setWhoAdd2(n(value));
            } else if(localName.equals("whoAdd3")) {
               ((WhoData)this.current).setWhoAdd3(n(value));
            } else if(localName.equals("whoCity")) {
               ((WhoData)this.current).setWhoCity(n(value));
            } else if(localName.equals("whoST")) {
               ((WhoData)this.current).setWhoST(n(value));
            } else if(localName.equals("whoZip")) {
               ((WhoData)this.current).setWhoZip(n(value));
            } else if(localName.equals("whoCountry")) {
               ((WhoData)this.current).setWhoCountry(n(value));
            } else if(localName.equals("whoBio")) {
               ((WhoData)this.current).setWhoBio(n(value));
            } else if(localName.equals("whoTel")) {
               ((WhoData)this.current).setWhoTel(n(value));
            } else if(localName.equals("whoCell")) {
               ((WhoData)this.current).setWhoCell(n(value));
            } else if(localName.equals("whoLI")) {
               ((WhoData)this.current).setWhoLI(n(value));
            } else if(localName.equals("whoFB")) {
               ((WhoData)this.current).setWhoFB(n(value));
            } else if(localName.equals("whoTW")) {
               ((WhoData)this.current).setWhoTW(n(value));
            } else if(localName.equals("bookmarked")) {
               ((WhoData)this.current).setBookmarked(n(value));
            } else if(!localName.equals("validationToken")) {
               // validationToken is dropped before this point and is never passed to
               // setField.
               setField(((WhoData)this.current), localName, value);
            }
         }
         break;
      }
      // Exhibitor notes feed. The whole case sits in a try, so a failed save or setter is printed
      // and parsing continues.
      case 2:
         try {
            String value = this.buffer.toString();
            this.buffer.setLength(0);
            // exNotes ends the list, and saveExhibitorNotes first removes already-synced local
            // notes before storing the downloaded ones.
            if(localName.equals("exNotes")) {
               this.saveExhibitorNotes();
            } else if(localName.equals("exNote")) {
               this.inElement = false;
               // Finished note joins items; its event and client ids were set when it was opened.
               this.items.add((ExhibitorNotesData)this.current);
            } else if(this.inElement) {
               if(localName.equals("notesID")) {
                  ((ExhibitorNotesData)this.current).setNotesID(n(value));
               } else if(localName.equals("notesUNIXstamp")) {
                  ((ExhibitorNotesData)this.current).setNotesUNIXstamp(n(value));
               } else if(localName.equals("notesEventID")) {
                  ((ExhibitorNotesData)this.current).setNotesEventID(n(value));
               } else if(localName.equals("notesClientID")) {
                  ((ExhibitorNotesData)this.current).setNotesClientID(n(value));
               } else if(localName.equals("notesAccountID")) {
                  ((ExhibitorNotesData)this.current).setNotesAccountID(n(value));
               } else if(localName.equals("notesBoothID")) {
                  ((ExhibitorNotesData)this.current).setNotesBoothID(n(value));
               } else if(localName.equals("notesCompanyID")) {
                  ((ExhibitorNotesData)this.current).setNotesCompanyID(n(value));
               } else if(localName.equals("notesText")) {
                  ((ExhibitorNotesData)this.current).setNotesText(n(value));
               } else if(localName.equals("notesAudioFileName")) {
                  ((ExhibitorNotesData)this.current).setNotesAudioFileName(n(value));
               } else if(localName.equals("notesAudioSize")) {
                  ((ExhibitorNotesData)this.current).setNotesAudioSize(n(value));
               } else if(localName.equals("notesAudioLocation")) {
                  ((ExhibitorNotesData)this.current).setNotesAudioLocation(n(value));
               } else {
                  // Unnamed note tags reach setField with the raw text.
                  setField(((ExhibitorNotesData)this.current), localName, value);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      // Task feed; endTaskElement reads and clears the buffer itself, so this case does not touch
      // it.
      case 3:
         this.endTaskElement(uri, localName, qName);
         break;
      // Achievement feed. aList ends the list and a ends one record.
      case 4:
         try {
            String value = this.buffer.toString();
            this.buffer.setLength(0);
            if(localName.equals("aList")) {
               // A SQLException from saveAchievements' query or delete lands in the catch below,
               // and the batch save is then skipped.
               this.saveAchievements();
            } else if(localName.equals("a")) {
               this.inElement = false;
               this.items.add((AchievementData)this.current);
            } else if(this.inElement) {
               // Only id, tid, status and atmpts have named setters; any other tag goes to
               // setField with the raw text.
               if(localName.equals("id")) {
                  ((AchievementData)this.current).setId(n(value));
               } else if(localName.equals("tid")) {
                  ((AchievementData)this.current).setTid(n(value));
               } else if(localName.equals("status")) {
                  ((AchievementData)this.current).setStatus(n(value));
               } else if(localName.equals("atmpts")) {
                  ((AchievementData)this.current).setAtmpts(n(value));
               } else {
                  setField(((AchievementData)this.current), localName, value);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      // Any mode outside 0 to 4, such as 5 or -1, parses the player feed.
      default:
         // The conference is read once here and used to stamp each player as it closes.
         Conference conf = this.conference;

         try {
            String value = this.buffer.toString();
            this.buffer.setLength(0);
            if(localName.equals("huntData")) {
               // huntData ends the list and hands every collected player to savePlayers.
               this.savePlayers();
            } else if(localName.equals("player")) {
               // Players get their client and event ids at the end tag, not at the start as tasks
               // and achievements do. The ids are set before the record joins items, so
               // savePlayers sees them.
               this.inElement = false;
               ((PlayerData)this.current).setAppClientID(conf.getClientId());
               ((PlayerData)this.current).setAppEventID(conf.getEventId());
               this.items.add((PlayerData)this.current);
            } else if(this.inElement) {
               if(localName.equals("id")) {
                  ((PlayerData)this.current).setId(n(value));
               } else if(localName.equals("points")) {
                  ((PlayerData)this.current).setPoints(n(value));
               } else if(localName.equals("achievements")) {
                  ((PlayerData)this.current).setAchievements(n(value));
               } else if(localName.equals("photo")) {
                  ((PlayerData)this.current).setPhoto(n(value));
               } else if(localName.equals("uts")) {
                  ((PlayerData)this.current).setUts(n(value));
               } else if(localName.equalsIgnoreCase("fn")) {
                  ((PlayerData)this.current).setFn(n(value));
               } else if(localName.equalsIgnoreCase("ln")) {
                  ((PlayerData)this.current).setLn(n(value));
               } else if(localName.equalsIgnoreCase("pronouns")) {
                  ((PlayerData)this.current).setPronouns(n(value));
               } else {
                  setField(((PlayerData)this.current), localName, value);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Replaces local exhibitor notes with the downloaded ones. It finds SyncData rows for this
    * event and client whose dataType is ExhibitorNotesData and whose synced value is "1", deletes
    * the notes whose ids equal those rows' dataId values, then batch-saves items. Example: synced
    * rows with dataId 11 and 12 remove notes 11 and 12, while a note with no such row stays.
    */
   public void saveExhibitorNotes() throws SQLException {
      Context context = this.context;
      // The numeric argument is passed to TypedDaoProvider as it stands; this provider's dao
      // handles both the delete and the save.
      TypedDaoProvider provider = new TypedDaoProvider(context, 29);
      // Sync records come from the event database helper's SyncData DAO, not from provider.
      Dao syncDao = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
      QueryBuilder builder = syncDao.queryBuilder();
      Where where = builder.where();
      Conference conference = this.conference;
      where.eq("appEventID", conference.getEventId()).and().eq("appClientID", conference.getClientId()).and()
            .eq("dataType", "ExhibitorNotesData").and().eq("synced", "1");
      // If this query fails, the SQLException propagates to endElement case 2, which prints it;
      // the delete and the save are then skipped.
      List synced = syncDao.query(builder.prepare());
      ArrayList ids = new ArrayList();
      for(SyncData data : (List<SyncData>)synced) {
         ids.add(data.getDataId());
      }
      // drop local notes that were already synced before storing the downloaded ones
      try {
         // deleteIds removes notes by the collected dataId values; a failure here is ignored and
         // the save still runs.
         provider.dao.deleteIds(ids);
      } catch (SQLException e) {
      }
      try {
         // ExhibitorNotesSyncTask runs in ORMLite batch mode, and its exceptions are ignored.
         provider.dao.callBatchTasks(new ExhibitorNotesSyncTask(provider, this.items));
      } catch (Exception e) {
      }
   }

   /**
    * Stores the player feed in the same order as saveAchievements and saveTasks. It collects ids,
    * deletes this event's stored rows whose id is not among them, then runs PlayerSaveTask in a
    * batch.
    */
   public void savePlayers() throws SQLException {
      AppDataDao helper = new AppDataDao(this.context, 3);
      String eventId = this.conference.getEventId();
      ArrayList ids = new ArrayList();
      // items must hold only PlayerData, which is the only type the default mode builds.
      for(PlayerData data : (ArrayList<PlayerData>)this.items) {
         ids.add(data.getId());
      }
      // remove players of this event that are no longer in the feed
      Dao dao = helper.dao;
      QueryBuilder builder = dao.queryBuilder();
      builder.where().eq("appEventID", eventId).and().notIn("id", ids);
      // An SQLException from the query or delete propagates to endElement, which prints it; the
      // batch save below is then skipped.
      dao.delete(dao.query(builder.prepare()));
      try {
         // Batch save exceptions are caught and ignored.
         helper.dao.callBatchTasks(new PlayerSaveTask(helper, this.items));
      } catch (Exception e) {
      }
   }

   /**
    * Stores the task feed. Example: stored tasks 3, 4 and 5 for event E and a feed holding tasks 3
    * and 5 give ids [3, 5]. Task 4 is deleted, then TaskSaveTask saves 3 and 5 in a batch, and
    * tasks of other events are untouched.
    */
   public void saveTasks() throws SQLException {
      AppDataDao helper = new AppDataDao(this.context, 0);
      String eventId = this.conference.getEventId();
      ArrayList ids = new ArrayList();
      for(TaskData data : (ArrayList<TaskData>)this.items) {
         ids.add(data.getId());
      }
      // remove tasks of this event that are no longer in the feed
      Dao dao = helper.dao;
      QueryBuilder builder = dao.queryBuilder();
      builder.where().eq("appEventID", eventId).and().notIn("id", ids);
      // The delete runs before the save, so an SQLException here skips the save and surfaces in
      // endTaskElement's catch.
      dao.delete(dao.query(builder.prepare()));
      try {
         helper.dao.callBatchTasks(new TaskSaveTask(helper, this.items));
      } catch (Exception e) {
      }
   }

   /**
    * Each branch runs the same three steps, so mode does not change the reset. The superclass runs
    * first, then a fresh buffer and item list are created, so a reused handler starts each
    * document with no leftover text or records.
    */
   @Override
   public final void startDocument() {
      switch(this.mode) {
      case 0:
         super.startDocument();
         this.buffer = new StringBuffer();
         this.items = new ArrayList();
         break;
      case 1:
         super.startDocument();
         this.buffer = new StringBuffer();
         this.items = new ArrayList();
         break;
      case 2:
         super.startDocument();
         this.buffer = new StringBuffer();
         this.items = new ArrayList();
         break;
      case 3:
         super.startDocument();
         this.buffer = new StringBuffer();
         this.items = new ArrayList();
         break;
      case 4:
         super.startDocument();
         this.buffer = new StringBuffer();
         this.items = new ArrayList();
         break;
      default:
         super.startDocument();
         this.buffer = new StringBuffer();
         this.items = new ArrayList();
      }

   }

   /**
    * SAX start-tag callback. Only the mode's record tag has an effect: it sets inElement and puts
    * a new record in current, replacing any unfinished one. Attributes are never read, so all data
    * comes from element text.
    */
   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      switch(this.mode) {
      case 0:
         // Presenter records get no event or client id here; the delete later filters by the
         // repository's conference instead.
         if(!localName.equals("presenterInformation") && localName.equals("presenterData")) {
            this.inElement = true;
            this.current = new PresenterData();
         }
         break;
      case 1:
         if(!localName.equals("whoData") && localName.equals("who")) {
            this.inElement = true;
            // Who records are stamped with the event id only, and a later appEventId tag in the
            // same record overwrites it.
            this.current = new WhoData();
            ((WhoData)this.current).setAppEventId(this.conference.getEventId());
         }
         break;
      case 2:
         if(!localName.equals("exNotes") && localName.equals("exNote")) {
            this.inElement = true;
            // Notes are stamped with this conference's event and client ids before any field tag
            // arrives.
            this.current = new ExhibitorNotesData();
            Conference conference = this.conference;
            ((ExhibitorNotesData)this.current).setAppEventID(conference.getEventId());
            ((ExhibitorNotesData)this.current).setAppClientID(conference.getClientId());
         }
         break;
      case 3:
         if(!localName.equals("taskList") && localName.equals("task")) {
            this.inElement = true;
            // Tasks are stamped with event and client ids at the start, so feed tags may still
            // overwrite them through setField.
            this.current = new TaskData();
            Conference conference = this.conference;
            ((TaskData)this.current).setAppEventID(conference.getEventId());
            ((TaskData)this.current).setAppClientID(conference.getClientId());
         }
         break;
      case 4:
         if(!localName.equals("aList") && localName.equals("a")) {
            this.inElement = true;
            // Achievements are stamped with client and event ids as soon as the record opens.
            this.current = new AchievementData();
            Conference conference = this.conference;
            ((AchievementData)this.current).setAppClientID(conference.getClientId());
            ((AchievementData)this.current).setAppEventID(conference.getEventId());
         }
         break;
      default:
         if(!localName.equals("huntData") && localName.equals("player")) {
            this.inElement = true;
            // Players are not stamped here; endElement sets their client and event ids when the
            // record closes.
            this.current = new PlayerData();
         }
      }

   }
}
