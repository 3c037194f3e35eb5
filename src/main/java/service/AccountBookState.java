/*
 * Exposes an account book's enabled flag and two View visibility values.
 */
package service;

public interface AccountBookState {

    boolean isEnabled();

    int getDetailVisibility();

    int getShowVisibility();

}
