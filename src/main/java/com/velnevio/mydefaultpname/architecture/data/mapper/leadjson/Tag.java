package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** An action tag of the lead config: its group key (Product, Action, Qualifier) and its text. */
@Getter
@Setter
public class Tag implements Serializable {

	private int id;
	private String key;
	private String name;
	private String label;
}
