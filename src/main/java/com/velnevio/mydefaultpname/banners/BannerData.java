package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stored banner row, loaded through TypedDaoProvider type 16 (id column "id").
 */
public class BannerData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;
}
