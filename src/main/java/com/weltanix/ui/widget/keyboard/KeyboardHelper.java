/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltanix.ui.widget.keyboard;

public class KeyboardHelper {
}
