/*
 * Ties the shared DataLoader code to the table the database helper keeps for WhoData, keyed by its
 * id column. The conference is held with it for the code that uses the helper.
 */
package whoswho;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.dao.Dao;

/** Reads and writes the who's who rows of a conference. */
public final class WhoDaoHelper extends DataLoader {
	public final Conference conference;
	public final Dao dao;

	public WhoDaoHelper(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		// The DAO is looked up once, at construction, and returned unchanged by getDao on every
		// call.
		dao = EventDatabaseHelper.getInstance(context).daoOf(WhoData.class);
	}

	@Override
	public Dao getDao() {
		return dao;
	}

	@Override
	public String getIdColumn() {
		return "id";
	}
}
