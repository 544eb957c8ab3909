/*
 * Declares the single outcome callback that the requesters and requests in this flow report
 * through.
 */
package app.permission.callback;

public abstract interface PermissionCallback
{
  public abstract void onDenied();
}
