/*
 * Resolves a contact uri into a two-slot array of display name and phone number. When the first
 * row has no number column, it queries the contacts provider a second time by contact id. Both
 * cursors are closed by try-with-resources.
 */
package app.image.gif;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads a picked contact: its display name and its first phone number.
 */
public class ContactUtils {

    /**
     * Returns {name, phone number} of the contact that the picker's uri points at; an entry that
     * the contact lacks is null.
     */
    public static String[] getContactInfo(Context context, Uri uri) {
        // Slot 0 holds the name and slot 1 the number. A null cursor, an empty result or an absent
        // column leaves that slot null instead of failing.
        String[] info = new String[2];
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return info;
            }
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            if (nameIndex >= 0) {
                info[0] = cursor.getString(nameIndex);
            }
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // A uri that points at a phone data row carries the number itself, so the lookup by id
            // is skipped.
            if (numberIndex >= 0) {
                info[1] = cursor.getString(numberIndex);
                return info;
            }
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            if (idIndex < 0) {
                return info;
            }
            String contactId = cursor.getString(idIndex);
            // Only the first matching phone row is used; no sort order is passed, so the
            // provider's default order decides which row that is.
            try (Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                if (phones != null && phones.moveToFirst()) {
                    info[1] = phones.getString(0);
                }
            }
        }
        return info;
    }
}
