package banner;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.HeaderBannerJson;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.container.ContainerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.banners.ImageLoader;
import app.booths.BoothDataService;
import app.database.QueryParams;
import app.data.dao.TypedDaoProvider;
import app.imageloader.ImageLoaderManager;
import app.misc.shared.WorkTracker;

import bannerstyle.BannerOptions;

/**
 * The banner of one screen section: the images that the app's banner JSON lists under the
 * section's key, one picked at random per load. A section without images hides the banner view.
 * Kind 9 is the universal search's booth staff search instead: fetch() lists the staff of the
 * event's booths whose name, title or company contains filterText.
 */
public final class BannerHolder implements ImageLoader {
	public AppInfo appInfo;
	public TypedDaoProvider bannerDao;
	public ImageLoaderManager imageLoader;
	public WorkTracker tracker;
	public String section;
	public BannerOptions options;
	/** Set for the container's screens: its portrait banner is shown instead of the app's. */
	public ContainerInfo containerInfo;

	// Kind 9 (booth staff search).
	public QueryParams query;
	public Object selection;
	public List<Object> results;
	public BoothDataService dao;
	public String eventId;
	public String filterText;

	/** Fields are set by the caller. */
	public BannerHolder(int kind) {
	}

	public BannerHolder(AppInfo appInfo, TypedDaoProvider bannerDao, ImageLoaderManager imageLoader, WorkTracker tracker) {
		this.appInfo = appInfo;
		this.bannerDao = bannerDao;
		this.imageLoader = imageLoader;
		this.tracker = tracker;
	}

	public BannerHolder(ContainerInfo containerInfo, ImageLoaderManager imageLoader) {
		this.containerInfo = containerInfo;
		this.imageLoader = imageLoader;
	}

	public BannerHolder load(String section) {
		this.section = section;
		return this;
	}

	public BannerHolder withEmptyText(String section) {
		return load(section);
	}

	public List<Object> fetch() {
		query.addEquals("appEventID", eventId);
		String text = filterText == null ? "" : filterText.toLowerCase(Locale.getDefault());
		for (Object booth : dao.query(query)) {
			for (BoothStaffItem staff : ((BoothData) booth).getStaff()) {
				String name = staff.getFirstName() + " " + staff.getLastName() + " " + staff.getTitle() + " "
						+ staff.getCompany();
				if (name.toLowerCase(Locale.getDefault()).contains(text)) {
					results.add(staff);
				}
			}
		}
		return results;
	}

	@Override
	public void loadImage(ImageView imageView) {
		if (imageView == null) {
			return;
		}
		List<String> uris = null;
		if (containerInfo != null) {
			uris = containerInfo.getPortBanner() == null || containerInfo.getPortBanner().isEmpty() ? null
					: java.util.Collections.singletonList(containerInfo.getPortBanner());
		} else try {
			HeaderBannerJson json = appInfo == null || appInfo.getBannerJson() == null ? null
					: HeaderBannerJson.parse(appInfo.getBannerJson());
			if (json != null && json.root.isJsonObject() && section != null) {
				JsonElement part = ((JsonObject) json.root).get(section);
				if (part != null) {
					uris = new HeaderBannerJson(part).getAllBannerUris();
				}
			}
		} catch (RuntimeException e) {
			uris = null;
		}
		if (uris == null || uris.isEmpty()) {
			imageView.setVisibility(options != null ? options.emptyVisibility : View.GONE);
			return;
		}
		imageView.setVisibility(View.VISIBLE);
		imageLoader.displayImage(imageView, uris.get(new Random().nextInt(uris.size())));
	}
}
