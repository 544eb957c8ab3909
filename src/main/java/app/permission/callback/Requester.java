/*
 * Defines the strategy a PermissionRequest hands its work to. The request registers itself through
 * setRequest and later calls handleRequest, which may in turn call request to show a dialog or
 * start the system prompt.
 */
package app.permission.callback;

import android.content.Context;

import app.permission.dialog.request.PermissionRequest;

public abstract interface Requester
{
  public abstract void handleRequest(Context context, PermissionCallback callback);
  
  public abstract void request(Context context, PermissionCallback callback);
  
  public abstract void setRequest(PermissionRequest request);
}
