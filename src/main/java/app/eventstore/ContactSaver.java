/*
 * Builds one batch of content-provider inserts and applies it through the application's content
 * resolver. The batch creates a new raw contact, then adds one data row for each non-blank contact
 * field, then adds an optional photo row. Each data row back-references the raw contact insert at
 * index 0, so that insert must stay first in the list. Any failure from applyBatch propagates out
 * of save.
 */
package app.eventstore;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.velnevio.mydefaultpname.EventScribeApplication;

import contacts.ContactData;

import java.util.ArrayList;

/** Writes a person into the device's contacts: name, phones, e-mail, work, address and photo. */
public final class ContactSaver {
	public final ContactData contact;
	public final int kind;

	public ContactSaver(ContactData contact, int kind) {
		this.contact = contact;
		this.kind = kind;
	}

	/** Inserts the contact as one raw contact; photo is the image's bytes or null. */
	public void save(byte[] photo) throws Exception {
		ArrayList<ContentProviderOperation> ops = new ArrayList<>();
		// Null account type and name create a raw contact that belongs to no sync account.
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
		add(ops, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name, -1);
		add(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.cellPhone, CommonDataKinds.Phone.TYPE_MOBILE);
		add(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, contact.officePhone, CommonDataKinds.Phone.TYPE_WORK);
		add(ops, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS, contact.email, CommonDataKinds.Email.TYPE_WORK);
		add(ops, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.COMPANY, contact.organization, CommonDataKinds.Organization.TYPE_WORK);
		// Company and title become two separate Organization rows, each typed TYPE_WORK, not one
		// row with both columns.
		add(ops, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.TITLE, contact.position, CommonDataKinds.Organization.TYPE_WORK);
		add(ops, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, contact.address, CommonDataKinds.StructuredPostal.TYPE_WORK);
		if (photo != null) {
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
					.withValue(CommonDataKinds.Photo.PHOTO, photo).build());
		}
		ContentResolver resolver = EventScribeApplication.instance.getContentResolver();
		resolver.applyBatch(ContactsContract.AUTHORITY, ops);
	}

	private static void add(ArrayList<ContentProviderOperation> ops, String mimeType, String column, String value, int type) {
		// Whitespace-only values are skipped too: "  " adds no row. Other values are stored
		// untrimmed.
		if (value == null || value.trim().isEmpty()) {
			return;
		}
		ContentProviderOperation.Builder row = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, mimeType)
				.withValue(column, value);
		if (type >= 0) {
			// Phone.TYPE is the shared data2 column, so the same key sets the type of the Email,
			// Organization and StructuredPostal rows. The name row passes -1 and gets no type.
			row.withValue(CommonDataKinds.Phone.TYPE, type);
		}
		ops.add(row.build());
	}
}
