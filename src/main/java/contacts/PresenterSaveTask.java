/*
 * Builds a batch of ContentProviderOperations for one presenter and applies it through the
 * application's ContentResolver. The raw-contact insert comes first, and each data row after it
 * refers back to it. The phone row is added only when role is non-null and listed in phoneRoles.
 * Any exception from applyBatch is turned into false.
 */
package contacts;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a speaker to the device's contacts: name, organization and position, e-mail, and the cell
 * phone only for an account whose role is among the given phone roles.
 */
public final class PresenterSaveTask {
	private PresenterSaveTask() {
	}

	/** False when the contacts provider refuses the new contact. */
	public static boolean save(Presenter presenter, String role, List<String> phoneRoles) {
		PresenterData data = presenter.getPresenterData();
		ArrayList<ContentProviderOperation> ops = new ArrayList<>();
		// This insert must stay at index 0, because every later row uses
		// withValueBackReference(RAW_CONTACT_ID, 0) to take the id it produces. Null account type
		// and name make a local contact that is not tied to a sync account.
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
		row(ops, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, presenter.getPresenterFullName());
		// Unlike the other data rows, this one is added unconditionally, so the organization row
		// is written even when company and title are both null.
		ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE)
				.withValue(Organization.COMPANY, presenter.getPresenterOrganization())
				.withValue(Organization.TITLE, presenter.getPresenterPosition()).build());
		row(ops, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, data.getEmail());
		if (role != null && phoneRoles != null && phoneRoles.contains(role)) {
			row(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, data.getCellPhone());
		}
		try {
			EventScribeApplication.instance.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void row(ArrayList<ContentProviderOperation> ops, String type, String column, String value) {
		// Null or empty values add no row. For example, a presenter without an e-mail gets no
		// e-mail entry instead of an empty one.
		if (value != null && !value.isEmpty()) {
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, type).withValue(column, value).build());
		}
	}
}
