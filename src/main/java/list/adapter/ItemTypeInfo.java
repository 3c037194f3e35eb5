/*
 * Pairs a view type number with the AdapterItem class that renders rows of that type.
 */
package list.adapter;

public interface ItemTypeInfo {

  int getViewType();

  Class<? extends AdapterItem> getItemClass();
}
