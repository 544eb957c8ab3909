/*
 * Holds the request that a requester serves and routes handleRequest. When
 * PermissionUtil.shouldShowRationale passes, it runs the subclass's request; otherwise it either
 * shows the shared permission dialog or reports denial. setRequest must run before handleRequest,
 * as the PermissionRequest constructor does, or the request field is null.
 */
package app.permission.dialog;

import android.content.Context;

import app.permission.PermissionDialog;
import app.permission.PermissionUtil;
import app.permission.callback.PermissionCallback;
import app.permission.callback.Requester;
import app.permission.dialog.request.DialogRequest;
import app.permission.dialog.request.PermissionRequest;

public abstract class BaseRequester implements Requester
{
  public int mode = 1;

  private PermissionRequest request;

  @Override
  public void handleRequest(Context context, PermissionCallback callback)
  {
    if (PermissionUtil.shouldShowRationale(context))
      request(context, callback);
    else
    {
      int requestCode = request.getRequestCode();
      // Dialog-type requests, and any request with code 4, fall back to the shared dialog; for
      // example, an ImmediateRequest with code 3 goes straight to onDenied.
      if (request instanceof DialogRequest || requestCode == 4)
        PermissionDialog.showPermissionDialog(context, getRequest(), callback);
      else
        callback.onDenied();
    }
  }

  public PermissionRequest getRequest()
  {
    return request;
  }

  @Override
  public void setRequest(PermissionRequest request)
  {
    this.request = request;
  }
}
