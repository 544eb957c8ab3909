/*
 * Checks that LoginFlow.login reports a refused risk check through the listener's onError and
 * leaves the flow logged out.
 */
package auth.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Test
    public void refusedRiskCheckReachesTheListenerAsAnError() {
        Context context = RuntimeEnvironment.getApplication();
        // SdkConfig's app ids are not loaded (their keys are hidden): the risk check refuses
        final List<String> answers = new ArrayList<>();
        // A fresh flow, so isLoggedIn reflects only this attempt.
        LoginFlow flow = new LoginFlow();
        flow.login(context, new LoginProvider.LoginListener() {
            @Override
            public void onSuccess(String accessToken) {
                answers.add("token " + accessToken);
            }

            @Override
            public void onError(String message) {
                answers.add(message);
            }
        });
        // Exactly one callback, delivered before login returns, because the looper is never idled.
        // Its message contains 400.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("400"));
        // A failed attempt must not leave the flow logged in.
        assertFalse(flow.isLoggedIn());
    }
}
