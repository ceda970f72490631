/*
 * Callback that reports one selected value as a string.
 */
package app.city.callback;

public interface SelectCallback {
    void onItemSelected(String value);
}
