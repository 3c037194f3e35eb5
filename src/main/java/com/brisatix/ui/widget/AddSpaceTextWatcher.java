/*
 * Regroups the digits of an EditText with spaces after every change. beforeTextChanged remembers
 * where a single space is being deleted. For the bank card and phone types, afterTextChanged then
 * also removes the character before that space, strips all spaces, regroups and writes the result
 * back, with formatting set so the change this write fires is ignored.
 */
package com.brisatix.ui.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed into an EditText with spaces as it is typed: a bank card number in blocks
 * of four, a phone number as 3-4-4. The text (spaces included) is kept to maxLength characters.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        DEFAULT_TYPE, BANK_CARD_NUMBER_TYPE, MOBILE_PHONE_NUMBER_TYPE
    }

    public final EditText editText;
    public SpaceType spaceType = SpaceType.DEFAULT_TYPE;
    public boolean formatting;
    private int deletedSpaceAt = -1;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        // Replaces any filters already set, and the limit counts the spaces too.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    /** The text without its spaces. */
    public String getTextNotSpace() {
        return editText.getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletedSpaceAt = count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || spaceType == SpaceType.DEFAULT_TYPE) {
            return;
        }
        String text = s.toString();
        // Deleting a space takes the digit before it: removing the space at 4 from "1234 5678"
        // leaves "12345678", then "1235678", shown as "1235 678"; without this the space would
        // come straight back.
        if (deletedSpaceAt > 0 && deletedSpaceAt <= text.length()) {
            text = text.substring(0, deletedSpaceAt - 1) + text.substring(deletedSpaceAt);
        }
        deletedSpaceAt = -1;
        String plain = text.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // Bank cards get a space before index 4, 8, 12 and so on, and phones before 3 and 7,
            // so "12345678901" becomes "123 4567 8901".
            boolean gap = spaceType == SpaceType.BANK_CARD_NUMBER_TYPE ? i > 0 && i % 4 == 0 : i == 3 || i == 7;
            if (gap) {
                grouped.append(' ');
            }
            grouped.append(plain.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
    }
}
