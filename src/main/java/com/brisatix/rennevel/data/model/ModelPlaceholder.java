/*
 * An empty final class with no fields or methods.
 */
package com.brisatix.rennevel.data.model;

public final class ModelPlaceholder {
}
