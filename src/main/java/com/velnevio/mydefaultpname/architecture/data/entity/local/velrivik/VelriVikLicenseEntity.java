/*
 * Keeps one ORMLite row per event holding the account, client and licence id of the claimed
 * licence; toLicense hands on only the licence id.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import leaddata.LicenseData;
import lombok.Getter;
import lombok.Setter;

/**
 * The lead-retrieval licence this device holds at an event, one row per event.
 */
@Getter
@Setter
public class VelriVikLicenseEntity implements Serializable {

	/**
	 * VelriVikLicenseResponse.toEntity fills only licenseId, so the caller sets this key and the
	 * other ids before the row is saved.
	 */
	@DatabaseField(columnName = "eventId", id = true)
	private String eventId;

	@DatabaseField(columnName = "accountId")
	private String accountId;

	@DatabaseField(columnName = "clientId")
	private String clientId;

	@DatabaseField(columnName = "licenseId")
	private int licenseId;

	public LicenseData toLicense() {
		LicenseData license = new LicenseData();
		license.setLicenseId(licenseId);
		return license;
	}
}
