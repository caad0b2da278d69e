package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question;
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * The account's lead retrieval data, parsed from AccountDetails' leadJSON: the booth account, the
 * staff profile with its questions, the lead settings and config, the licence and the form ids.
 */
@Getter
public class LeadJsonObject {

	private LeadAccount leadAccount = new LeadAccount();
	private LeadAccount settings = new LeadAccount();
	private Account account = new Account();
	private Profile profile = new Profile();
	private LeadSettings leadSettings = new LeadSettings();
	private LeadConfig leadConfig = new LeadConfig();
	private License licenseData = new License();
	private License licenseConfig = new License();
	private License license = new License();
	private Forms forms = new Forms();

	/** The exhibitor (booth) the account captures leads for, and its staff member. */
	@Getter
	public static class LeadAccount {
		private int exhibitorId;
		private int staffId;
		private int userId;
	}

	@Getter
	public static class Account {
		private int accountId;
		private int userId;
	}

	@Getter
	public static class Profile {
		private String firstName;
		private String lastName;
		private String position;
		private String organization;
		private String credentials;
		private List<Question> questions = new ArrayList<>();
	}

	@Getter
	public static class LeadSettings {
		private int formId;
		private int formVersion;
		private int pageNumber;
		private int pageSize;
		private int clientId;
		private int userId;
	}

	@Getter
	public static class LeadConfig {
		private int formId;
		private int listId;
		private int value;
		private List<Tag> tags = new ArrayList<>();
	}

	/** A lead retrieval licence: its id, type, key and booth. */
	@Getter
	public static class License {
		private int licenseId;
		private String licenseType;
		private String licenseKey;
		private int exhibitorId;
	}

	@Getter
	public static class Forms {
		private int leadCaptureFormId;
		private int leadEmailFormId;
	}
}
