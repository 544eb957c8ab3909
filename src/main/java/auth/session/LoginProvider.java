package auth.session;

import android.content.Context;

/** A way to sign the player in. */
public interface LoginProvider {
    void login(Context context, LoginListener listener);

    boolean isLoggedIn();

    interface LoginListener {
        void onSuccess(String accessToken);

        void onError(String message);
    }
}
