/*
 * Extends the permission callback with onCancel, which the dialog's negative button calls instead
 * of onDenied.
 */
package app.permission.callback;

public abstract interface CancelCallback
  extends PermissionCallback
{
  public abstract void onCancel();
}
