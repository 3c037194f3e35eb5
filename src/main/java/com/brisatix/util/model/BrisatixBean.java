package com.brisatix.util.model;

import java.io.Serializable;

/**
 * Base of the JSON data models that are passed between pages and modules.
 */
public class BrisatixBean implements Serializable {
}
