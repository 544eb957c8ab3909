/*
 * Receives the outcome of PermissionHelper.requestPermissions, with onGranted getting a list of
 * permission strings.
 */
package app.permission.callback;

import java.util.List;

public abstract interface ResultListener
{
  public abstract void onDenied();
  
  public abstract void onGranted(List<String> permissions);
}
