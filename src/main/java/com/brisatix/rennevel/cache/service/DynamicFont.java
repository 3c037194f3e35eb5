/*
 * Plain model with a dynamic-font switch and a font weight, and no methods.
 */
package com.brisatix.rennevel.cache.service;

public class DynamicFont {

    private boolean fontDynamical;

    private int fontWeight;

}
