/*
 * Single-method callback that receives the request code of a delivered result.
 */
package app.permission.dialogs;

public interface StorageCallback {
    void onResult(int requestCode);
}
