package com.brisatix.ui.layout;

import java.util.ArrayList;

/**
 * The modules of a field, as the server lists them.
 */
public class ModuleList extends ArrayList<Module> {
}
