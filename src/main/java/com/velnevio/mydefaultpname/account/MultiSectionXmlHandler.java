/*
 * Parses one of four XML payloads through SAX callbacks, with the payload chosen by the mode fixed
 * at construction: an account-details record, a list of notes, a list of attendees, or a list of
 * apps. startDocument binds the DAO (an ORMLite Dao, or an AppDataDao for apps) and creates the
 * list that collects records. startElement opens a record when its element appears. endElement
 * takes the text held in buffer, fills the open record field by field, appends the record to the
 * list when it closes, and saves everything in one batch when the root closes. The current and
 * target fields carry the open record and the list between callbacks, and their roles differ per
 * mode.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.dao.Dao;

import app.tasks.AppDataDao;
import appsync.SaveAppsTask;
import app.attendee.SyncAttendeesTask;
import logging.ErrorLogger;
import notesync.SaveNotesTask;
import app.xml.BaseXmlHandler;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;

public final class MultiSectionXmlHandler extends BaseXmlHandler
{
	// 0: account details, 1: notes, 2: attendees, otherwise: apps
	public final int mode;
	/**
	 * Set when a record element opens and cleared when it closes; field text is stored only while
	 * it is true, so text of elements outside a record is ignored.
	 */
	public boolean insideElement;
	/**
	 * In modes 1 and 2, the record being filled (NotesData or AttendeeData). In mode 0, the
	 * AccountDetails to fill; startDocument does not create it, so it has to be in place before
	 * parsing. In the apps mode, the ArrayList of finished JanusAppData.
	 */
	public Serializable current;
	/**
	 * An ORMLite Dao in modes 0 to 2 and an AppDataDao in the apps mode; endElement casts it to
	 * match, so it must be the one startDocument assigned for the same mode.
	 */
	public Object dao;
	/**
	 * In modes 1 and 2, the list of finished records; in mode 0, the raw accountErrors text that
	 * is checked when AccountDetails closes; in the apps mode, the JanusAppData being filled, so
	 * the roles of current and target are swapped there.
	 */
	public Serializable target;

	/**
	 * Without a conference the handler takes mode 3, which falls to the default branch of every
	 * switch and so parses the app list.
	 */
	public MultiSectionXmlHandler(Context c)
	{
		super(c);
		mode = 3;
	}
	/**
	 * mode 0, 1 and 2 select account details, notes and attendees; any other value selects the app
	 * list.
	 */
	public MultiSectionXmlHandler(Context c, Conference conf, int mode)
	{
		super(c, conf);
		this.mode = mode;
	}
	@Override
	public final void startElement(String uri, final String localName, String qName, Attributes attributes)
	{
		// Opening tags only start records; field elements are handled entirely in endElement from
		// the shared buffer.
		switch (mode)
		{
			case 0:
			{
		        // Only the AccountDetails element marks the record as open; its child elements
		        // need no action at start.
		        if(localName.equals("AccountDetails"))
		    	{
		            insideElement = true;
		    	}
		    	return;
			}
			case 1:
			{
				try 
				{
			        // The notes root returns early, so it never opens a record.
			        if(localName.equals("notes"))
			    	{
			    		return;
			    	}
		
			        if(localName.equals("note"))
			    	{
			            insideElement = true;
			            
			            // A fresh NotesData per note element keeps fields of one note from
			            // carrying into the next.
			            current = new NotesData();
			    	}
				} 
				catch (Exception e) 
				{
					ErrorLogger.report();
				}
				return;
			}
			case 2:
			{
				try
				{
					if(localName.equals("attendeeInformation"))
					{
						return;
					}	
					// The match is exact and case-sensitive, so only elements named Atendee open
					// an attendee record.
					if(localName.equals("Atendee"))
					{
						insideElement = true;
						current = new AttendeeData();
					}
				} 
				catch (Exception e) 
				{
				}
				return;
			}
			default:
			{
		        if(localName.equals("superContainer"))
		    	{
		    		return;
		    	}
		
		        if(localName.equals("app"))
		    	{
		            insideElement = true;
		            // Apps keep the open record in target, not current, because current already
		            // holds the app list.
		            target = new JanusAppData();
		    	}
		
				return;
			}
		
		}
		
    }

	@Override
	public final void endElement(String uri, final String localName, String qName)
	{
		
		switch (mode)
		{
			case 0:
			{
				// Each end event takes the text held in buffer and empties it, so the next element
				// starts from nothing.
				String value = buffer.toString();
		        // Reset the text buffer
		        buffer.setLength(0);
		        // current is cast on every end event in this mode, even for elements outside the
		        // record, so it must already hold an AccountDetails.
		        AccountDetails act = (AccountDetails) current;
		    	// When the record closes it is written back with update only if c_2.A accepts the
		    	// accountErrors text kept in target. accountErrors therefore has to close before
		    	// AccountDetails for its value to count; with no accountErrors element, target
		    	// keeps whatever it held before.
		    	if(localName.equals("AccountDetails"))
		    	{
			        insideElement = false;
			        if(c_2.A((String) target))
		        	{
			        	try 
			        	{
			        		((Dao) dao).update(act);
			    			ErrorLogger.trace();
						}
			        	catch (SQLException e)
						{
			    			ErrorLogger.trace();
			    			ErrorLogger.report();
						}
		        	}
		    	}
				else if(localName.equals("accountErrors"))
		    	{
		    		// accountErrors is stored even when insideElement is false, and it keeps the
		    		// raw text, before d_2.n is applied.
		    		target = value;
		    	}
		    	else if(insideElement)
		    	{
		            value = d_2.n(value);
		            // Element names map one to one onto setters and are case-sensitive; a name
		            // outside this list is only traced and leaves the record unchanged.
		            switch(localName)
		        	{
		        		case"accountShareFavFlag" : act.setAccountShareFavFlag(value); break;
		        		case"AccountTelephoneOffice" : act.setAccountTelephoneOffice(value); break;
		        		case"AccountShareTelephoneCell" : act.setAccountShareTelephoneCell(value); break;
		        		case"AccountAppPush" : act.setAccountAppPush(value); break;
		        		case"AccountCity" : act.setAccountCity(value); break;
		        		case"AccountLastName" : act.setAccountLastName(value); break;
		        		case"AccountUCodesMP3" : act.setAccountUCodesMP3(value); break;
		        		case"AccountShareTelephoneOffice" : act.setAccountShareTelephoneOffice(value); break;
		        		case"AccountShareCountry" : act.setAccountShareCountry(value); break;
		        		case"AccountEventID" : act.setAccountEventID(value); break;
		        		case"AccountShareLinkedIn" : act.setAccountShareLinkedIn(value); break;
		        		case"AccountAccessLevel" : act.setAccountAccessLevel(value); break;
		        		case"AccountShareCity" : act.setAccountShareCity(value); break;
		        		case"AccountShareOrganization" : act.setAccountShareOrganization(value); break;
		        		case"AccountShareWebsite" : act.setAccountShareWebsite(value); break;
		        		case"AccountFirstName" : act.setAccountFirstName(value); break;
		        		case"AccountUCodesPDF" : act.setAccountUCodesPDF(value); break;
		        		case"AccountLoginsWebsite" : act.setAccountLoginsWebsite(value); break;
		        		case"AccountCountry" : act.setAccountCountry(value); break;
		        		// privacyConsent is stored as given; when c_2.C holds for it, the
		        		// GDPR-signed flag is also cleared, and this branch never sets that flag
		        		// to true.
		        		case"privacyConsent" : 
		        			act.setPrivacyConsent(value);
		        			if(c_2.C(value))
		        			{
		        				act.setGdprSigned(false);
		        			}
		        			break;
		        		case"AccountShareTwitter" : act.setAccountShareTwitter(value); break;
		        		case"accountCustom6" : act.setAccountCustom6(value); break;
		        		case"AccountDateLastLoginApp" : act.setAccountDateLastLoginApp(value); break;
		        		case"accountCustom5" : act.setAccountCustom5(value); break;
		        		case"AccountShareFlag" : act.setAccountShareFlag(value); break;
		        		case"AccountShareLastName" : act.setAccountShareLastName(value); break;
		        		case"accountCustom4" : act.setAccountCustom4(value); break;
		        		case"accountCustom3" : act.setAccountCustom3(value); break;
		        		case"accountCustom2" : act.setAccountCustom2(value); break;
		        		case"accountCustom1" : act.setAccountCustom1(value); break;
		        		case"AccountClientID" : act.setAccountClientID(value); break;
		        		case"AccountShareEmail" : act.setAccountShareEmail(value); break;
		        		case"accountCustom9" : act.setAccountCustom9(value); break;
		        		case"accountCustom8" : act.setAccountCustom8(value); break;
		        		case"accountCustom7" : act.setAccountCustom7(value); break;
		        		case"AccountShareState" : act.setAccountShareState(value); break;
		        		case"AccountDateLastLoginWebsite" : act.setAccountDateLastLoginWebsite(value); break;
		        		case"AccountShareBiography" : act.setAccountShareBiography(value); break;
		        		case"AccountShareDateUpdated" : act.setAccountShareDateUpdated(value); break;
		        		case"AccountShareFirstName" : act.setAccountShareFirstName(value); break;
		        		case "lockData" : act.setLockData(value); break;
		        		case"AccountZip" : act.setAccountZip(value); break;
		        		case"AccountState" : act.setAccountState(value); break;
		    			case "ribbonIDs" : act.setRibbonIDs(value); break;
		    			case "categoryIDs" : act.setCategoryIDs(value); break;
		    			case "trackIDs" : act.setTrackIDs(value); break;
		    			case "rosterID" : act.setRosterID(value); break;
		    			case "AccountSharePosition" : act.setAccountSharePosition(value); break;
		    			case "AccountStatus" : act.setAccountStatus(value); break;
		    			case "accountShareCompaniesFlag" : act.setAccountShareCompaniesFlag(value); break;
		    			case "AccountDateCreated" : act.setAccountDateCreated(value); break;
		    			case "accountAssocID" : act.setAccountAssocID(value); break;
		    			case "AccountAppDataStorage" : act.setAccountAppDataStorage(value); break;
		    			case "privateBuildCodes" : act.setPrivateBuildCodes(value); break;
		    			case "AccountLoginsApp" : act.setAccountLoginsApp(value); break;
		    			case "AccountAttendeeFlag" : act.setAccountAttendeeFlag(value); break;
		    			case "AccountShareBlog" : act.setAccountShareBlog(value); break;
		    			case "AccountShareFacebook" : act.setAccountShareFacebook(value); break;
		    			case "accountRegID" : act.setAccountRegID(value); break;
		    			case "role" : act.setRole(value); break;
		    			case "roleJson" : act.setRoleJson(value); break;
		    			case "accountQrCodeBlob" : act.setAccountQrCodeBlob(value); break;
		    			case "leadJSON" : act.setLeadJSON(value); break;
		    			case "profileID" : act.setProfileID(value); break;
		    			// The XML name and the setter name differ here: accountGenderPronouns
		    			// feeds setPronouns.
		    			case "accountGenderPronouns" : act.setPronouns(value); break;
		    			case "accountCustom10" : act.setAccountCustom10(value); break;
		        		case "AccountID" : act.setAccountID(value); break;
		        		default :
		        		{
		        			ErrorLogger.trace();
		        		}
		        		
		        	}

		        }
		    	return;
			}
			case 1:
			{
				try 
				{
			        String value = buffer.toString();
			        // Reset the text buffer
			        buffer.setLength(0);
			        // Closing the notes root saves the whole collected list in one ORMLite batch;
			        // the task is handed this handler, whose public target holds the notes.
			        if(localName.equals("notes"))
			    	{
						((Dao) dao).callBatchTasks(new SaveNotesTask(this));
			    	}
			        else if(localName.equals("note"))
			    	{
			            // Each closed note appends its own NotesData, because the next note
			            // element replaces current with a new object.
			            insideElement = false;
			            ((ArrayList<NotesData>) target).add((NotesData) current);
			    	}
			        else if(insideElement)
			    	{
			    		if (localName.equals("notesID"))
			        	{
			        		((NotesData) current).setNotesID(d_2.n(value));
			        	} 
			        	else if (localName.equals("notesUNIXstamp"))
			    		{
			        		((NotesData) current).setNotesUNIXstamp(d_2.n(value));
			    		} 
			        	else if (localName.equals("notesPresentationID"))
			    		{
			        		((NotesData) current).setNotesPresentationID(d_2.n(value));
			    		} 
			        	else if (localName.equals("notesSlideNumber"))
			    		{
			        		((NotesData) current).setNotesSlideNumber(d_2.n(value));
			    		} 
			        	else if (localName.equals("notesText"))
			        	{
			        		((NotesData) current).setNotesText(d_2.n(value));
			    		} 
			        	else if (localName.equals("notesBookmark"))
			    		{
			        		((NotesData) current).setNotesBookmark(d_2.n(value));
			    		} 
			        	else if (localName.equals("notesU"))
			    		{
			        		((NotesData) current).setNotesU(d_2.n(value));
			    		}
			        	else if (localName.equals("notesSlideVersion"))
			        	{
			        		((NotesData) current).setVersion(d_2.n(value));
			        	}
			        	else if (localName.equals("notesPresenterID"))
			        	{
			        		((NotesData) current).setPresenterID(d_2.n(value));
			        	}
			        	else
			        	{
				    		// Names not listed go to setField with the text as read, not passed
				    		// through d_2.n.
				    		setField((NotesData) current, localName, value);
			        	}
			        }
				}
				catch (Exception e)
				{
					// Any failure in this mode, including a failing batch save, is reported and
					// that event is dropped; the SAX parse then carries on with the next callback.
					ErrorLogger.report();
				}
				return;
			}
			case 2:
			{
				try 
				{
			        String value = buffer.toString();
			        // Reset the text buffer
			        buffer.setLength(0);
			        // Closing attendeeInformation saves all collected attendees in one batch
			        // through SyncAttendeesTask, which is handed this handler.
			        if(localName.equals("attendeeInformation"))
			    	{
						((Dao) dao).callBatchTasks(new SyncAttendeesTask(this));
			    	}
			        else if(localName.equals("Atendee"))
			    	{
			            insideElement = false;
			            ((ArrayList<AttendeeData>) target).add((AttendeeData) current);
			    	}
			        else if(insideElement)
			    	{
			    		 if (localName.equals("attendeeID"))
			    		 {
			        		((AttendeeData) current).setAttendeeID(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("attendeeChangeToken"))
			    		 {
			        		((AttendeeData) current).setAttendeeChangeToken(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("firstName"))
			    		 {
			        		((AttendeeData) current).setFirstName(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("lastName"))
			    		 {
			        		((AttendeeData) current).setLastName(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("company"))
			    		 {
			        		((AttendeeData) current).setCompany(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("email"))
			    		 {
			        		((AttendeeData) current).setEmail(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("cellPhone"))
			    		 {
			        		((AttendeeData) current).setCellPhone(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("businessPhone"))
			    		 {
			        		((AttendeeData) current).setBusinessPhone(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("twitter"))
			    		 {
			        		((AttendeeData) current).setTwitter(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("facebook"))
			    		 {
			        		((AttendeeData) current).setFacebook(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("position"))
			    		 {
			        		((AttendeeData) current).setPosition(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("biography"))
			    		 {
			        		((AttendeeData) current).setBiography(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("city"))
			    		 {
			        		((AttendeeData) current).setCity(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("state"))
			    		 {
			        		((AttendeeData) current).setState(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("country"))
			    		 {
			        		((AttendeeData) current).setCountry(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("bookmarked"))
			    		 {
			        		((AttendeeData) current).setBookmarked(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("expertizeArea"))
			    		 {
			        		((AttendeeData) current).setExpertizeArea(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("status"))
			    		 {
			        		((AttendeeData) current).setStatus(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("unixStamp"))
			    		 {
			        		((AttendeeData) current).setUnixStamp(d_2.n(value));
			        	 } 
			    		 else if (localName.equals("credentials"))
			    		 {
			        		((AttendeeData) current).setCredentials(d_2.n(value));
			        	 }
			    		 else
			    		 {
			    		    // Unlisted attendee fields reach setField with the raw text; the
			    		    // listed ones go through d_2.n first.
			    		    setField((AttendeeData) current, localName, value);
		        		 }
			         }
				}
				catch (Exception e) 
				{
					// Errors here are reported, unlike those in startElement for this mode, which
					// are caught without any report.
					ErrorLogger.report();
				}
			    	return;
			}
			default:
			{
				String value = buffer.toString();

		        // Reset the text buffer
		        buffer.setLength(0);
		        // The whole app list in current is written in one batch when the root closes. Any
		        // exception from the batch is reported.
		        if(localName.equals("superContainer"))
		    	{
		    		// Here dao is the AppDataDao built in startDocument; its inner dao runs the
		    		// batch, and SaveAppsTask receives both the wrapper and the app list held in
		    		// current.
		    		AppDataDao appDao = (AppDataDao) dao;
		    		try
		    		{
		    			appDao.dao.callBatchTasks(new SaveAppsTask(appDao, (ArrayList<JanusAppData>) current));
		    		}
		    		catch (Exception e)
		    		{
		    			ErrorLogger.report();
		    		}
		    	}
		
		        else if(localName.equals("app"))
		    	{
		            // The closed app is appended from target; the next app element replaces target
		            // with a new JanusAppData.
		            insideElement = false;
		            ((ArrayList<JanusAppData>) current).add((JanusAppData) target);
		    	}
		        else 
		    	{
		            // parsedValue is computed for every element other than the root and app, but
		            // it is used only while insideElement is true.
		            String parsedValue = d_2.n(value);
		            if(insideElement)
			        {
		        		// Known app fields take the d_2.n result; unlockCode is also lower-cased
		        		// with Locale.ROOT so the result does not depend on the device language,
		        		// e.g. AbC9 becomes abc9.
		        		if (localName.equals("eventID"))
		    	 		{
		    	 			((JanusAppData) target).setEventId(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("clientID"))
		    	 		{
		    	 			((JanusAppData) target).setClientId(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("event"))
		    	 		{
		    	 			((JanusAppData) target).setEvent(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("city"))
		    	 		{
		    	 			((JanusAppData) target).setCity(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("state"))
		    	 		{
		    	 			((JanusAppData) target).setState(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("country"))
		    	 		{
		    	 			((JanusAppData) target).setCountry(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("website"))
		    	 		{
		    	 			((JanusAppData) target).setWebsite(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("dates"))
		    	 		{
		    	 			((JanusAppData) target).setDates(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("start"))
		    	 		{
		    	 			((JanusAppData) target).setStart(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("end"))
		    	 		{
		    	 			((JanusAppData) target).setEnd(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("album"))
		    	 		{
		    	 			((JanusAppData) target).setAlbum(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("containers"))
		    	 		{
		    	 			((JanusAppData) target).setContainers(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("containerFlag"))
		    	 		{
		    	 			((JanusAppData) target).setContainerFlag(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("sunRise"))
		    	 		{
		    	 			((JanusAppData) target).setSunrise(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("sunSet"))
		    	 		{
		    	 			((JanusAppData) target).setSunset(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("datesShort"))
		    	 		{
		    	 			((JanusAppData) target).setDatesShort(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("iconText"))
		    	 		{
		    	 			((JanusAppData) target).setIconText(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("sandbox"))
		    	 		{
		    	 			((JanusAppData) target).setIsSandbox(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("unlockCode"))
		    	 		{
		    	 			((JanusAppData) target).setUnlockCode(parsedValue.toLowerCase(Locale.ROOT));
		    	 		} 		
		    	 		else if (localName.equals("datesShortContainers"))
		    	 		{
		    	 			((JanusAppData) target).setContainerShortDates(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("esHide"))
		    	 		{
		    	 			((JanusAppData) target).setEventscribeHide(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("eventKey"))
		    	 		{
		    	 			((JanusAppData) target).setEventKey(parsedValue);
		    	 		} 		
		    	 		else if (localName.equals("client"))
		    	 		{
		    	 			((JanusAppData) target).setClient(parsedValue);
		    	 		} 	
		    	 		else
		    	 		{
		    	 			// Other names reach setField with the raw value, not parsedValue.
		    	 			setField((JanusAppData) target, localName, value);
		    	 		}
			        }
		    	}
				return;
			}
		}
		
    }

    @Override
    public final void startDocument() 
    {
		// Each mode calls super.startDocument first, then binds the DAO and the list that the
		// later callbacks cast to.
		switch (mode)
		{
			case 0:
			{
				super.startDocument();
				// Mode 0 creates no list and leaves current and target as they are.
				dao = databaseHelper.daoOf(AccountDetails.class);
				return;
			}
			case 1:
			{
				super.startDocument();
				dao = databaseHelper.daoOf(NotesData.class);
				target = new ArrayList<NotesData>();
				return;
			}		
			case 2:
			{
				super.startDocument();
				dao = databaseHelper.daoOf(AttendeeData.class);
				target = new ArrayList<AttendeeData>();
				return;
			}
			default:
			{
				super.startDocument();
				// Apps use an AppDataDao instead of a Dao from databaseHelper; the list goes into
				// current because target holds each app being read.
				dao = new AppDataDao(context, 2);
				current = new ArrayList<JanusAppData>();
				return;
			}
		}
    }

}
