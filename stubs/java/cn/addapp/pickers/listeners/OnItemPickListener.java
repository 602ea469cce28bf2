/*
 * Stand-in for cn.addapp.pickers (AndroidPicker, not served by any registry reachable here): the
 * callback that gets the item picked in a SinglePicker.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
