package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;

/**
 * One queued upload: dataType picks the sender, postData holds its "@@@"-joined fields, and synced
 * is "0" until the upload succeeds, then "1". Some uploads send their SyncParam rows instead.
 */
public class SyncData implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "dataId")
	private String dataId;

	@DatabaseField(columnName = "dataType")
	private String dataType;

	@DatabaseField(columnName = "postData")
	private String postData;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "synced")
	private String synced;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<SyncParam> paramCollection;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getPostData() {
		return postData;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}

	public ForeignCollection<SyncParam> getParamCollection() {
		return paramCollection;
	}

	public boolean hasParams() {
		return paramCollection != null && !paramCollection.isEmpty();
	}

	/**
	 * Usage reports are the only uploads held back while the server asks clients to cut traffic;
	 * bookmarks, notes, messages and photos still go out.
	 */
	public boolean isSyncKilledDueToTraffic() {
		return "ReportingData".equals(dataType);
	}
}
