/*
 * A request type whose state starts marked all-granted and which hands execution to its
 * requester's handleRequest; BaseRequester shows the shared dialog for this type even when the
 * rationale check fails.
 */
package app.permission.dialog.request;

import android.content.Context;

import app.permission.callback.PermissionCallback;
import app.permission.callback.Requester;

public class DialogRequest extends PermissionRequest
{
  public DialogRequest(Requester requester, int requestCode, String[] permissions)
  {
    super(requester, requestCode, permissions);
    getState().setAllGranted(true);
  }

  @Override
  void doRequest(Context context, PermissionCallback callback)
  {
    requester.handleRequest(context, callback);
  }
}
