package ads.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named actions the game can call, and further registries asked in turn for the actions
 * this one does not hold.
 */
public class HandlerRegistry {
    private final Map<String, Action> actions = new HashMap<>();
    private final List<HandlerRegistry> handlers = new ArrayList<>();

    public HandlerRegistry addHandler(HandlerRegistry handler) {
        handlers.add(handler);
        return this;
    }

    public void register(String name, Action action) {
        actions.put(name, action);
    }

    /**
     * Runs {@code action} from this registry or the first added one that holds it; its answer,
     * or the error it threw, goes to {@code completion}.
     *
     * @param callbackId the caller's id for this call, -1 for none; handed on down the chain
     * @return false when no registry in the chain holds {@code action}
     */
    public boolean dispatch(String channel, String action, Map<String, Object> params, int callbackId, Completion completion) {
        Action handler = actions.get(action);
        if (handler == null) {
            for (HandlerRegistry registry : handlers) {
                if (registry.dispatch(channel, action, params, callbackId, completion)) {
                    return true;
                }
            }
            return false;
        }
        try {
            handler.execute(params, result -> completion.onComplete(null, result));
        } catch (Exception e) {
            completion.onComplete(new ActionError(e.toString()), null);
        }
        return true;
    }

    public interface Action {
        void execute(Map<String, Object> params, ResultCallback callback);
    }

    public interface ResultCallback {
        void onResponse(Object result);
    }

    public interface Completion {
        void onComplete(ActionError error, Object result);
    }

    /** The error an action ended with. */
    public static class ActionError {
        private final String detail;

        public ActionError(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }
    }
}
