package app.collection;

import collections.CollectionUtils2;

/** The empty checks of CollectionUtils2 under the name that these callers use. */
public class CollectionUtils extends CollectionUtils2 {
}
