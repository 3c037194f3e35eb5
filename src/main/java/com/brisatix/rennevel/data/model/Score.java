package com.brisatix.rennevel.data.model;


/**
 * The points (score) switch (no fields read yet).
 */
public class Score implements IBean {

}
