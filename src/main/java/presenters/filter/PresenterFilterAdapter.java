/*
 * Builds a filter list of distinct presenter values: filterSections queries the
 * PresenterRepository for the column picked by mode and keeps the result in items, while
 * getSections and getSideIndex derive headers and jump labels from items by position. showMessage
 * turns a tapped position into a constraint, hands it to target, then asks the configured activity
 * to apply it. items, query and config are shared across these calls, so items must be filled by
 * filterSections or createAdapter, and config set through setConfig, before a row is tapped.
 */
package presenters.filter;

import android.content.Context;

import androidx.work.v;

import app.database.DataLoader;
import app.database.QueryParams;
import app.presenters.BannerHolder;
import app.recycler.LabelOption;
import app.recycler.RowConfig;
import app.recycler.SectionItem;
import app.recycler.SectionedList;
import app.recycler.RecyclerConfig;
import app.recycler.TextViewBinder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/* Lists distinct presenter values; mode 0 is city, 1 country, 2 credentials, 3 organization, anything else state. */
public final class PresenterFilterAdapter implements SectionedList {

    /**
     * Always the BannerHolder passed to the constructor, so the cast back to BannerHolder in
     * showMessage succeeds.
     */
    public final SectionedList    target;

	/**
	 * Chooses the presenter column; only 0 to 3 have their own branch, and every other value, 4
	 * included, takes the state branch.
	 */
	public final int mode;
	
    /**
     * Event id from the constructor, added as an appEventID equality in filterSections alongside
     * the repository conference's id.
     */
    public final String           eventId;

    /**
     * One QueryParams reused by filterSections, reset and showMessage, each of which clears it
     * first; the instance given to target.setListener in showMessage is this same object.
     */
    public final QueryParams      query;

    /**
     * Null until filterSections or createAdapter runs; showMessage, getSideIndex and getSections
     * dereference it, and positions passed to showMessage index into it.
     */
    public List<String>           items;

    /**
     * Set only by setConfig and nulled by reset; showMessage casts it to
     * BrowsePresentationSpeakersActivity, so it must be that activity when a row is tapped.
     */
    public RecyclerConfig         config;

    /**
     * Every mode, including values outside 0 to 4, runs the same assignments, so any int is
     * accepted here and items stays null until a list is loaded.
     */
    public PresenterFilterAdapter(BannerHolder bannerHolder, String str, int m) 
    
    {
		this.mode=m;
		switch(mode)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			default:
			{
			this.items = null;
			this.query = new QueryParams();
			this.eventId = str;
			this.target = bannerHolder;
			return;
            }
         }
    }

	private void xBindCredentialQueryConstraints(QueryParams queryParams)
	{

	}
	private void xBindOrganizationQueryConstraints(QueryParams queryParams)
	{

	}
	private void bindCityQuery(QueryParams queryParams)
	{

	}
	private void bindStateQuery(QueryParams queryParams)
	{

	}
	private void bindCountryQuery(QueryParams queryParams)
	{

	}

    /**
     * Each branch does the same work: it clears the shared query and drops config, so a later
     * showMessage throws NullPointerException until setConfig is called again.
     */
    @Override
    public void reset() {
		switch(mode)
		{
	        case 0:
			{
			 this.query.clear();
			 this.config = null;
			 return;
			}
			case 1:
			{
			this.query.clear();
			this.config = null;
			return;
			}
			case 2:
			{
			this.query.clear();
			this.config = null;
			return;
			}
			case 3:
			{
			this.query.clear();
			this.config = null;
			return;
			}
			case 4:
			default:
			{
			this.query.clear();
			this.config = null;
			return;
			}
		}
	}

    /**
     * Rebuilds the shared query for the mode's column, runs it through the repository and stores
     * the result in items. A null charSequence adds no LIKE constraint, leaving only the event,
     * not-empty, grouping and ordering constraints.
     */
    @Override
    public ArrayList<String> filterSections(CharSequence charSequence, DataLoader dataLoader, boolean z) {
		switch(mode)
		{
			case 0:
			{
		    // params aliases this.query, so the constraints built here stay on the field after the
		    // call returns.
		    QueryParams params = this.query;
            params.clear();
            // appEventID is constrained twice: first with the constructor's eventId, later with
            // the repository conference's event id.
            params.addEquals("appEventID", this.eventId);
            if (charSequence != null) {
                params.addLike("city", charSequence.toString());
            }
            // dataLoader must be a PresenterRepository, or the cast throws ClassCastException.
            PresenterRepository manager = (PresenterRepository) dataLoader;
            params.addNotEquals("city", "");
            params.groupBy("city");
            params.orderBy = "city COLLATE NOCASE";
            params.addEquals("appEventID", manager.conference.getEventId());
            params.distinct = true;
            List<PresenterData> presenters = manager.query(params);
            // Sized to the row count; for city the list can end up shorter, because a value is
            // added only when v.c returns false for it against the entries already collected.
            ArrayList<String> arrayList = new ArrayList<>(presenters.size());
            for (PresenterData city : presenters) {
                if (!v.c(city.getCity(), arrayList)) {
                    arrayList.add(city.getCity());
                }
            }
            // Storing the list in items keeps later position lookups in showMessage, getSections
            // and getSideIndex aligned with what was returned.
            this.items = arrayList;
            return arrayList;
			}
			case 1:
			{
			QueryParams params = this.query;
            params.clear();
            params.addEquals("appEventID", this.eventId);
            if (charSequence != null) {
                params.addLike("country", charSequence.toString());
            }
            PresenterRepository manager = (PresenterRepository) dataLoader;
            params.addNotEquals("country", "");
            params.groupBy("country");
            params.orderBy = "country COLLATE NOCASE";
            params.addEquals("appEventID", manager.conference.getEventId());
            params.distinct = true;
            List<PresenterData> presenters = manager.query(params);
            ArrayList<String> arrayList2 = new ArrayList<>(presenters.size());
            // Unlike the city and organization branches, every row's country is added without a
            // v.c check, so the list holds one entry per returned row.
            for (PresenterData country : presenters) {
                arrayList2.add(country.getCountry());
            }
            this.items = arrayList2;
            return arrayList2;
			}
			case 2:
			{
			QueryParams params = this.query;
            params.clear();
            params.addEquals("appEventID", this.eventId);
            if (charSequence != null) {
                params.addLike("presenterCredentials", charSequence.toString());
            }
            PresenterRepository manager = (PresenterRepository) dataLoader;
            params.addNotEquals("presenterCredentials", "");
            params.groupBy("presenterCredentials");
            // Credentials use a COLLATE NOCASE clause like the other modes.
            params.orderBy = "presenterCredentials COLLATE NOCASE";
            params.addEquals("appEventID", manager.conference.getEventId());
            params.distinct = true;
            List<PresenterData> presenters = manager.query(params);
            ArrayList<String> arrayList3 = new ArrayList<>(presenters.size());
            // Credentials are likewise added as returned, one entry per row.
            for (PresenterData cred : presenters) {
                arrayList3.add(cred.getCred());
            }
            this.items = arrayList3;
            return arrayList3;
			}
			case 3:
			{
			QueryParams params = this.query;
            params.clear();
            params.addEquals("appEventID", this.eventId);
            if (charSequence != null) {
                params.addLike("presenterOrganization", charSequence.toString());
            }
            PresenterRepository manager = (PresenterRepository) dataLoader;
            // Organization adds the conference event id before the not-empty constraint, unlike
            // the other branches; the set of constraints is the same.
            params.addEquals("appEventID", manager.conference.getEventId());
            params.addNotEquals("presenterOrganization", "");
            params.groupBy("presenterOrganization");
            params.orderBy = "presenterOrganization COLLATE NOCASE";
            params.distinct = true;
            List<PresenterData> presenters = manager.query(params);
            ArrayList<String> arrayList4 = new ArrayList<>(presenters.size());
            for (PresenterData organization : presenters) {
                // Same v.c check as the city branch, so an organization is skipped when v.c
                // returns true against those already collected.
                if (!v.c(organization.getOrg(), arrayList4)) {
                    arrayList4.add(organization.getOrg());
                }
            }
            this.items = arrayList4;
            return arrayList4;
			}
			case 4:
			// Mode 4 and any value outside 0 to 4 query the state column.
			default:
			{
			QueryParams params = this.query;
            params.clear();
            params.addEquals("appEventID", this.eventId);
            if (charSequence != null) {
                params.addLike("state", charSequence.toString());
            }
            PresenterRepository manager = (PresenterRepository) dataLoader;
            params.addNotEquals("state", "");
            params.groupBy("state");
            params.orderBy = "state COLLATE NOCASE";
            params.addEquals("appEventID", manager.conference.getEventId());
            params.distinct = true;
            List<PresenterData> presenters = manager.query(params);
            ArrayList<String> arrayList5 = new ArrayList<>(presenters.size());
            // Each state row is added as returned, with no v.c check.
            for (PresenterData state : presenters) {
                arrayList5.add(state.getState());
            }
            this.items = arrayList5;
            return arrayList5;
			}
		}
	}

    @Override
    public boolean supportsSearch() {
		// Every mode, including unknown ones, returns false.
		switch(mode)
		{
			default:
			case 0:
			return false;
			case 1:
			return false;
			case 2:
			return false;
			case 3:
			return false;
			case 4:
			return false;
		}
	}

    @Override
    public void setListener(QueryParams params) {
		// Each branch is empty, so constraints passed to this list are ignored in every mode.
		switch(mode)
		{
			default:
			case 0:
			{
			}
			break;
			case 1:
			{
			}
			break;
			case 2:
			{
			}
			break;
			case 3:
			{
			}
			break;
			case 4:
			{
			}
			break;
		}
    }

    @Override
    public void showMessage(Context context, int i) {
		// i is a position in items, so items must be the list the adapter shows; an out-of-range i
		// throws IndexOutOfBoundsException.
		switch(mode)
		{
		  case 0:
          {
              String value = this.items.get(i);
              QueryParams params = this.query;
              // Clearing the shared query drops the event and LIKE constraints left by
              // filterSections, so only the chosen value's constraint reaches target.
              params.clear();
              // City and organization match the tapped value with addLike, while country,
              // credentials and state use addEquals.
              params.addLike("city", value);
              SectionedList list = this.target;
              // target gets the constraint first, then config is cast to
              // BrowsePresentationSpeakersActivity and asked to apply the filter with target cast
              // back to BannerHolder; a config of any other type throws ClassCastException.
              list.setListener(params);
              ((BrowsePresentationSpeakersActivity) this.config).applyFilter((BannerHolder) list);
              return;
          }
		  case 1:
          {
              String value = this.items.get(i);
              QueryParams params = this.query;
              params.clear();
              // Country requires an exact match on the tapped value.
              params.addEquals("country", value);
              SectionedList list = this.target;
              list.setListener(params);
              ((BrowsePresentationSpeakersActivity) this.config).applyFilter((BannerHolder) list);
              return;
          }
		  case 2:
          {
              String value = this.items.get(i);
              QueryParams params = this.query;
              params.clear();
              params.addEquals("presenterCredentials", value);
              SectionedList list = this.target;
              list.setListener(params);
              ((BrowsePresentationSpeakersActivity) this.config).applyFilter((BannerHolder) list);
              return;
          }
		  case 3:
          {
              String value = this.items.get(i);
              QueryParams params = this.query;
              params.clear();
              params.addLike("presenterOrganization", value);
              SectionedList list = this.target;
              list.setListener(params);
              ((BrowsePresentationSpeakersActivity) this.config).applyFilter((BannerHolder) list);
              return;
          }
		  case 4:
		  default:
          {
              String value = this.items.get(i);
              QueryParams params = this.query;
              params.clear();
              params.addEquals("state", value);
              SectionedList list = this.target;
              list.setListener(params);
              ((BrowsePresentationSpeakersActivity) this.config).applyFilter((BannerHolder) list);
              return;
          }
		}
	}

    @Override
    public ArrayList<LabelOption> getSideIndex() {
		// Emits a jump label at each position where the first letter changes, compared ignoring
		// case. Example for city: items Austin, boston, Boulder give letters A, B, B and labels
		// (A, 0) and (B, 1).
		switch(mode)
		{
		case 0:
        {
            ArrayList<LabelOption> arrayList = new ArrayList<>();
            String previous = "";
            for (int i = 0; i < this.items.size(); i++) {
                // An empty item makes substring(0, 1) throw StringIndexOutOfBoundsException, and a
                // null item throws NullPointerException.
                String letter = this.items.get(i).substring(0, 1).toUpperCase();
                if (!previous.equalsIgnoreCase(letter)) {
                    arrayList.add(new LabelOption(letter, i));
                    previous = letter;
                }
            }
            return arrayList;
        }
		case 1:
        {
            ArrayList<LabelOption> arrayList = new ArrayList<>();
            String previous = "";
            for (int i = 0; i < this.items.size(); i++) {
                // Country keeps the letter's original case; apple then Avon give one label, a at
                // 0, because the comparison ignores case.
                String letter = this.items.get(i).substring(0, 1);
                if (!previous.equalsIgnoreCase(letter)) {
                    arrayList.add(new LabelOption(letter, i));
                    previous = letter;
                }
            }
            return arrayList;
        }
		case 2:
        {
            ArrayList<LabelOption> arrayList = new ArrayList<>();
            String previous = "";
            for (int i = 0; i < this.items.size(); i++) {
                // Credentials also keep the original case of the first letter.
                String letter = this.items.get(i).substring(0, 1);
                if (!previous.equalsIgnoreCase(letter)) {
                    arrayList.add(new LabelOption(letter, i));
                    previous = letter;
                }
            }
            return arrayList;
        }
		case 3:
        {
            ArrayList<LabelOption> arrayList = new ArrayList<>();
            String previous = "";
            for (int i = 0; i < this.items.size(); i++) {
                // Organization and state upper-case the letter as city does.
                String letter = this.items.get(i).substring(0, 1).toUpperCase();
                if (!previous.equalsIgnoreCase(letter)) {
                    arrayList.add(new LabelOption(letter, i));
                    previous = letter;
                }
            }
            return arrayList;
        }
		case 4:
		default:
        {
            ArrayList<LabelOption> arrayList = new ArrayList<>();
            String previous = "";
            for (int i = 0; i < this.items.size(); i++) {
                String letter = this.items.get(i).substring(0, 1).toUpperCase();
                if (!previous.equalsIgnoreCase(letter)) {
                    arrayList.add(new LabelOption(letter, i));
                    previous = letter;
                }
            }
            return arrayList;
        }
		}
	}

    /**
     * Builds one SectionItem per entry in items, in the same order, each carrying a header letter
     * and a flag that is true where the letter differs from the one before.
     */
    @Override
    public ArrayList<SectionItem> getSections() {
		switch(mode)
		{
		case 0:
        {
            List<String> list = this.items;
            ArrayList<SectionItem> arrayList = new ArrayList<>(list.size());
            int size = list.size();
            String previous = "";
            for (int i = 0; i < size; i++) {
                // The flag compares with equals, which is case-sensitive; after upper-casing, this
                // matches the case-insensitive grouping in getSideIndex.
                String letter = list.get(i).substring(0, 1).toUpperCase();
                // When c_2.F accepts the letter it becomes the header; otherwise the header is
                // empty and previous resets to empty, so each such row gets its flag set, since a
                // one-character letter never equals the empty string. Example: Austin, Avon,
                // Boston give (A, true), (A, false), (B, true) if c_2.F accepts A and B.
                if (com.bumptech.glide.c_2.F(letter)) {
                    arrayList.add(new SectionItem(letter, !previous.equals(letter)));
                    previous = letter;
                } else {
                    arrayList.add(new SectionItem("", !previous.equals(letter)));
                    previous = "";
                }
            }
            return arrayList;
        }
		case 1:
        {
            List<String> list2 = this.items;
            ArrayList<SectionItem> arrayList2 = new ArrayList<>(list2.size());
            int size2 = list2.size();
            String previous = "";
            for (int i2 = 0; i2 < size2; i2++) {
                // Without upper-casing, country values apple and Avon give headers a and A, each
                // flagged as a new section, whereas getSideIndex merges them into one label.
                String letter = list2.get(i2).substring(0, 1);
                if (com.bumptech.glide.c_2.F(letter)) {
                    arrayList2.add(new SectionItem(letter, !previous.equals(letter)));
                    previous = letter;
                } else {
                    arrayList2.add(new SectionItem("", !previous.equals(letter)));
                    previous = "";
                }
            }
            return arrayList2;
        }
		case 2:
        {
            List<String> list3 = this.items;
            ArrayList<SectionItem> arrayList3 = new ArrayList<>(list3.size());
            int size3 = list3.size();
            String previous = "";
            for (int i3 = 0; i3 < size3; i3++) {
                // Credentials keep the letter's case, as country does.
                String letter = list3.get(i3).substring(0, 1);
                if (com.bumptech.glide.c_2.F(letter)) {
                    arrayList3.add(new SectionItem(letter, !previous.equals(letter)));
                    previous = letter;
                } else {
                    arrayList3.add(new SectionItem("", !previous.equals(letter)));
                    previous = "";
                }
            }
            return arrayList3;
        }
   		case 3:
        {
            List<String> list4 = this.items;
            ArrayList<SectionItem> arrayList4 = new ArrayList<>(list4.size());
            int size4 = list4.size();
            String previous = "";
            for (int i4 = 0; i4 < size4; i4++) {
                String letter = list4.get(i4).substring(0, 1).toUpperCase();
                if (com.bumptech.glide.c_2.F(letter)) {
                    arrayList4.add(new SectionItem(letter, !previous.equals(letter)));
                    previous = letter;
                } else {
                    arrayList4.add(new SectionItem("", !previous.equals(letter)));
                    previous = "";
                }
            }
            return arrayList4;
        }
	    case 4:
        default:
        {
            List<String> list5 = this.items;
            ArrayList<SectionItem> arrayList5 = new ArrayList<>(list5.size());
            int size5 = list5.size();
            String previous = "";
            for (int i5 = 0; i5 < size5; i5++) {
                String letter = list5.get(i5).substring(0, 1).toUpperCase();
                if (com.bumptech.glide.c_2.F(letter)) {
                    arrayList5.add(new SectionItem(letter, !previous.equals(letter)));
                    previous = letter;
                } else {
                    arrayList5.add(new SectionItem("", !previous.equals(letter)));
                    previous = "";
                }
            }
            return arrayList5;
        }
		}
	}

    /**
     * The switch does nothing in any mode; config is stored as given, and showMessage later
     * depends on it being a BrowsePresentationSpeakersActivity.
     */
    @Override
    public void setConfig(RecyclerConfig recyclerConfig) {
		mode: switch (mode) {
		case 0:
			break mode;
        case 1:
			break mode;
        case 2:
			break mode;
        case 3:
			break mode;
        case 4:
			break mode;
        default:
			break mode;
        }
         this.config = recyclerConfig;
	}

    @Override
    public boolean hasBookmark() {
		// Every mode returns false.
		switch(mode)
		{
		case 0:
		return false;
		case 1:
		return false;
		case 2:
		return false;
		case 3:
		return false;
		case 4:
		return false;
		default:
		return false;
		}
	}

    @Override
    public RecyclerAdapter createAdapter(BaseRecyclerActivity baseRecyclerActivity, List list, BaseRecyclerActivity baseRecyclerActivity2) {
        // The cast to List<String> is unchecked; a non-String element fails with
        // ClassCastException only when items is read as a String, for example in getSections.
        List<String> list2 = (List) list;
        switch (mode)
		{
		case 0:
		{
		    // The same list object becomes both items and the adapter's rows, so a position tapped
		    // in showMessage refers to the row that was shown.
		    this.items = list2;
            TextViewBinder textViewBinder = new TextViewBinder();
            RowConfig rowConfig = new RowConfig();
            rowConfig.rows = list2;
            rowConfig.textBinder = textViewBinder;
            // Every mode builds the same row: title layout, TextViewBinder, and
            // baseRecyclerActivity2 as the click listener, while baseRecyclerActivity only goes to
            // the RecyclerAdapter constructor.
            rowConfig.rowLayoutId = R.layout.recycler_title_row;
            rowConfig.itemClickListener = baseRecyclerActivity2;
            return new RecyclerAdapter(baseRecyclerActivity, rowConfig);
		}
		case 1:
		{
		    this.items = list2;
            TextViewBinder textViewBinder = new TextViewBinder();
            RowConfig rowConfig = new RowConfig();
            rowConfig.rows = list2;
            rowConfig.textBinder = textViewBinder;
            rowConfig.rowLayoutId = R.layout.recycler_title_row;
            rowConfig.itemClickListener = baseRecyclerActivity2;
            return new RecyclerAdapter(baseRecyclerActivity, rowConfig);
		}
		case 2:
		{
		    this.items = list2;
            TextViewBinder textViewBinder = new TextViewBinder();
            RowConfig rowConfig = new RowConfig();
            rowConfig.rows = list2;
            rowConfig.textBinder = textViewBinder;
            rowConfig.rowLayoutId = R.layout.recycler_title_row;
            rowConfig.itemClickListener = baseRecyclerActivity2;
            return new RecyclerAdapter(baseRecyclerActivity, rowConfig);
		}
		case 3:
		{
		    this.items = list2;
            TextViewBinder textViewBinder = new TextViewBinder();
            RowConfig rowConfig = new RowConfig();
            rowConfig.rows = list2;
            rowConfig.textBinder = textViewBinder;
            rowConfig.rowLayoutId = R.layout.recycler_title_row;
            rowConfig.itemClickListener = baseRecyclerActivity2;
            return new RecyclerAdapter(baseRecyclerActivity, rowConfig);
		}
		case 4:
		default:
		{
            this.items = list2;
            TextViewBinder textViewBinder = new TextViewBinder();
            RowConfig rowConfig = new RowConfig();
            rowConfig.rows = list2;
            rowConfig.textBinder = textViewBinder;
            rowConfig.rowLayoutId = R.layout.recycler_title_row;
            rowConfig.itemClickListener = baseRecyclerActivity2;
            return new RecyclerAdapter(baseRecyclerActivity, rowConfig);
		}
		}

    }
}
