package com.velnevio.mydefaultpname.container;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A container (multi-event app) from the ContainerInfo XML. json and jsonTesting hold the home
 * grid JSON, live and test; containers holds ';'-separated "name,title" entries.
 */
public class ContainerInfo implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "containerEventId")
	private String containerEventId;

	@DatabaseField(columnName = "containers")
	private String containers;

	@DatabaseField(columnName = "json")
	private String json;

	@DatabaseField(columnName = "jsonTesting")
	private String jsonTesting;

	@DatabaseField(columnName = "landBanner")
	private String landBanner;

	@DatabaseField(columnName = "portBanner")
	private String portBanner;

	public String getContainerEventId() {
		return containerEventId;
	}

	public String getContainers() {
		return containers;
	}

	public String getJson() {
		return json;
	}

	public String getJsonTesting() {
		return jsonTesting;
	}

	public String getLandBanner() {
		return landBanner;
	}

	public String getPortBanner() {
		return portBanner;
	}
}
