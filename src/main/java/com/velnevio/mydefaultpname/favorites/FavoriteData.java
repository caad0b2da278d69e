package com.velnevio.mydefaultpname.favorites;

import java.io.Serializable;

/**
 * One entry of a favourites pull, read from its JSON by Gson. Its readers take the fields they
 * need; the booth lists use plain ids instead.
 */
public class FavoriteData implements Serializable {
	public String presentationID;
}
