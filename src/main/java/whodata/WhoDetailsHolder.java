package whodata;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.whoswho.WhoData;

/** The who's who entry a details screen shows, with the conference it belongs to. */
public final class WhoDetailsHolder {
	public final WhoData whoData;
	public final Conference conference;

	public WhoDetailsHolder(WhoData whoData, Conference conference) {
		this.whoData = whoData;
		this.conference = conference;
	}
}
