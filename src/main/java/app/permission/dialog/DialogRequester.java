/*
 * Shows an in-app alert explaining the permissions before asking the system for them. The title
 * and message come from PermissionUtil, based on the permissions and the request code. The
 * positive button starts PermissionHelper.requestPermissions; for a DialogRequest, a grant leads
 * to a legacy request built from the same code and permissions. Both dialog variants consume key
 * events and cannot be cancelled, and request code 2 gets extra window handling.
 */
package app.permission.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.base.util.ResourceHelper;
import com.util.strings.HexXorCipher;

import java.util.List;

import app.permission.PermissionDialog;
import app.permission.PermissionHelper;
import app.permission.PermissionRequests;
import app.permission.PermissionUtil;
import app.permission.callback.CancelCallback;
import app.permission.callback.PermissionCallback;
import app.permission.callback.ResultListener;
import app.permission.dialog.request.DialogRequest;

public class DialogRequester extends BaseRequester
{
  @Override
  public void request(final Context context, final PermissionCallback callback)
  {
    // The request's type, not the requester's, picks which of the two dialog layouts below is
    // built.
    boolean isDialogRequest = getRequest() instanceof DialogRequest;
    final int requestCode = getRequest().getRequestCode();
    String title = PermissionUtil.getDialogTitle(context, getRequest().getPermissions());
    String message = PermissionUtil.getDialogMessage(context, requestCode);
    String positiveText = ResourceHelper.getStringResourceOrEmpty(context, HexXorCipher.decrypt(""));
    String negativeText = ResourceHelper.getStringResourceOrEmpty(context, HexXorCipher.decrypt(""));
    getRequest().getState();
    if (isDialogRequest)
    {
      // With setCancelable(false) and a key listener that returns true for every key, including
      // Back, only a button can close this dialog.
      AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(title).setMessage(message).setPositiveButton(positiveText, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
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
              // After the system prompt grants, the same code and permissions run again as a
              // legacy request; its execute checks the permissions afresh and reports to the
              // original callback.
              PermissionRequests.createLegacyRequest(context, requestCode, getRequest().getPermissions()).execute(context, callback);
            }
          });
        }
      }).setOnKeyListener(new DialogInterface.OnKeyListener()
      {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
          return true;
        }
      }).setCancelable(false);
      // PermissionUtil.hasNegativeButton decides per request code whether a negative button
      // exists; without one, the positive button is the only way out of the dialog.
      if (PermissionUtil.hasNegativeButton(requestCode))
      {
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            // A CancelCallback hears onCancel rather than onDenied, so the caller can tell a
            // refusal in this dialog apart from a denial by the system prompt.
            if (callback instanceof CancelCallback)
            {
              ((CancelCallback)callback).onCancel();
              return;
            }
            callback.onDenied();
          }
        });
      }
      Dialog notificationAlert = builder.create();
      notificationAlert.show();
      // For request code 2, the dialog's decor view is raised in front of its siblings after
      // show(), once the window has been attached.
      if (requestCode == 2)
      {
        notificationAlert.getWindow().getDecorView()
                .bringToFront();
      }
      PermissionUtil.makeDialogMultiLine(context, notificationAlert);
      if (requestCode == 2)
      {
        // Only code-2 dialogs from the DialogRequest branch are stored in
        // PermissionDialog.activeDialog; the other branch never stores its dialog.
        PermissionDialog.activeDialog = notificationAlert;
      }
    }
    else
    {
      // Non-dialog requests get a plain two-button alert; both buttons, and both outcomes of the
      // system prompt, end in callback.onDenied, with no legacy re-request.
      Dialog alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert).
              setTitle(title)
              .setMessage(message)
              .setPositiveButton(positiveText, new DialogInterface.OnClickListener()
              {
                @Override
                public void onClick(DialogInterface dialog, int
                        which)
                {
                  PermissionHelper.requestPermissions(context, getRequest().getPermissions(), new
                          ResultListener()
                          {
                            @Override
                            public void onDenied()
                            {
                              callback.onDenied();
                            }

                            @Override
                            public void onGranted(List<String> permissions)
                            {
                              callback.onDenied();
                            }
                          });
                }
              }).setNegativeButton(negativeText, new DialogInterface.OnClickListener()
              {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                  callback.onDenied();
                }
              }).setOnKeyListener(new DialogInterface.OnKeyListener()
              {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                  return true;
                }
              })
              .setCancelable(false)
              .create();
      alertDialog.show();
      if (requestCode == 2)
      {
        alertDialog.getWindow().getDecorView()
                .bringToFront();
      }
      PermissionUtil.makeDialogMultiLine(context, alertDialog);
    }
  }
}
