/*
 * Reads and writes the device address book through the contacts content provider. Most lookups
 * scan phone or contact rows with a cursor and take the first exact match, while hasContact lets
 * the provider match the number itself. saveContacts calls getContactsByName to find the person's
 * existing numbers and raw contact. It then queues inserts into one batch, first creating a local
 * raw contact with a name and photo when none exists. deleteRawContact removes data rows and raw
 * contact rows in one batch, and both batch writes pass provider failures to the caller.
 */
package app.util4

import android.content.ContentProviderOperation
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.beez.bayarlah.R
import com.brisatix.rennevel.data.model.Contact
import java.io.ByteArrayOutputStream

object ContactsHelper {
    const val NO_MATCH = 0
    const val MATCH = 1
    const val ERROR = 2

    /**
     * Column order matters because callers read by position: 0 is the name, 1 the number, 2 the
     * contact id, 3 the raw contact id and 4 the label.
     */
    private val PHONE_PROJECTION = arrayOf(
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.LABEL
    )

    /**
     * Returns uri unchanged unless isSyncOperation is set, in which case it adds the
     * CALLER_IS_SYNCADAPTER=true query parameter; saveContacts always passes true for its data
     * inserts.
     */
    private fun withSyncAdapterFlag(uri: Uri, isSyncOperation: Boolean): Uri {
        var returnUri = uri
        if (isSyncOperation) {
            returnUri = uri.buildUpon().appendQueryParameter(
                ContactsContract.CALLER_IS_SYNCADAPTER,
                "true"
            ).build()
        }
        return returnUri
    }

    //通过电话号码查询联系人
    fun findContactByPhone(context: Context, phoneNum: String): Contact? {
        val cr = context.contentResolver
        // Scans every phone row, and the number must equal phoneNum character for character, so
        // "0812 345" does not match "0812345". The first match wins, and the cursor is closed
        // before returning.
        val cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val number = cursor.getString(1)
                if (TextUtils.equals(number, phoneNum)) {
                    val rCont = Contact(number)
                    rCont.name = cursor.getString(0)
                    rCont.id = cursor.getLong(2)
                    cursor.close()
                    return rCont
                }
            }
            cursor.close()
        }
        return null
    }


    //通过联系姓名查询联系人ID
    fun findContactIdByName(context: Context, contactName: String): Int {
        val cr = context.contentResolver
        // A null projection fetches all contact columns, so columns are found by name. Returns the
        // _id of the first contact whose display name equals contactName exactly, or -1 when there
        // is none or no cursor comes back.
        val cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndex("display_name"))
                if (contactName == name) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    cursor.close()
                    return id
                }
            }
            cursor.close()
        }
        return -1
    }

    //判断号码是否存在于通讯录中
    fun hasContact(context: Context, phoneNum: String): Boolean {
        val exist: Boolean
        var cursor: Cursor? = null
        try {
            // The phone filter path lets the provider do its own number matching instead of a
            // string compare; Uri.encode keeps characters such as + or spaces inside the path
            // segment.
            val uri = Uri.parse("content://com.android.contacts/data/phones/filter/${Uri.encode(phoneNum)}")
            cursor = context.contentResolver.query(uri, arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)
            // A null cursor throws here and, like any other query error, is caught below, so the
            // method answers false.
            if (cursor!!.moveToFirst()) {
                exist = true
            } else {
                exist = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return exist
    }


    //获取联系人列表所有数据
    fun getAllContacts(context: Context): ArrayList<Contact> {
        val cr = context.contentResolver
        // Each phone row becomes its own Contact, so a person with two numbers appears twice; rows
        // with an empty or null number are skipped.
        val cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null)
        val list = ArrayList<Contact>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val number = cursor.getString(1)
                if (!TextUtils.isEmpty(number)) {
                    val rCont = Contact(number)
                    rCont.name = cursor.getString(0)
                    rCont.id = cursor.getLong(2)
                    list.add(rCont)
                }
            }
            cursor.close()
        }
        return list
    }

    //通过联系人姓名获取联系人号码列表
    fun getContactsByName(context: Context, displayName: String): ArrayList<Contact> {
        val list = ArrayList<Contact>()
        val cr = context.contentResolver
        // Works in two passes: first find the contact id of the first phone row whose name equals
        // displayName, then load every phone row of that contact.
        val cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null)
        var contactId = -1L
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val rawName = cursor.getString(0)
                if (TextUtils.equals(rawName, displayName)) {
                    contactId = cursor.getLong(2)
                    break
                }
            }
            cursor.close()
        }

        // contactId stays -1 when no name matched, and the list comes back empty.
        if (contactId > 0) {
            val selection = "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = $contactId"
            val cursor2 = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, selection, null, null)
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val number = cursor2.getString(1)
                    if (!TextUtils.isEmpty(number)) {
                        val rCont = Contact(number!!)
                        rCont.name = cursor2.getString(0)
                        rCont.id = cursor2.getLong(2)
                        rCont.rawId = cursor2.getLong(3)
                        // The phone LABEL is kept as nickname, and saveContacts writes it back as
                        // a custom label.
                        rCont.nickname = cursor2.getString(4)
                        list.add(rCont)
                    }
                }
                cursor2.close()
            }
        }

        return list
    }

    //更新联系人，通过名字关联联系人
    fun saveContacts(context: Context, displayName: String, contacts: ArrayList<Contact>) {
        val oldContacts = getContactsByName(context, displayName)
        val ops = ArrayList<ContentProviderOperation>()
        val updateNums = ArrayList<Contact>()
        val rawIndex = 0
        // Keeps only new contacts that equal no existing one under Contact's ==; for example,
        // existing [A, B] and new [B, C] leave [C]. Existing numbers that are missing from
        // contacts stay, since only inserts are queued.
        for (newCont in contacts) {
            updateNums.add(newCont)
            for (oldCont in oldContacts) {
                if (newCont == oldCont) {
                    updateNums.remove(newCont)
                    break
                }
            }
        }

        // The raw contact id of the first existing number is reused, and -1 means the person is
        // new.
        val rawId = if (oldContacts.isNotEmpty()) oldContacts[0].rawId!! else -1L

        // The raw contact insert must stay at index 0 of ops, because the name, photo and phone
        // inserts point to its result through back reference 0. A null account name and type make
        // a local contact.
        if (rawId == -1L) {
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .build()
            )

            ops.add(
                ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.Data.CONTENT_URI, true))
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                    .build()
            )
            // A new contact gets the app's icon as its photo, stored as PNG bytes.
            val profilePic = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_contact_logo)
            val blob = ByteArrayOutputStream()
            profilePic.compress(Bitmap.CompressFormat.PNG, 100, blob)
            val imgOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, blob.toByteArray())
                .build()
            ops.add(imgOp)
        }

        if (updateNums.isNotEmpty()) {
            for (c in updateNums) {
                val builder = ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.Data.CONTENT_URI, true))
                // For an existing person the row attaches directly to its raw id; for a new person
                // it uses a back reference to the raw contact inserted at index 0 of this batch.
                if (rawId > -1) {
                    builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                } else {
                    builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                }
                val op = builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, c.phoneNum)
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, c.nickname)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                    .build()
                ops.add(op)
            }
        }
        // A batch that fails throws to the caller, as in deleteRawContact.
        try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: Exception) {
            throw e
        }

    }

    //删除一个联系人
    fun deleteRawContact(context: Context, contactId: String, rawContactId: String?) {
        val ops = ArrayList<ContentProviderOperation>()
        // With a raw id, its data rows are deleted first; then, in the same batch, every raw
        // contact belonging to contactId is removed.
        if (rawContactId != null) {
            ops.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=?", arrayOf(rawContactId))
                    .build()
            )
        }
        ops.add(
            ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.CONTACT_ID + "=?", arrayOf(contactId))
                .build()
        )
        try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: Exception) {
            throw e
        }

    }
}
