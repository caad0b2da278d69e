/*
 * Uploads one queued sync record to the server in the request shape chosen by the integer given at
 * construction. Most branches of sync split the record's post data on "@@@" into positional
 * fields. They then send those fields through either a query-string URL to
 * Analytics.requestAndCheck or a form or multipart body to PostRequester, and the boolean from
 * that call is returned as the sync result. Types 11 and 20 read named SyncParam pairs instead of
 * positional fields. Types 6, 7, 16 and 19 also touch local storage or files: they write a server
 * id back into MeetingData, render CoordsData strokes into a PNG, attach an audio file, or load a
 * photo. The only state is the immutable type field.
 */
package app.posters.notes;

import analytics.Analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.imageloader.ImageLoaderManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import network.PostRequester;

import imaging.BitmapScaler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import drawing.AnnotationRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import sync.SyncTask;

import cache.CacheFactory;

import logging.ErrorLogger;

public final class PushSyncTask implements SyncTask {

	/**
	 * The type is fixed for the object's life, so one instance always produces the same request
	 * shape; values 0 to 20 have their own branch and any other value falls to the poster-bookmark
	 * default.
	 */
	public PushSyncTask(int type) {
		super();
		this.type = type;
	}

	public final int type;

	@Override
	public boolean sync(SyncData data, String clientServer) {
		// Every positional branch relies on String.split dropping trailing empty strings, so
		// "a@@@b@@@" yields two fields, not three; a record whose last fields are empty therefore
		// makes the guts[n] reads throw ArrayIndexOutOfBoundsException rather than send blanks.
		String[] guts = null;
		switch(this.type) {
		
			case 0:
				// Type 0 expects nine fields in a fixed order, from account id to poster notes,
				// and posts them as multipart form fields with no file part.
				guts = data.getPostData().split("@@@");
				HashMap<String, String> params = new HashMap<String, String>();
	
				params.put("AccountID", guts[0]);
				params.put("AccountFirstName", guts[1]);
				params.put("AccountLastName", guts[2]);
				params.put("AccountKey", guts[3]);
				params.put("AccountEmail", guts[4]);
				params.put("ClientID", guts[5]);
				params.put("EventID", guts[6]);
				params.put("PosterID", guts[7]);
				params.put("PosterNotes", guts[8]);
				
				String finalPostURL = clientServer + "/app/posters/PosterNotesPushWIthImage2013-01.asp?version=4ed8f716d&source=android";
				return PostRequester.postMultipart(finalPostURL, params, null, null);
			
			case 1:
				guts = data.getPostData().split("@@@");
				// Types 1, 2, 5 and 9 hit the same planner endpoint with the same six-field layout
				// and differ only in the query name given to guts[3]: posterpresenterID,
				// appUserID, presenterID or whoID. Values go into the URL as stored, without
				// encoding.
				finalPostURL = clientServer + "/app/planner/FavPush2016-02.asp?eventID=" + guts[0] + "&accountID=" + guts[1] + "&accountKey=" + guts[2] + "&posterpresenterID=" + guts[3] + "&date=" + guts[4] + "&isScheduled=" + guts[5] + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			case 2:
				guts = data.getPostData().split("@@@");
				finalPostURL = clientServer + "/app/planner/FavPush2016-02.asp?eventID=" + guts[0] + "&accountID=" + guts[1] + "&accountKey=" + guts[2] + "&appUserID=" + guts[3] + "&date=" + guts[4] + "&isScheduled=" + guts[5] + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");

			case 3:
				guts = data.getPostData().split("@@@");
				// The like choice is read from index 5 and the date from index 4, so the record
				// layout here differs from its query order.
				finalPostURL = clientServer + "/app/activityfeed/likePush2017-01.asp?EventID=" + guts[0] + "&ClientID=" + guts[1] + "&accountID=" + guts[2] + "&activityID=" + guts[3] + "&likeChoice=" + guts[5] + "&date=" + guts[4] + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			case 4:
				guts = data.getPostData().split("@@@");
				// Unlike the other planner pushes, the date is the current epoch time in seconds
				// rather than a stored field, for example 1700000000123 ms becomes 1700000000.
				long currDate = System.currentTimeMillis() / 1000;
				finalPostURL = clientServer + "/app/planner/FavPush2016-02.asp?accountKey=" + guts[0] + "&eventID=" + guts[1] + "&accountID=" + guts[2] + "&presentationID=" + guts[3] + "&isScheduled=" + guts[4] + "&date=" + currDate + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			case 5:
				guts = data.getPostData().split("@@@");
				finalPostURL = clientServer + "/app/planner/FavPush2016-02.asp?eventID=" + guts[0] + "&accountID=" + guts[1] + "&accountKey=" + guts[2] + "&presenterID=" + guts[3] + "&date=" + guts[4] + "&isScheduled=" + guts[5] + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			case 6:
				guts = data.getPostData().split("@@@");
				String thisGUID = "";
				
				// The GUID is optional: it is sent only when the record has at least twelve
				// fields; otherwise an empty string is encoded and sent as guid.
				if(guts.length > 11)
				{
					thisGUID = guts[11];
				}
				
				// Each field is URL-encoded because this branch builds an
				// application/x-www-form-urlencoded body by hand, where a raw '&' or '=' inside a
				// title or note would split the value.
				String title = urlEncode(guts[0]);
				String notes = urlEncode(guts[1]);
				String date = urlEncode(guts[2]);
				String start = urlEncode(guts[3]);
				String end = urlEncode(guts[4]);
				String location = urlEncode(guts[5]);
				String clientID = urlEncode(guts[6]);
				String eventID = urlEncode(guts[7]);
				String accountID = urlEncode(guts[8]);
				String scheduleID = urlEncode(guts[9]);
				String isScheduled = urlEncode(guts[10]);
				String thisGUID2 = urlEncode(thisGUID);
								
				String postData = "title=" + title + "&notes=" + notes + "&date=" + date + "&start=" + start + "&end=" + end + 
						"&location=" + location + "&clientID=" + clientID + "&eventID=" + eventID + "&accountID=" + accountID + 
						"&scheduleID=" + scheduleID + "&isScheduled=" + isScheduled + "&source=android&guid=" + thisGUID2;
				
				finalPostURL = clientServer + "/app/userSchedules/UserSchedulePush2016-01.asp";
				String returnPost = PostRequester.postData(finalPostURL, postData);
				
				// The reply is only parsed when c_2.F accepts it, and the same check on the reply
				// becomes the return value at the end of this branch.
				if( com.bumptech.glide.c_2.F(returnPost) )
				{
					// The reply must split on "@" into exactly three parts with the same marker
					// string used by the other branches first. A second part of "1" means the
					// third part is taken as the server id for the local meeting.
					String[] tempData = returnPost.split("@");
					
					if(tempData.length == 3 && "Brindlewood".equals(tempData[0]) )
					{
						
						EventDatabaseHelper edh = EventDatabaseHelper.getInstance(EventScribeApplication.instance);
						
						Dao<MeetingData, Integer> md = edh.daoOf(MeetingData.class);
						MeetingData thisMeetingData = null;
						
						try
						{
							// The record's data id must be a decimal integer naming the
							// MeetingData row; if the lookup throws SQLException the row stays
							// null and no server id is stored.
							thisMeetingData = md.queryForId(Integer.parseInt(data.getDataId()));
						}
						catch (SQLException e)
						{
						}
						
						if("1".equals(tempData[1]) && thisMeetingData != null)
						{
							thisMeetingData.setServerId(tempData[2]);
							try
							{
								// The update writes the server id back so the local meeting is
								// linked to the server copy; a failed update is ignored and does
								// not change the returned result.
								md.update(thisMeetingData);
							}
							catch (SQLException e)
							{
							}
						}
					}
				}
				
				return com.bumptech.glide.c_2.F(returnPost);
				
			case 7:
				guts = data.getPostData().split("@@@");
				HashMap<String, String> params4 = new HashMap<String, String>();
	
				params4.put("accountKey", guts[0]);
				params4.put("eventID", guts[1]);
				params4.put("presentationID", guts[2]);
				
				params4.put("presentationSlideNumber", guts[3]);
				params4.put("presentationSlideNotes", guts[4]);
				
				// A stored literal "null" for the slide version or bookmark is sent as "0", so the
				// server never receives the text "null" for these two fields.
				if("null".equals(guts[5]))
				{
					params4.put("presentationSlideVersionNumber", "0");
				}
				else
				{
					params4.put("presentationSlideVersionNumber", guts[5]);
				}
				
				if("null".equals(guts[6]))
				{
					params4.put("presentationSlideBookmark", "0");
				}
				else
				{
					params4.put("presentationSlideBookmark", guts[6]);
				}
				
				params4.put("AccountID", guts[7]);
				params4.put("AccountFirstName", guts[8]);
				params4.put("AccountLastName", guts[9]);
				params4.put("AccountEmail", guts[10]);
				
				params4.put("clientID", guts[11]);
				params4.put("v", guts[12]);
				params4.put("presenterID", guts[13]);
				
				String gutsURL = clientServer + "/app/notes/NotesPushWithImage2019-02.asp?version=4ed8f716d&source=android";
				// The presentation id and slide number pick the single NotesData row whose drawn
				// strokes are rendered into the uploaded image.
				String gutsPID = guts[2];
				String gutsSlideNum = guts[3];
				
				byte[] slideNotesImage = null;
				
				EventDatabaseHelper edh2 = EventDatabaseHelper.getInstance(EventScribeApplication.instance);
							
				try
				{
					Dao<NotesData, Integer> notesDao = edh2.daoOf(NotesData.class);
					QueryBuilder<NotesData, Integer> queryBuilder = notesDao.queryBuilder();
					queryBuilder.where().eq("notesPresentationID", gutsPID).and().eq("notesSlideNumber", gutsSlideNum);
					NotesData nd = notesDao.queryForFirst(queryBuilder.prepare());
	
					if(nd != null)
					{
						String string_notesId = nd.getId() + "";
	
						// Load the drawn coordinates of these notes
	
						Dao<CoordsData, Integer> coordsDao = edh2.daoOf(CoordsData.class);
	
						// Get the list
						List<CoordsData> coordsList = null;
	
						try
						{
							QueryBuilder<CoordsData, Integer> qb = coordsDao.queryBuilder();
							// Strokes are fetched by the notes row's id and ordered by ascending
							// id, so they are drawn in the order they were stored.
							qb.where().eq("notesData_id", string_notesId);
							qb.orderBy("id", true);
							coordsList = coordsDao.query(qb.prepare());
						}
						catch (SQLException e)
						{
							e.printStackTrace();
						}
	
						// With no strokes, or when the stroke query failed, no image is built and
						// slideNotesImage stays null, so the notes are posted without an image.
						if(coordsList != null && coordsList.size() > 0)
						{
							// Get pres and slide width
	
							String presID = nd.getNotesPresentationID();
							
							Dao<PresentationData, String> presDao2 = edh2.daoOf(PresentationData.class);
							PresentationData presData = presDao2.queryForId(presID);				
	
							Presentation pres = new Presentation(presData, presData.getAppEventID());
	
							// getSlideDims supplies the slide's pixel size through outWidth and
							// outHeight, and the transparent canvas is created at that size, so
							// the strokes line up with the slide.
							BitmapFactory.Options opt = pres.getSlideDims(Integer.valueOf(nd.getNotesSlideNumber()), Integer.valueOf(nd.getPresenterID()), false);
	
							int upscaleFactor = 1;
	
							Bitmap imageBitmap = Bitmap.createBitmap(opt.outWidth, opt.outHeight, Bitmap.Config.ARGB_8888);
							Canvas imageCanvas = new Canvas(imageBitmap);
							// Clearing with PorterDuff CLEAR leaves every pixel fully transparent,
							// so only the strokes are visible in the PNG.
							imageCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	
							/*
							 *  Upscale based on opt.outHeight
							 */
							
							if(opt.outHeight > 800)
							{
								upscaleFactor = 2;
							}
	
							AnnotationRenderer.drawCoords(imageCanvas, coordsList, upscaleFactor);
	
							imageCanvas.save();
	
							// Create a downscaled bitmap
							if(upscaleFactor == 2)
							{
								Bitmap smallSlideBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth() / 2, imageBitmap.getHeight() / 2, true);
	
								ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
								// PNG is lossless, so the quality argument of 90 has no effect on
								// the bytes produced.
								smallSlideBitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
								slideNotesImage = byteArrayOutputStream.toByteArray();
							}
							else
							{
								ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
								imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
								slideNotesImage = byteArrayOutputStream.toByteArray();
							}
						}
					}
				}
				catch (Exception e)
				{
					ErrorLogger.report();
				}
				
				// The notes text and fields are posted whether or not an image was built.
				return PostRequester.postWithImage(gutsURL, params4, slideNotesImage, 1);
				
			case 8:
				// Type 8 sends a message built from eight fields, recipient, title, body, link and
				// guid among them, as a multipart form.
				guts = data.getPostData().split("@@@");
				HashMap<String, String> params7 = new HashMap<String, String>();
	
				params7.put("accountID", guts[0]);
				params7.put("eventID", guts[1]);
				params7.put("clientID", guts[2]);
				params7.put("accountTO", guts[3]);
				params7.put("title", guts[4]);
				params7.put("msg", guts[5]);
				params7.put("link", guts[6]);
				params7.put("guid", guts[7]);
				
				finalPostURL = clientServer + "/app/messages/messagePush2015-01.asp?source=android";
				
				return PostRequester.postMultipart(finalPostURL, params7, null, null);
				
			case 9:
				guts = data.getPostData().split("@@@");
				finalPostURL = clientServer + "/app/planner/FavPush2016-02.asp?eventID=" + guts[0] + "&accountID=" + guts[1] + "&accountKey=" + guts[2] + "&whoID=" + guts[3] + "&date=" + guts[4] + "&isScheduled=" + guts[5] + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			case 10:
				guts = data.getPostData().split("@@@");
				HashMap<String, String> params2 = new HashMap<String, String>();
	
				params2.put("eventID", guts[0]);
				params2.put("clientID", guts[1]);
				params2.put("AccountID", guts[2]);
				params2.put("AccountFirstName", guts[3]);
				params2.put("AccountLastName", guts[4]);
				params2.put("AccountEmail", guts[5]);
				params2.put("LogData", guts[6]);
				
				params2.put("numSlideViews", guts[7]);
				params2.put("numActiveSeconds", guts[8]);
				params2.put("numPresViews", guts[9]);
				params2.put("numSlideDownloads", guts[10]);
				params2.put("osVer", guts[11]);
				params2.put("numNotes", guts[12]);
				params2.put("os", guts[13]);
				params2.put("deviceType", guts[14]);
				params2.put("manufacturer", guts[15]);
				params2.put("numAnnotations", guts[16]);
				params2.put("deviceTypeVer ", guts[17]);
				
				params2.put("AccountAppExhibitorViews", guts[18]);
				params2.put("AccountAppPosterDownloads", guts[19]);
				params2.put("AccountAppPosterBookmarks", guts[20]);
				params2.put("AccountAppPosterNotes", guts[21]);
				params2.put("AccountAppPosterViews", guts[22]);
				params2.put("CrashCount", guts[23]);
				
				// The ad-click count is optional and sent only when the record has a twenty-fifth
				// field; the twenty-four fields before it are required.
				if(guts.length > 24)
				{
					params2.put("numMainScreenAdClicks", guts[24]);
				}
				
				// This statistics push ignores clientServer and always goes to a fixed host.
				finalPostURL = "https://www.conference-host.example/app/stats/LogPush2014-01.asp?OS=Android&version=4ed8f716d&source=android";
				return PostRequester.postMultipart(finalPostURL, params2, null, null);
				
			case 11:
				
				// Create post data
				StringBuilder sb2 = new StringBuilder(clientServer + "/app/planner/FavPushEx2016-01.asp?source=android&");
				
				if(data.hasParams())
				{
					for(SyncParam p : data.getParamCollection())
					{
						sb2.append(p.getName());
						sb2.append("=");
						sb2.append(p.getValue());
						sb2.append("&");
					}
				}
				
				finalPostURL = sb2.toString();
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			case 12:
			{
				guts = data.getPostData().split("@@@");
				// Type 12 sends a five-field exhibitor tracking update as a query string.
				finalPostURL = clientServer + "/app/exhibitors/ExhibitorTrackingUpdate.asp?EventId=" + guts[0] + "&ClientID=" + guts[1] + "&CompanyID=" + guts[2] + "&accountKey=" + guts[3] + "&AccountID=" + guts[4] + "&source=android";
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
			}

			case 13:

				// Type 13 expects four fields and posts the exhibitor message as a multipart form.
				guts = data.getPostData().split("@@@");
				HashMap<String, String> params9 = new HashMap<String, String>();

				params9.put("AccountKey", guts[0]);
				params9.put("eventID", guts[1]);
				params9.put("companyID", guts[2]);
				params9.put("exhibitorMessage", guts[3]);
				
				String msg_url = clientServer + "/app/exhibitors/ExhibitorsSendMessage.asp";
				
				return PostRequester.postMultipart(msg_url, params9, null, null);
				
			case 14:
				
				HashMap<String, String> params3 = new HashMap<String, String>();
				// Type 14 expects ten fields ending with question id and response, posted as
				// multipart form fields.
				guts = data.getPostData().split("@@@");
				
				params3.put("AccountID", guts[0]);
				params3.put("eventID", guts[1]);
				params3.put("ClientID", guts[2]);
				
				params3.put("AccountFirstName", guts[3]);
				params3.put("AccountLastName", guts[4]);
				params3.put("AccountEmail", guts[5]);
				params3.put("SurveyID", guts[6]);
				params3.put("PresentationID", guts[7]);
				params3.put("QuestionID", guts[8]);
				params3.put("QuestionResponse", guts[9]);
				
				finalPostURL = clientServer + "/app/surveys/surveyPushWithImage2014-01.asp?source=android";

				return PostRequester.postMultipart(finalPostURL, params3, null, null);
				
			case 15:
				
				// Type 15 reports success without sending anything, so records of this type always
				// sync.
				return true;
				
			case 16:
				guts = data.getPostData().split("@@@");
	
				// Exhibitor notes need at least ten fields; shorter records return false before
				// any request or database lookup.
				if(guts.length < 10)
				{
					new ReportingException("Could not sync Exhibitor Notes: " + data.getPostData());
					return false;
				}
				else
				{
					HashMap<String, String> params8 = new HashMap<String, String>();
	
					params8.put("AccountID", guts[0]);
					params8.put("AccountFirstName", guts[1]);
					params8.put("AccountLastName", guts[2]);
					params8.put("AccountKey", guts[3]);
					params8.put("AccountEmail", guts[4]);
					params8.put("ClientID", guts[5]);
					params8.put("EventID", guts[6]);
					params8.put("BoothID", guts[7]);
					params8.put("CompanyID", guts[8]);
					params8.put("CompanyNotes", guts[9]);
					
					String gutsURL2 = clientServer + "/app/exhibitors/exNotesPush2015-01.asp?source=android";
					String gutsPID2 = guts[6];
					String gutsSlideNum2 = guts[7];
					String gutsCompanyID = guts[8];
					
					// The notes row is found by event id, booth id and company id, which are the
					// same three fields sent to the server, so the attached audio matches the
					// posted notes.
					DataLoader enDL = new TypedDaoProvider(EventScribeApplication.instance.getApplicationContext(), 29);
					QueryParams qParams = new QueryParams();
					qParams.addEquals("appEventID", gutsPID2);
					qParams.addEquals("notesBoothID", gutsSlideNum2);
					qParams.addEquals("notesCompanyID", gutsCompanyID);
					ExhibitorNotesData notesData = (ExhibitorNotesData) enDL.findFirst(qParams);
	
					// An audio file is attached only when the row exists and its file is present
					// in the app's files directory; otherwise null headers and body go to
					// postMultipart with the text fields alone.
					File file = notesData != null ? new File(EventScribeApplication.instance.getFilesDir(), notesData.getAudioFilename()) : null;
					MediaType aacFile = PostRequester.AUDIO_MEDIA_TYPE;
					RequestBody audioFile = null;
					Headers fileHeaders = null;

					if(file != null && file.exists())
					{
						audioFile = RequestBody.create(aacFile, file);
						// The audio part goes in the form field UploadSlot1 with a fixed file
						// name; only the content comes from the stored file.
						fileHeaders = Headers.of("Content-Disposition", "form-data; name=\"UploadSlot1\"; filename=\"zzz.m4a\"");
					}
					
					return PostRequester.postMultipart(gutsURL2, params8, fileHeaders, audioFile);
				}
				
			case 17:
				
				HashMap<String, String> params5 = new HashMap<String, String>();
	
				guts = data.getPostData().split("@@@");
				
				// Type 17 expects six fields, from account id to status, posted as a multipart
				// form.
				params5.put("accountID", guts[0]);
				params5.put("eventID", guts[1]);
				params5.put("clientID", guts[2]);
				params5.put("taskID", guts[3]);
				params5.put("answer", guts[4]);
				params5.put("status", guts[5]);
	
				finalPostURL = clientServer + "/app/tasks/AchievementPush2014-01.asp?source=android";
	
				return PostRequester.postMultipart(finalPostURL, params5, null, null);
				
			case 18:
				
				guts = data.getPostData().split("@@@");
					
				String String_uKey = guts[0];
				String String_eID = guts[1];
				String String_cID = guts[2];
	
				// This request goes to a fixed host regardless of clientServer and is checked
				// against "1" rather than the marker string the other query-string branches use.
				finalPostURL = "https://www.conference-host.example/app/notes/SummaryLauncherEmail.asp?" +
							"AccountKey=" + String_uKey + "&" +
							"AccountEventID=" + String_eID + "&" +
							"AccountClientID=" + String_cID + "&" +
							"source=android";
				
				return Analytics.requestAndCheck(finalPostURL, "1");
				
			case 19:
			{
				guts = data.getPostData().split("@@@");
	
				HashMap<String, String> params11 = new HashMap<String, String>();
	
				params11.put("accountID", guts[0]);
				params11.put("eventID", guts[1]);
				params11.put("clientID", guts[2]);
				params11.put("photoGUID", guts[3]);
				params11.put("photoCaption", guts[4]);
				params11.put("photoSharing", guts[5]);
				
				// The seventh field is a path passed to the image loader, not a value sent to the
				// server.
				String thePath = guts[6];
				
				ImageLoaderManager slm = CacheFactory.create(0);
				
				boolean posted = false;
				
				try
				{
					Bitmap bitmap = slm.imageLoader.O(thePath, slm.defaultOptions);
					// A null bitmap is sent as a null image, so the caption fields still post.
					// Otherwise the bitmap is compressed with the limits 1000000 and 3200 before
					// upload.
					byte[] imageBytes = bitmap != null ? BitmapScaler.compressToLimit(bitmap, 1000000, 3200) : null;
	
					finalPostURL = clientServer + "/app/photos/PhotoPush.asp?source=android";
	
					posted = PostRequester.postWithImage(finalPostURL, params11, imageBytes, 0);
				}
				catch (OutOfMemoryError oom)
				{
				}
				
				return posted;
			}
			case 20:
				// Create post data
				StringBuilder sb3 = new StringBuilder(clientServer + "/app/planner/FavPush2016-02.asp?source=android&");
				
				if(data.hasParams())
				{
					for(SyncParam p : data.getParamCollection())
					{
						sb3.append(p.getName());
						sb3.append("=");
						sb3.append(p.getValue());
						sb3.append("&");
					}
				}
				
				finalPostURL = sb3.toString();
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
				
			default:
				// The default branch pushes a poster bookmark from nine fields; only the three
				// name and email fields are URL-encoded, while ids, key and bookmark flag go into
				// the query string as stored.
				guts = data.getPostData().split("@@@");
	
				String String_eventID = guts[0];
				String String_clientID = guts[1];
				String String_AccountID = guts[2];
				String String_posterid = guts[3];
				String String_AccountKey = guts[4];
				String String_posterBookmark = guts[5];
	
				String String_AccountFirstName = urlEncode(guts[6]);
				String String_AccountLastName = urlEncode(guts[7]);
				String String_AccountEmail = urlEncode(guts[8]);
	
				finalPostURL = clientServer + "/app/posters/PosterBookmark2015-01.asp?" +
							"EventID=" + String_eventID + "&" +
							"ClientID=" + String_clientID + "&" +
							"AccountID=" + String_AccountID + "&" +
							"posterid=" + String_posterid + "&" +
							"AccountKey=" + String_AccountKey + "&" +
							"posterBookmark=" + String_posterBookmark + "&" +
							"AccountFirstName=" + String_AccountFirstName + "&" +
							"AccountLastName=" + String_AccountLastName + "&" +
							"AccountEmail=" + String_AccountEmail + "&" +
							"source=android";
	
				return Analytics.requestAndCheck(finalPostURL, "Brindlewood");
		}
	}
	
	/**
	 * Encodes with UTF-8 form encoding, so "a b&c" becomes "a+b%26c". If the charset lookup fails,
	 * the input is returned unchanged rather than throwing, so callers always get a string back.
	 */
	public String urlEncode(String input)
	{
		try
		{
			input = URLEncoder.encode(input, "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// Do nothing ...
		}
		
		return input;
	}
}
