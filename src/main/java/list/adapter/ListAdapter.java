/*
 * Contract for an adapter holding items of type T. It covers reads, positional and item-based
 * adds, inserts, removals, moves, replacements and whole-list swaps. It also has a default
 * getViewModule that returns null, so only adapters that have a presenter need to override it.
 */
package list.adapter;

import java.util.List;

public interface ListAdapter<T> {

  void notifyDataSetChanged();

  void addItem(T item);

  void removeItem(int position);

  void remove(T item);

  void addAll(List<T> items);

  void insertAll(int position, List<T> items);

  void removeRange(int positionStart, int itemCount);

  void set(int position, T item);

  void addToTop(T item);

  void prependAll(List<T> items);

  void replaceItem(T previousItem, T newItem);

  void removeAll(List<T> items);

  void replaceAll(List<T> models);

  void setItems(List<T> items);

  void insert(int position, T item);

  void moveItem(int oldPosition, int newPosition);

  T getValue(int position);

  int getItemCount();

  List<T> getItems();

  void clear();

  /** The presenter that the rows act through (their view module); none unless the adapter has one. */
  default presenter.AdapterPresenter<T> getViewModule() {
    return null;
  }
}
