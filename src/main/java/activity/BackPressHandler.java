/*
 * Declares the single callback that a dialog fragment runs when Back is pressed.
 */
package activity;

public interface BackPressHandler {
    void handleBack();
}
