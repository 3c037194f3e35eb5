/*
 * Groups item holders as ContextProvider types, adding no members.
 */
package ui.holder;

import app.ui.loading.ContextProvider;

public interface ItemHolderContract extends ContextProvider {
}
