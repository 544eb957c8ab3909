/*
 * Skips the explanatory dialog and asks the system for the request's permissions at once. On a
 * grant, it saves the request's state through PermissionUtil.setSavedState and then runs a legacy
 * request with the same code and permissions, passing the original callback. A denial goes
 * straight to onDenied.
 */
package app.permission.dialog;

import android.content.Context;

import java.util.List;

import app.permission.PermissionHelper;
import app.permission.PermissionRequests;
import app.permission.PermissionState;
import app.permission.PermissionUtil;
import app.permission.callback.PermissionCallback;
import app.permission.callback.ResultListener;

public class DirectRequester extends BaseRequester
{
  @Override
  public void request(final Context context, final PermissionCallback callback)
  {
    // The state is read before the asynchronous prompt, so the grant handler saves the state
    // object this request held when it started.
    final PermissionState state = getRequest().getState();
    PermissionHelper.requestPermissions(context, getRequest().getPermissions(), new ResultListener()
    {
      @Override
      public void onDenied()
      {
        callback.onDenied();
      }

      @Override
      public void onGranted(List<String> permissions)
      {
        PermissionUtil.setSavedState(state);
        PermissionRequests.createLegacyRequest(context, getRequest().getRequestCode(), getRequest().getPermissions()).execute(context, callback);
      }
    });
  }
}
