/*
 * A request type whose state starts marked not all-granted and which hands execution to its
 * requester's handleRequest; without a rationale it is denied unless its code is 4.
 */
package app.permission.dialog.request;

import android.content.Context;

import app.permission.callback.PermissionCallback;
import app.permission.callback.Requester;

public class ImmediateRequest extends PermissionRequest
{
  public ImmediateRequest(Requester requester, int requestCode, String[] permissions)
  {
    super(requester, requestCode, permissions);
    getState().setAllGranted(false);
  }

  @Override
  void doRequest(Context context, PermissionCallback callback)
  {
    requester.handleRequest(context, callback);
  }
}
