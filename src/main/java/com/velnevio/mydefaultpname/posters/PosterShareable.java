/*
 * Adapts one PosterData to the ShareableImpl sharing contract: poster and event ids, an email
 * subject and HTML body from the poster's title, presenter and abstract, and tweet and Facebook
 * texts from the app config. The suppressShareUrl flag fixed in the constructor withholds both the
 * cached image file and the short link; the link appears only after setBitlyData has stored data
 * whose URL passes the c_2.C check.
 */
package com.velnevio.mydefaultpname.posters;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import java.io.File;

import cache.MemoryCacheManager;

public class PosterShareable extends ShareableImpl{
	private static final long serialVersionUID = -6375338106930833390L;
	private PosterData poster = null;
    private BitlyData bitlyData = null;
    private boolean suppressShareUrl = false;
        
    public PosterShareable(PosterData poster, boolean suppressShareUrl){
    	this.poster = poster;
    	this.suppressShareUrl = suppressShareUrl;
    }

	@Override
	public String getDataId() {
		return poster.getPosterID();
	}

	@Override
	public File getShareFile() {
		if (suppressShareUrl) {
			return null;
		}
		// Uses the same filename URL arguments as PosterShowActivity.onResume, so this resolves
		// the cached file that screen displays.
		String post = poster.getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, EventScribeApplication.getAccountDetails().getPosterQuality(), false);
		return MemoryCacheManager.getCachedFile(post);
	}

	@Override
	public String getEmailSubject() {
		return poster.getPosterTitle();
	}

	@Override
	public String getEmailBody() {
		// Example: name "A", position "B" and organization "C", with both checks passing, give "A,
		// B - C".
		StringBuilder posterPres = new StringBuilder(poster.getPosterPresenterName());
		if(c_2.F(poster.getPosterPresenterPosition())){
			posterPres.append(", ");
			posterPres.append(poster.getPosterPresenterPosition());
		}
		if(c_2.F(poster.getPosterPresenterOrganization())){
			posterPres.append(" - ");
			posterPres.append(poster.getPosterPresenterOrganization());
		}
		return "<body>" 
				+ "<p><b><center>" + poster.getPosterTitle() + "</center></b></p>" 
		        + "<p>"+ posterPres.toString() + "</p>" 
				+ "<p>" + poster.getPosterAbstract() + "</p>"
				+ "</body>";
	}

	@Override
	public String getTweetExtra() {
		String hashTagExtra = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String extra = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		// Without bitly data, or with suppression on, the text is just the configured poster text
		// and the hashtag.
		if(!suppressShareUrl && bitlyData != null && !c_2.C(bitlyData.getBitlyUrl())){
			return "" + extra + " " + bitlyData.getBitlyUrl() + " " + hashTagExtra + " ";
		}else{
			return "" + extra + " " + hashTagExtra + " ";
		}
	}

	@Override
	public String getFacebookExtra() {
		// Reuses the poster Twitter text but leaves off the hashtag.
		String extra = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		if(!suppressShareUrl && bitlyData != null && !c_2.C(bitlyData.getBitlyUrl())){
			return "" + extra + " " + bitlyData.getBitlyUrl() + " ";
		}else{
			return "" + extra + " ";
		}
	}

	@Override
	public String getAppEventId() {
		return poster.getAppEventID();
	}

	@Override
	public String getDataType() {
		return "PosterData";
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}
	
	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

}
