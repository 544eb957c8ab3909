/*
 * Base of the request types: it binds itself to a requester, loads or builds a PermissionState,
 * and runs through start or execute. start drops a repeat of the same request code within one
 * second, using static fields shared by every instance. It then calls doRequest unless the
 * permissions are already held or checkRequestCode rejects the code. execute skips that throttle
 * and serves the legacy follow-up requests. Exceptions in either path are logged and swallowed, so
 * the callback may then never be called.
 */
package app.permission.dialog.request;

import android.content.Context;

import com.base.util.Logger;
import com.util.strings.HexXorCipher;

import app.permission.PermissionDialog;
import app.permission.PermissionState;
import app.permission.PermissionUtil;
import app.permission.callback.CancelCallback;
import app.permission.callback.PermissionCallback;
import app.permission.callback.Requester;
import app.permission.dialog.DirectRequester;

public abstract class PermissionRequest
{
  /**
   * Static, so the throttle is shared across every request instance; -1 means no request has
   * started yet.
   */
  private static long lastRequestCode = -1L;
  public static int requestCount;
  private static long lastRequestTime = -1L;
  private String[] permissions;
  protected Requester requester;
  private int requestCode;
  private PermissionState state;

  public PermissionRequest(Requester requester, int requestCode, String[] permissions)
  {
    this.permissions = permissions;
    this.requester = requester;
    // Registers with the requester at construction, so a requester serves whichever request was
    // last built with it.
    requester.setRequest(this);
    this.requestCode = requestCode;
    state = PermissionUtil.getSavedState();
    // A saved state is reused only when its request code matches; for example, saved code 2 and
    // new code 3 produce a fresh state holding this request's permissions.
    if (state == null || (state != null && state.getRequestCode() != requestCode))
    {
      state = new PermissionState();
      state.setPermissions(permissions);
      boolean isNonDirectRequest = false;
      if (requester instanceof DirectRequester)
      {
      }
      else
      {
        // Only a DirectRequester starts with the rationale flag off; every other requester sets it
        // on.
        isNonDirectRequest = true;
      }
      state.setShouldShowRationale(isNonDirectRequest);
      state.setRequestCode(requestCode);
    }
  }

  public Requester getRequester()
  {
    return requester;
  }

  abstract void doRequest(Context context, PermissionCallback callback);

  public void execute(Context context, PermissionCallback callback)
  {
    try
    {
      // When every permission is already held, no requester runs and onDenied is reported
      // directly.
      if (PermissionUtil.hasAllPermissions(context, permissions))
      {
        callback.onDenied();
      }
      else
      {
        doRequest(context, callback);
      }
    }
    catch (Exception e)
    {
      Logger.logThrowable(e);
      e.getMessage();
      PermissionUtil.getStackTraceString(e);
    }
  }

  public String[] getPermissions()
  {
    return permissions;
  }

  public PermissionState getState()
  {
    return state;
  }

  public void start(final Context context, final PermissionCallback callback)
  {
    // Example: a second start with the same code 600 ms after the first returns without any
    // callback; after 1000 ms, or with a different code, it proceeds.
    long sinceLastRequest = System.currentTimeMillis() - lastRequestTime;
    Logger.logDebug(HexXorCipher.decrypt("") + sinceLastRequest);
    Logger.logDebug(HexXorCipher.decrypt("") + requestCode);
    Logger.logDebug(HexXorCipher.decrypt(""));
    // Ignore a repeated request with the same code within one second
    if (lastRequestTime != -1L && lastRequestCode == requestCode && sinceLastRequest < 1000L)
    {
      Logger.logDebug(HexXorCipher.decrypt(""));
      return;
    }
    Logger.logDebug(HexXorCipher.decrypt(""));
    // The time and code are recorded before the permission check, so even a request that ends at
    // once still throttles an identical one that follows.
    lastRequestTime = System.currentTimeMillis();
    lastRequestCode = requestCode;
    final boolean isCancelCallback = callback instanceof CancelCallback;
    PermissionCallback wrappedCallback = null;

    // The caller's callback is wrapped in an object of the same kind, so the requesters'
    // CancelCallback instanceof checks still see the cancel capability.
    if (isCancelCallback)
    {
      wrappedCallback = new CancelCallback()
      {
        @Override
        public void onCancel()
        {
          ((CancelCallback)callback).onCancel();
        }

        @Override
        public void onDenied()
        {
          callback.onDenied();
        }
      };
    }
    else
    {
      wrappedCallback = new PermissionCallback()
      {
        @Override
        public void onDenied()
        {
          callback.onDenied();
        }
      };
    }
    try
    {
      if (PermissionUtil.hasAllPermissions(context, permissions) || PermissionUtil
              .checkRequestCode(context, requestCode))
      {
        callback.onDenied();
      }
      else
      {
        // Resets PermissionDialog's shared pending counter before each new request reaches its
        // requester.
        PermissionDialog.pendingCount.set(0);
        doRequest(context, wrappedCallback);
      }
      return;
    }
    catch (Exception e)
    {
      Logger.logThrowable(e);
      e.getMessage();
      PermissionUtil.getStackTraceString(e);
    }
  }

  /** Keeps this request's state so that the request that follows the dialog carries on with it. */
  public void prepare()
  {
    PermissionUtil.setSavedState(state);
  }

  public void setState(PermissionState state)
  {
    this.state = state;
  }

  public int getRequestCode()
  {
    return requestCode;
  }
}
