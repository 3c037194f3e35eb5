package com.brisatix.rennevel.pos.http.model;

/**
 * One entry of the order configuration answer (appEdgeBatchFindByName); its callers hand it on
 * whole, reading no field of it.
 */
public class OrderConfigRep {
}
