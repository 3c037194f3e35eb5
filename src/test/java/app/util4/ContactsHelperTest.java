package app.util4;

import static org.junit.Assert.assertThrows;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brisatix.rennevel.data.model.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import host.DeviceMediaStore;

/**
 * Saving a number to the device's contacts while the contacts permission is not granted: the
 * refused batch reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsHelperTest {

    /** The device's contacts, which refuse writes without WRITE_CONTACTS as Android does. */
    public static class DeviceContacts extends DeviceMediaStore {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            getContext().enforceCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS, "write contacts");
            return super.insert(uri, values);
        }
    }

    @Test
    public void aRefusedSaveReachesTheCaller() {
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ArrayList<Contact> numbers = new ArrayList<>();
        numbers.add(new Contact("4008001234"));
        assertThrows(SecurityException.class,
                () -> ContactsHelper.INSTANCE.saveContacts(RuntimeEnvironment.getApplication(), "Collection voice", numbers));
    }
}
