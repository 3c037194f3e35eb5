package com.brisatix.ui.layout;

import java.util.ArrayList;

/**
 * The fields of a page, as the server lists them.
 */
public class FieldList extends ArrayList<Field> {
}
