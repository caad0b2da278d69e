package com.velnevio.mydefaultpname.booths;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A company sharing a booth: its name (may hold HTML) and logo URL.
 */
@Getter
@Setter
public class CoExhibitor implements Serializable {

	private String name;
	private String logoUrl;

	public boolean hasLogo() {
		return logoUrl != null && logoUrl.trim().length() > 0;
	}
}
