package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.io.File;

import cache.MemoryCacheManager;

/**
 * Shares one image of a news item: the cached image file, the item's title and text, and its
 * external link (or the short link once one is set).
 */
public class NewsShareable extends ShareableImpl {

	private final ConfigInfo configInfo;
	private final NewsData news;
	private final String imageName;

	public NewsShareable(ConfigInfo configInfo, NewsData news, String imageName) {
		this.configInfo = configInfo;
		this.news = news;
		this.imageName = imageName;
	}

	@Override
	public String getDataId() {
		return news.getId();
	}

	@Override
	public File getShareFile() {
		// The same address NewsTraverseActivity displays, so the cached copy is found.
		return MemoryCacheManager.getCachedFile(news.getImageUrl() + imageName);
	}

	@Override
	public String getEmailSubject() {
		return news.getTitle();
	}

	@Override
	public String getEmailBody() {
		return "<body><p><b><center>" + text(news.getTitle()) + "</center></b></p><p>"
				+ text(news.getText()) + "</p><p>" + text(link()) + "</p></body>";
	}

	@Override
	public String getTweetExtra() {
		return text(news.getTitle()) + " " + text(link()) + " " + text(configInfo.getTwitterHashtag()) + " ";
	}

	@Override
	public String getFacebookExtra() {
		return text(news.getTitle()) + " " + text(link()) + " ";
	}

	@Override
	public String getAppEventId() {
		return news.getAppEventID();
	}

	@Override
	public String getDataType() {
		return "NewsData";
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	private String link() {
		return shortLinkOr(news.getExURL());
	}
}
