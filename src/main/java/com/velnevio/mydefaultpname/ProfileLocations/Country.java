package com.velnevio.mydefaultpname.ProfileLocations;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A country with its states, read from the CountryAndStates.json asset. The states list is kept
 * in the row as one serialized column.
 */
@DatabaseTable(tableName = "CountryData")
public class Country implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "countryName")
	private String countryName;

	@DatabaseField(columnName = "states", dataType = DataType.SERIALIZABLE)
	private ArrayList<State> states = new ArrayList<>();

	public String getCountryName() {
		return countryName;
	}

	public ArrayList<State> getStates() {
		return states;
	}

	public static class State implements Serializable {

		private String stateName;

		public String getStateName() {
			return stateName;
		}
	}
}
