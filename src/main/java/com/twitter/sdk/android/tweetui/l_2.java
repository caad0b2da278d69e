package com.twitter.sdk.android.tweetui;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Presentation filters by build code (the schedule code of the app). */
public final class l_2 {

	/** Drops the presentations whose build code is one of codes. */
	public static List c(List items, List<String> codes) {
		List result = new ArrayList<>();
		for (Object item : items) {
			String code = ((PresentationData) item).getScheduleCodeApp();
			if (code == null || !codes.contains(code)) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Hides presentations whose build code is private in the config, unless the account holds any
	 * of the private codes.
	 */
	public static List<Object> d(List items, ConfigInfo config, AccountDetails account) {
		List<String> privateCodes = Arrays.asList(config.getPrivateBuildCode());
		boolean override = false;
		for (String code : account.getPrivateBuildCodes()) {
			if (privateCodes.contains(code)) {
				override = true;
			}
		}
		List<Object> result = new ArrayList<>();
		for (Object item : items) {
			String code = ((PresentationData) item).getScheduleCodeApp();
			if (code == null || override || !privateCodes.contains(code)) {
				result.add(item);
			}
		}
		return result;
	}
}
