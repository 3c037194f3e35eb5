/*
 * Static text helpers with no shared state. They cover null-tolerant empty checks and masks that
 * hide parts of phones, e-mails, names and card numbers. They also check passwords and digit
 * patterns, handle URLs and paths, format bytes, compute a file MD5, and attach a TextWatcher that
 * groups phone input. Most masking and cutting helpers return their input unchanged, or null, when
 * it is null or too short to change.
 */
package text;

import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text helpers: empty checks, masking of phones, e-mails, names and card numbers, password
 * rules, small formatting, and join.
 */
public class StringUtils {
    public static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6 to 20 characters of letters and digits (other printable ASCII allowed), at least one of each. */
    public static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7e]{6,20}$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Null becomes "", so callers can concatenate or call methods on the result without a check.
     */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String trimText(String text) {
        return text == null ? "" : text.trim();
    }

    /** At most maxLength characters, "…" marking a cut. */
    public static String ellipsize(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // One character is kept free for the ellipsis: "abcdef" with maxLength 4 gives "abc…". A
        // maxLength of 0 still yields "…".
        return text.substring(0, Math.max(0, maxLength - 1)) + "…";
    }

    /** The first maxLength characters. */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // Unlike ellipsize, nothing marks where the text was cut.
        return text.substring(0, maxLength);
    }

    public static boolean matches(String text, String regex) {
        // String.matches must match the whole text, not just a part of it.
        return text != null && text.matches(regex);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** Index of the n-th (1-based) occurrence of part in text, -1 when there are fewer. */
    public static int indexOfFrom(String text, String part, int n) {
        int index = -1;
        for (int i = 0; i < n; i++) {
            // Searching from index + 1 lets matches overlap: "aaa", "aa", n 2 finds 0 and then 1.
            // With "a,b,c", "," and n 2 the result is 3. An n of 0 or less returns -1 without
            // searching.
            index = text.indexOf(part, index + 1);
            if (index < 0) {
                return -1;
            }
        }
        return index;
    }

    /** "13812345678" → "138****5678"; other text is kept. */
    public static String maskPhone(String phone) {
        // Text shorter than 7 characters stays as it is. At exactly 7 the kept parts overlap, so
        // "1234567" becomes "123****4567".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    public static String formatLoginSn(String account) {
        // An account matching EMAIL is masked as an e-mail; anything else, including null, goes
        // through maskPhone.
        return isEmail(account) ? maskEmail(account) : maskPhone(account);
    }

    public static String formatAccount(String account) {
        return formatLoginSn(account);
    }

    /** "alice@mail.com" → "a***@mail.com". */
    public static String maskEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        // No '@' (-1) or an '@' as the first character (0) leaves the text unmasked. Otherwise
        // everything from the second character up to the first '@' is hidden.
        if (at <= 0) {
            return email;
        }
        return email.charAt(0) + "***" + email.substring(at);
    }

    public static String formatEmail(String email) {
        return maskEmail(email);
    }

    /** Every character but the last shown as "*" ("张三丰" → "**丰"). */
    public static String maskName(String name) {
        if (name == null || name.length() <= 1) {
            return name;
        }
        StringBuilder masked = new StringBuilder();
        // One '*' per hidden character, so the mask is as long as the hidden part of the name.
        for (int i = 0; i < name.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }

    /** The first and last keep characters shown, the middle as "*". */
    public static String maskMiddle(String text, int keep) {
        // Text of 2*keep characters or fewer is returned whole, since nothing would be left to
        // hide. With keep 3, "abcdefgh" becomes "abc**fgh".
        if (text == null || text.length() <= keep * 2) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, keep));
        for (int i = keep; i < text.length() - keep; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - keep)).toString();
    }

    /** A card number as "**** **** **** 1234". */
    public static String maskAll(String number) {
        return "**** **** **** " + getCardTail(number);
    }

    /** The last four digits of a card number ("" for none). */
    public static String getCardTail(String number) {
        if (number == null) {
            return "";
        }
        // Takes the last four characters, digits or not: "123" gives "123" and null gives "", so
        // maskAll(null) is "**** **** **** ".
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    public static String cardTail(String number) {
        return getCardTail(number);
    }

    public static String getTailNumber(String number) {
        return getCardTail(number);
    }

    /** "尾号1234". */
    public static String formatCardNumber(String number) {
        return "尾号" + getCardTail(number);
    }

    public static String maskNumber(String number) {
        return formatCardNumber(number);
    }

    /** Remarks are kept to 50 characters without line breaks. */
    public static String formatRemark(String remark) {
        if (remark == null) {
            return null;
        }
        // Runs of CR/LF collapse to one space before trimming, and the text is then cut to 50
        // characters: "a\r\n\nb" becomes "a b".
        return truncate(remark.replaceAll("[\\r\\n]+", " ").trim(), 50);
    }

    public static boolean isAllDigits(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean isAllLetters(String text) {
        return text != null && text.matches("[A-Za-z]+");
    }

    /** Every character the same ("111111"). */
    public static boolean isRepeatedDigits(String text) {
        // The backreference requires the first digit to repeat through the end, so "1" alone and
        // "112" both fail.
        return text != null && text.length() > 1 && text.matches("(\\d)\\1+");
    }

    /** Digits that rise or fall by one each step ("123456", "654321"). */
    public static boolean isContinuousDigits(String text) {
        if (!isAllDigits(text) || text.length() < 2) {
            return false;
        }
        // Subtracting chars gives the digit difference, so "3210" has step -1 at every position.
        // There is no wrap-around: "890" fails at '9' to '0' (-9).
        int step = text.charAt(1) - text.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < text.length(); i++) {
            if (text.charAt(i) - text.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSamePassword(String oldPassword, String newPassword) {
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(oldPassword, newPassword);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** A CJK or full-width character, which takes two columns. */
    public static boolean isWideChar(char c) {
        // Only these four Unicode blocks count as wide; any other character counts as one column.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /** The file name of a path or url, without its query. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        String clean = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        return clean.substring(clean.lastIndexOf('/') + 1);
    }

    /** The MIME type that the path's extension names ("image/jpeg"), or "" when unknown. */
    public static String toUrl(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // The extension is lower-cased before the lookup, so "PHOTO.JPG" maps the same as ".jpg".
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }

    /** The url with the query parameter key removed, or the value of that parameter when it holds a url. */
    public static String resolveUrl(String url, String key) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String inner = uri.isOpaque() ? null : uri.getQueryParameter(key);
        return TextUtils.isEmpty(inner) ? url : inner;
    }

    public static String buildUrl(String url, String key) {
        return resolveUrl(url, key);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // A null array counts as empty, so concat(null, null) is a new empty array.
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** The bytes in hex, space separated. */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            if (text.length() > 0) {
                text.append(' ');
            }
            // %02X adds 256 to a negative byte, so {0x01, -1} becomes "01 FF".
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    /** The file's MD5 in lower-case hex, or null when it cannot be read. */
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB chunks, so a large file is never held in memory at once.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each digest byte becomes two lower-case hex digits, giving 32 characters for
                // MD5's 16 bytes.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Phone entry as "138 1234 5678": digits only, spaces after the 3rd and 7th digit. */
    public static void formatPhoneInput(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 is 11 digits plus the two spaces this watcher inserts.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        editText.addTextChangedListener(new TextWatcher() {
            // Set while this watcher rewrites the text, because s.replace fires afterTextChanged
            // again.
            boolean editing;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) {
                    return;
                }
                // All non-digits, including spaces added earlier, are dropped and the grouping is
                // rebuilt from scratch: "13812345678" becomes "138 1234 5678".
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // The text is replaced only when the grouping differs, so a value already
                // formatted is left as it is.
                if (!formatted.toString().equals(s.toString())) {
                    editing = true;
                    s.replace(0, s.length(), formatted);
                    editing = false;
                }
            }
        });
    }

    public static String join(List<?> parts, char separator) {
        StringBuilder text = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                // The separator goes in only once something has been written, so an empty first
                // element swallows it: ["", "a"] with ',' gives "a". Null elements append "null",
                // and a null list gives "".
                if (text.length() > 0) {
                    text.append(separator);
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
