package com.velnevio.mydefaultpname.booths.staff;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One staff member of a booth, stored inside BoothData's serialized staff list.
 */
@Getter
@Setter
public class BoothStaffItem implements Serializable {

	private int staffId;
	private String firstName;
	private String lastName;
	private String suffix;
	private String title;
	private String company;
	private String bio;
	private String email;
	private String phone;
	private String photoUrl;
}
