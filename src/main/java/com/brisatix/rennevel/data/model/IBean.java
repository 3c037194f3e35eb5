package com.brisatix.rennevel.data.model;

import java.io.Serializable;

/**
 * Marks a data model that is read from or written to JSON; models are also kept serialized in
 * the caches (e.g. the account book's store).
 */
public interface IBean extends Serializable {
}
