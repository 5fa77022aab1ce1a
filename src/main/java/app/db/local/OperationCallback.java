/*
 * Reports an operation's outcome: success, or the exception it failed with.
 */
package app.db.local;

public interface OperationCallback {
    void onSuccess();

    void onFailure(Exception e);
}
