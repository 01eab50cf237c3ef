/*
 * Extra listener that gets the same error message text on failure.
 */
package gmail.refinewang.listener;

public interface RequestErrorCallback {
    void requestError(String errorMsg);
}
