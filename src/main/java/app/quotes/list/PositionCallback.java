/*
 * Callback through which ImageAdapter reports the adapter position of a tapped row.
 */
package app.quotes.list;

public interface PositionCallback {
    void onPositionSelected(int position);
}
