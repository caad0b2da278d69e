/*
 * A SAX handler that turns one of three sync XML feeds into model records and saves them in one
 * batch when the feed's list element closes. `startDocument` picks a dao and a fresh list for the
 * chosen `mode`. `startElement` creates a record at each record tag and sets `inRecord`.
 * `endElement` takes the buffered text, fills one field of the current record, appends the record
 * when its tag closes, and batch-saves `items` when the container closes. Because `current`,
 * `items`, `text`, `inRecord` and `dao` are shared across callbacks, one handler can parse only
 * one document at a time, and `startDocument` must run before any end tag.
 */
package app.data.dao;

import android.content.Context;

import app.tasks.AppDataDao;
import logging.ErrorLogger;
import app.teamsync.SaveTeamMembersTask;
import app.xml.BaseXmlHandler;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.SaveAppUsersTask;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.j256.ormlite.dao.Dao;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class SyncXmlHandler extends BaseXmlHandler {
    /**
     * `mode` 0 means to-dos, 1 means app users, and any other value means team members. All three
     * callbacks use the same mapping, so the object created in `startElement` always matches the
     * casts in `endElement`.
     */
    public final int mode;
    /**
     * `current` is the record being filled and is replaced at each record start tag. After its end
     * tag it stays set, but `inRecord` being false keeps field tags from writing into it.
     */
    public Serializable current;
    /**
     * `items` holds the records completed in this document. It is replaced in `startDocument`, so
     * a second parse with the same handler does not save the first parse's records again.
     */
    public ArrayList items;
    /**
     * `text` is overwritten at every field end tag with the converted value that the setters
     * receive.
     */
    public String text;
    /**
     * `inRecord` is true only between a record's start and end tags. Field tags seen outside a
     * record are ignored.
     */
    public boolean inRecord;
    /**
     * The type of `dao` depends on `mode`: a `TypedDaoProvider`, an ORMLite `Dao` for `AppUser`,
     * or an `AppDataDao`. Each end-of-list branch casts it back to the matching type.
     */
    public Object dao;

    public SyncXmlHandler(Context context, Conference conference, int mode) {
        super(context, conference);
        this.mode = mode;
    }

    @Override
    public void startDocument() {
        // Every branch runs the base `startDocument` first, then gives this parse its own dao and
        // an empty list.
        switch (mode) {
            case 0:
                super.startDocument();
                this.dao = new TypedDaoProvider(context, 0);
                this.items = new ArrayList();
                return;
            case 1:
                super.startDocument();
                // The `AppUser` dao comes straight from the base class's `databaseHelper`. For
                // that reason the mode 1 end branch casts `dao` to `Dao` instead of to a wrapper.
                this.dao = databaseHelper.daoOf(AppUser.class);
                this.items = new ArrayList();
                return;
            default:
                super.startDocument();
                this.dao = new AppDataDao(context, 5);
                this.items = new ArrayList();
        }
    }


    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes){
        // Container start tags are skipped, and only the record tag begins a new object. Any other
        // tag leaves `current` as it is, so the field tags inside a record all land on the same
        // object.
        switch (this.mode) {
            case 0:
                if (!localName.equals("todoItems")) {
                    if (localName.equals("todo")) {
                        this.inRecord = true;
                        // The event id is taken from the handler's conference, not from the XML.
                        // Every parsed to-do is therefore tied to the conference the handler was
                        // built with.
                        this.current = new TodoData();
                        ((TodoData) this.current).setAppEventID(this.conference.getEventId());
                    }
                }
                return;
            case 1:
                if (!localName.equals("appusers")) {
                    if (localName.equals("appuser")) {
                        this.inRecord = true;
                        this.current = new AppUser();
                    }
                }
                return;
            default:
                if (!localName.equals("teamMembers")) {
                    if (localName.equals("teamMember")) {
                        this.inRecord = true;
                        // A team member gets both the client id and the event id of the handler's
                        // conference when it is created.
                        this.current = new TeamMember();
                        Conference conference = this.conference;
                        ((TeamMember) this.current).setAppClientID(conference.getClientId());
                        ((TeamMember) this.current).setAppEventID(conference.getEventId());
                    }
                }
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        String readyText;
        // Every branch reads and then clears the inherited buffer before anything else. This keeps
        // text collected for one element from being prefixed to the next; for example, title "A"
        // followed by notes "B" yields notes "B", not "AB".
        switch  (this.mode){
            case 0:

                readyText = buffer.toString();
                buffer.setLength(0);

                // When the container closes, all collected to-dos are written in one
                // `callBatchTasks` run that wraps a `SaveTodosTask` over the provider and the
                // list.
                if (localName.equals("todoItems")) {
                    TypedDaoProvider provider = (TypedDaoProvider)this.dao;
                    ArrayList todos = this.items;
                    // The discarded `getClass()` call throws `NullPointerException` here if the
                    // provider is null, before the batch is started.
                    provider.getClass();

                    try {
                        provider.dao.callBatchTasks(new SaveTodosTask(provider, todos));
                    } catch (Exception e) {
                        // In this mode a save failure is logged and then rethrown as
                        // `IllegalStateException`, which propagates out of `endElement` to the
                        // code running the parser. Modes 1 and 2 instead log the error and return
                        // normally.
                        ErrorLogger.logError();
                        throw new IllegalStateException("Saving to-dos failed", e);
                    }
                } else if (localName.equals("todo")) {
                    // The record's end tag clears `inRecord` and appends `current`. The next start
                    // tag creates a new object, so records already in `items` are never
                    // overwritten.
                    this.inRecord = false;
                    this.items.add((TodoData) this.current);
                } else if (this.inRecord) {
                    // Known fields get the text passed through d_2.n. Unknown fields go to
                    // setField with the raw readyText instead.
                    this.text = com.bumptech.glide.d_2.n(readyText);
                    // Tag names do not always match setter names. For example, `ownerAccountID`
                    // fills the owner team member id through `setOwnerTeamMemberId`.
                    if (localName.equals("sid")) {
                        ((TodoData) this.current).setServerId(this.text);
                    } else if (localName.equals("guid")) {
                        ((TodoData) this.current).setGuid(this.text);
                    } else if (localName.equals("title")) {
                        ((TodoData) this.current).setTitle(this.text);
                    } else if (localName.equals("notes")) {
                        ((TodoData) this.current).setNotes(this.text);
                    } else if (localName.equals("completionNotes")) {
                        ((TodoData) this.current).setCompletionNotes(this.text);
                    } else if (localName.equals("importance")) {
                        ((TodoData) this.current).setImportance(this.text);
                    } else if (localName.equals("date")) {
                        ((TodoData) this.current).setDate(this.text);
                    } else if (localName.equals("time")) {
                        ((TodoData) this.current).setTime(this.text);
                    } else if (localName.equals("imageURL")) {
                        ((TodoData) this.current).setImageUrl(this.text);
                    } else if (localName.equals("ownerAccountID")) {
                        ((TodoData) this.current).setOwnerTeamMemberId(this.text);
                    } else if (localName.equals("originatorAccountID")) {
                        ((TodoData) this.current).setOriginatorAccountId(this.text);
                    } else if (localName.equals("presentationID")) {
                        ((TodoData) this.current).setPresentationId(this.text);
                    } else if (localName.equals("appUserID")) {
                        ((TodoData) this.current).setAppUserId(this.text);
                    } else if (localName.equals("attendeeID")) {
                        ((TodoData) this.current).setAttendeeId(this.text);
                    } else if (localName.equals("speakerID")) {
                        ((TodoData) this.current).setSpeakerId(this.text);
                    } else if (localName.equals("presenterID")) {
                        ((TodoData) this.current).setPresenterId(this.text);
                    } else if (localName.equals("posterID")) {
                        ((TodoData) this.current).setPosterId(this.text);
                    } else if (localName.equals("exhibitorID")) {
                        ((TodoData) this.current).setExhibitorId(this.text);
                    } else if (localName.equals("teamMemberID")) {
                        ((TodoData) this.current).setTeamMemberId(this.text);
                    } else if (localName.equals("boothID")) {
                        ((TodoData) this.current).setBoothId(this.text);
                    } else if (localName.equals("status")) {
                        ((TodoData) this.current).setStatus(this.text);
                    } else {
                        BaseXmlHandler.setField((TodoData) this.current, localName, readyText);
                    }
                }
                return;
            case 1:

                // The whole mode 1 branch runs inside one try block. Any exception, including one
                // from the batch save or from a cast, is logged, and parsing continues with the
                // next event.
                try {
                    readyText = this.buffer.toString();
                    this.buffer.setLength(0);
                    // `SaveAppUsersTask` is given the handler itself rather than a list and a dao
                    // as the other modes do.
                    if (localName.equals("appusers")) {
                        ((Dao)this.dao).callBatchTasks(new SaveAppUsersTask(this));
                    } else if (localName.equals("appuser")) {
                        this.inRecord = false;
                        this.items.add((AppUser)this.current);
                    } else {
                        // This early return has the same effect as the `inRecord` test in the
                        // other modes: text outside an `appuser` record is dropped.
                        if (!this.inRecord) {
                            return;
                        }

                        // App user tags mix long and short forms. `tw`, `fb`, `lin` and `web` fill
                        // the Twitter, Facebook, LinkedIn and website fields, and
                        // `accountGenderPronouns` fills the pronouns.
                        this.text = com.bumptech.glide.d_2.n(readyText);
                        if (localName.equals("accountID")) {
                            ((AppUser)this.current).setAccountID(this.text);
                        } else if (localName.equals("accountUNIXstamp")) {
                            ((AppUser)this.current).setAccountUNIXstamp(this.text);
                        } else if (localName.equals("firstName")) {
                            ((AppUser)this.current).setFirstName(this.text);
                        } else if (localName.equals("lastName")) {
                            ((AppUser)this.current).setLastName(this.text);
                        } else if (localName.equals("position")) {
                            ((AppUser)this.current).setPosition(this.text);
                        } else if (localName.equals("organization")) {
                            ((AppUser)this.current).setOrganization(this.text);
                        } else if (localName.equals("city")) {
                            ((AppUser)this.current).setCity(this.text);
                        } else if (localName.equals("state")) {
                            ((AppUser)this.current).setState(this.text);
                        } else if (localName.equals("country")) {
                            ((AppUser)this.current).setCountry(this.text);
                        } else if (localName.equals("officePhone")) {
                            ((AppUser)this.current).setOfficePhone(this.text);
                        } else if (localName.equals("cellPhone")) {
                            ((AppUser)this.current).setCellPhone(this.text);
                        } else if (localName.equals("email")) {
                            ((AppUser)this.current).setEmail(this.text);
                        } else if (localName.equals("LRofficePhone")) {
                            ((AppUser)this.current).setLrOfficePhone(this.text);
                        } else if (localName.equals("LRcellPhone")) {
                            ((AppUser)this.current).setLrCellPhone(this.text);
                        } else if (localName.equals("LRemail")) {
                            ((AppUser)this.current).setLrEmail(this.text);
                        } else if (localName.equals("photo")) {
                            ((AppUser)this.current).setPhoto(this.text);
                        } else if (localName.equals("shareStatus")) {
                            ((AppUser)this.current).setShareStatus(this.text);
                        } else if (localName.equals("bookmarked")) {
                            ((AppUser)this.current).setBookmarked(this.text);
                        } else if (localName.equals("addedToContacts")) {
                            ((AppUser)this.current).setAddedToContacts(this.text);
                        } else if (localName.equals("sharedByPermission")) {
                            ((AppUser)this.current).setSharedByPermission(this.text);
                        } else if (localName.equals("custom1")) {
                            ((AppUser)this.current).setCustom1(this.text);
                        } else if (localName.equals("custom2")) {
                            ((AppUser)this.current).setCustom2(this.text);
                        } else if (localName.equals("custom3")) {
                            ((AppUser)this.current).setCustom3(this.text);
                        } else if (localName.equals("custom4")) {
                            ((AppUser)this.current).setCustom4(this.text);
                        } else if (localName.equals("custom5")) {
                            ((AppUser)this.current).setCustom5(this.text);
                        } else if (localName.equals("custom6")) {
                            ((AppUser)this.current).setCustom6(this.text);
                        } else if (localName.equals("custom7")) {
                            ((AppUser)this.current).setCustom7(this.text);
                        } else if (localName.equals("custom8")) {
                            ((AppUser)this.current).setCustom8(this.text);
                        } else if (localName.equals("custom9")) {
                            ((AppUser)this.current).setCustom9(this.text);
                        } else if (localName.equals("custom10")) {
                            ((AppUser)this.current).setCustom10(this.text);
                        } else if (localName.equals("bio")) {
                            ((AppUser)this.current).setBio(this.text);
                        } else if (localName.equals("tw")) {
                            ((AppUser)this.current).setTwitter(this.text);
                        } else if (localName.equals("fb")) {
                            ((AppUser)this.current).setFacebook(this.text);
                        } else if (localName.equals("lin")) {
                            ((AppUser)this.current).setLinkedIn(this.text);
                        } else if (localName.equals("blog")) {
                            ((AppUser)this.current).setBlog(this.text);
                        } else if (localName.equals("web")) {
                            ((AppUser)this.current).setWebsite(this.text);
                        } else if (localName.equals("userName")) {
                            ((AppUser)this.current).setUsername(this.text);
                        } else if (localName.equals("ribbonIDs")) {
                            ((AppUser)this.current).setRibbonIDs(this.text);
                        } else if (localName.equals("regID")) {
                            ((AppUser)this.current).setRegID(this.text);
                        } else if (localName.equals("memberID")) {
                            ((AppUser)this.current).setMemberID(this.text);
                        } else if (localName.equals("firstNameCore")) {
                            ((AppUser)this.current).setFirstNameCore(this.text);
                        } else if (localName.equals("lastNameCore")) {
                            ((AppUser)this.current).setLastNameCore(this.text);
                        } else if (localName.equals("emailCore")) {
                            ((AppUser)this.current).setEmailCore(this.text);
                        } else if (localName.equals("accountGenderPronouns")) {
                            ((AppUser)this.current).setPronouns(this.text);
                        } else {
                            // Tags not matched above go to `setField` with the raw text, the same
                            // as for to-dos.
                            BaseXmlHandler.setField((AppUser)this.current, localName, readyText);
                        }
                    }
                } catch (Exception e) {
                    // The error is logged and the handler returns normally, so the parser is not
                    // stopped.
                    ErrorLogger.logError();
                }
                return;
            default:

                readyText = buffer.toString();
                buffer.setLength(0);

                // When the container closes, all collected team members are written in one
                // `callBatchTasks` run that wraps a `SaveTeamMembersTask` over the `AppDataDao`
                // and the list.
                if (localName.equals("teamMembers")) {

                    AppDataDao teamDao = (AppDataDao) this.dao;
                    ArrayList members = this.items;
                    // The discarded `getClass()` call throws `NullPointerException` here if the
                    // dao wrapper is null, before the batch is started.
                    teamDao.getClass();

                    try {
                        teamDao.dao.callBatchTasks(new SaveTeamMembersTask(teamDao, members));
                    } catch (Exception e) {
                        // A failed save is logged without being rethrown, so parsing carries on
                        // after the list element.
                        ErrorLogger.logError();
                    }
                } else if (localName.equals("teamMember")) {
                    // The record's end tag clears `inRecord` and appends the completed member. The
                    // next `teamMember` tag creates a fresh object.
                    this.inRecord = false;
                    this.items.add((TeamMember) this.current);
                } else if (this.inRecord) {

                    this.text = com.bumptech.glide.d_2.n(readyText);
                    // Team member tags differ from the app user ones. `middleInitial` fills the
                    // middle name, `type` fills the team member type, and the social tags are
                    // spelled `twitter`, `fbook`, `linkedin` and `website`.
                    if (localName.equals("accountID")) {
                        ((TeamMember) this.current).setAccountId(this.text);
                    } else if (localName.equals("teamMemberID")) {
                        ((TeamMember) this.current).setTeamMemberId(this.text);
                    } else if (localName.equals("firstName")) {
                        ((TeamMember) this.current).setFirstName(this.text);
                    } else if (localName.equals("middleInitial")) {
                        ((TeamMember) this.current).setMiddleName(this.text);
                    } else if (localName.equals("lastName")) {
                        ((TeamMember) this.current).setLastName(this.text);
                    } else if (localName.equals("suffix")) {
                        ((TeamMember) this.current).setSuffix(this.text);
                    } else if (localName.equals("credentials")) {
                        ((TeamMember) this.current).setCredentials(this.text);
                    } else if (localName.equals("position")) {
                            ((TeamMember) this.current).setPosition(this.text);
                    } else if (localName.equals("organization")) {
                            ((TeamMember) this.current).setOrganization(this.text);
                    } else if (localName.equals("officePhone")) {
                            ((TeamMember) this.current).setOfficePhone(this.text);
                    } else if (localName.equals("cellPhone")) {
                            ((TeamMember) this.current).setCellPhone(this.text);
                    } else if (localName.equals("email")) {
                            ((TeamMember) this.current).setEmail(this.text);
                    } else if (localName.equals("photo")) {
                            ((TeamMember) this.current).setPhoto(this.text);
                    } else if (localName.equals("type")) {
                            ((TeamMember) this.current).setTeamMemberType(this.text);
                    } else if (localName.equals("bio")) {
                            ((TeamMember) this.current).setBio(this.text);
                    } else if (localName.equals("twitter")) {
                            ((TeamMember) this.current).setTwitter(this.text);
                    } else if (localName.equals("fbook")) {
                            ((TeamMember) this.current).setFacebook(this.text);
                    } else if (localName.equals("linkedin")) {
                            ((TeamMember) this.current).setLinkedIn(this.text);
                    } else if (localName.equals("blog")) {
                             ((TeamMember) this.current).setBlog(this.text);
                    } else if (localName.equals("website")) {
                            ((TeamMember) this.current).setWebsite(this.text);
                    } else {
                        // Unmatched tags go to `setField` with the raw text, the same as for
                        // to-dos and app users.
                        BaseXmlHandler.setField((TeamMember) this.current, localName, readyText);
                    }
                }
        }
    }
}
