package filters;

import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.ArrayList;
import java.util.List;

import n5.ImageDecoder;

/** The speaker list's filter for the text "vip" (kind 13): keeps the VIP presenters. */
public final class AppModule implements ImageDecoder {
	public final int kind;

	public AppModule(int kind) {
		this.kind = kind;
	}

	@Override
	public List<?> filterByQuery(List<?> list, CharSequence query) {
		List<Object> vips = new ArrayList<>();
		for (Object item : list) {
			if (((PresenterData) item).isVip()) {
				vips.add(item);
			}
		}
		return vips;
	}
}
