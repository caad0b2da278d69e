package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik;

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;

import lombok.Getter;
import lombok.Setter;

/** Server reply to a licence claim or release: an error message or the licence id. */
@Getter
@Setter
public class VelriVikLicenseResponse {

	private String errorMessage = "";
	private int licenseId;

	public VelriVikLicenseEntity toEntity() {
		VelriVikLicenseEntity entity = new VelriVikLicenseEntity();
		entity.setLicenseId(licenseId);
		return entity;
	}
}
