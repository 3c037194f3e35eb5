package com.brisatix.ui.layout;

import java.util.ArrayList;

/**
 * The modules of a page field, as the server lists them: a list of Module.Data.
 */
public class ModuleDataList extends ArrayList<Module.Data> {
}
