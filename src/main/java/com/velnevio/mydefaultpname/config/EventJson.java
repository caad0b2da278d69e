package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.account.AccountQuestion;
import com.velnevio.mydefaultpname.appusers.AppUserProfile;
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData;
import com.velnevio.mydefaultpname.config.ribbons.RibbonData;
import com.velnevio.mydefaultpname.documents.DocumentListSettings;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.posters.PosterSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

import java.io.Serializable;
import java.util.List;

/** The config's event JSON, read by Gson: the per-feature display settings. */
public class EventJson implements Serializable {
	private BoostSettings boostSettings = new BoostSettings();
	private PresentationSettings presentationSettings = new PresentationSettings();
	private SessionSettings sessionSettings = new SessionSettings();
	private FeedSettings feedSettings;
	private PosterSettings posterSettings;
	private DocumentListSettings documentListSettings;
	private GeneralSettings generalSettings = new GeneralSettings();
	private Settings settings;
	private AccountJson accountJson;
	private ProfileEditorData profileEditor;
	private AppUserJson appUserJson;
	private RibbonData ribbonData = new RibbonData();

	public BoostSettings getBoostSettings() {
		return boostSettings;
	}

	public PresentationSettings getPresentationSettings() {
		return presentationSettings;
	}

	public SessionSettings getSessionSettings() {
		return sessionSettings;
	}

	public FeedSettings getFeedSettings() {
		return feedSettings;
	}

	public PosterSettings getPosterSettings() {
		return posterSettings;
	}

	public DocumentListSettings getDocumentListSettings() {
		return documentListSettings;
	}

	public GeneralSettings getGeneralSettings() {
		return generalSettings;
	}

	public Settings getSettings() {
		return settings;
	}

	public AccountJson getAccountJson() {
		return accountJson;
	}

	public ProfileEditorData getProfileEditor() {
		return profileEditor;
	}

	public AppUserJson getAppUserJson() {
		return appUserJson;
	}

	public RibbonData getRibbonData() {
		return ribbonData;
	}

	/** The app-user profile's custom fields (custom1 to custom10), each with its label, in display order. */
	public static class AppUserJson implements Serializable {
		private List<AppUserProfile> profiles;

		public List<AppUserProfile> getProfiles() {
			return profiles;
		}
	}

	/** The account form's custom profile questions. */
	public static class AccountJson implements Serializable {
		private List<AccountQuestion> questions;

		public List<AccountQuestion> getQuestions() {
			return questions;
		}
	}

	/** Colours ("#RRGGBB" texts) of the blue, yellow and red message labels. */
	public static class GeneralSettings implements Serializable {
		private String blueMessageColorFG;
		private String blueMessageColorBG;
		private String yellowMessageColorFG;
		private String yellowMessageColorBG;
		private String redMessageColorFG;
		private String redMessageColorBG;

		public String getBlueMessageColorFG() {
			return blueMessageColorFG;
		}

		public String getBlueMessageColorBG() {
			return blueMessageColorBG;
		}

		public String getYellowMessageColorFG() {
			return yellowMessageColorFG;
		}

		public String getYellowMessageColorBG() {
			return yellowMessageColorBG;
		}

		public String getRedMessageColorFG() {
			return redMessageColorFG;
		}

		public String getRedMessageColorBG() {
			return redMessageColorBG;
		}
	}

	/** Event-wide switches. */
	public static class Settings implements Serializable {
		private boolean speakerRoleSuppressed;

		public boolean isSpeakerRoleSuppressed() {
			return speakerRoleSuppressed;
		}
	}
}
