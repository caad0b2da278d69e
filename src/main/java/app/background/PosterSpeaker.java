package app.background;

import com.velnevio.mydefaultpname.posters.PosterData;

import java.io.Serializable;

/** A poster presenter, read from the presenter fields of one of their posters. */
public final class PosterSpeaker implements Serializable {
	private static final String PHOTO_HOST = "http://www.media-host.example/Uploads/photos/";

	public final PosterData posterData;
	public final String photoUri;

	public PosterSpeaker(PosterData posterData) {
		this.posterData = posterData;
		String photo = posterData.getPresenterPhotoFileName();
		this.photoUri = photo == null || photo.isEmpty() ? null : PHOTO_HOST + photo;
	}
}
