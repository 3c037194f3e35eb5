/*
 * Four states a date entry can be in, from uninitialized to complete.
 */
package com.brisatix.rennevel.ui.accountbook.date;

public enum DateItemState {
    UNINITIALIZED,
    EMPTY,
    MORE,
    COMPLETE;
}
