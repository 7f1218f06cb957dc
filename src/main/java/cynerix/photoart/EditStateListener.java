/*
 * A one-method callback for whatever tracks the sticker under edit.
 */
package cynerix.photoart;

public interface EditStateListener {
    /** Takes the current sticker out of edit. */
    void clearEdit();
}
