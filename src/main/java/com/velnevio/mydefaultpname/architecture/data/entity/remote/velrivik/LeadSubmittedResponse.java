package com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik;

import lombok.Getter;
import lombok.Setter;

/** Server reply to a submitted scan: success 1 and the new lead id, or a message. */
@Getter
@Setter
public class LeadSubmittedResponse {

	private int success;
	private int leadId;
	private String message;
}
