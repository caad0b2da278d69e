package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A usage record: "LogData" rows carry a log line in extraData, other types keep a view or tap
 * count there.
 */
public class ReportingData implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "dataId")
	private String dataId;

	@DatabaseField(columnName = "dataType")
	private String dataType;

	@DatabaseField(columnName = "extraData")
	private String extraData;

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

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

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * The usage report joins rows with "<br/>": a log row reads as its text, a counter as
	 * "type id: count".
	 */
	@Override
	public String toString() {
		if ("LogData".equals(dataType)) {
			return extraData;
		}
		return dataType + " " + dataId + ": " + extraData;
	}
}
