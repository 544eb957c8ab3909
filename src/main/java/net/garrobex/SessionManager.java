/*
 * Keeps one process-wide user session in static fields: requestConfig fills the user id, user data
 * map, task list and online parameters from the server's SyncData and sets initialized, which
 * every public reporting and exchange call checks first. Property reports first update the local
 * userData counters through applyRecord, then hand the events to ApiClient. exchangeTask submits a
 * reward claim and, on success, updates the matching task's status and deducts the order's target
 * amount locally. Results come back through the small callback interfaces at the end.
 */
package net.garrobex;

import remote.api.ApiClient;
import app.network.client.ResponseDispatcher;
import app.network.model.ExchangeOrder;
import app.network.model.ExchangeRecord;
import app.network.model.PropertyEvent;
import app.network.model.PropertyRecord;
import app.network.model.GameInfo;
import app.network.model.RewardClaim;
import app.network.model.SyncData;
import app.network.model.TaskRequest;

import com.util.strings.HexXorCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SessionManager {

    /**
     * Counters are stored as Long values; applyRecord rejects any key whose value is not a Long.
     */
    private static Map<String, Object> userData;
    private static List<Map<String, Object>> tasks;
    private static long userId;
    private static boolean initialized;
    /**
     * Starts as an empty map so getOnlineParams returns a map before requestConfig succeeds; a
     * successful requestConfig replaces it with the server's map.
     */
    private static Map<String, Object> onlineParams = new HashMap<>();

    /**
     * These getters return the live static objects, so a caller that mutates them changes the
     * session state itself.
     */
    public static Map<String, Object> getUserData() { return userData; }
    public static List<Map<String, Object>> getTasks() { return tasks; }
    public static long getUserId() { return userId; }
    public static Map<String, Object> getOnlineParams() { return onlineParams; }
    public static boolean isInitialized() { return initialized; }

    /**
     * Sends one event with change set, so the value is added to the local counter before sending.
     * Example: counter 100, value 5 gives 105 locally and a record with currentValue 100. No
     * callback is passed, so failures go unreported.
     */
    public static void reportValue(String eventId, long value) {
        if (!initialized) return;
        PropertyEvent event = new PropertyEvent();
        event.event = eventId;
        event.propertyKey = HexXorCipher.decrypt("");
        event.propertyValue = value;
        submitRecord(event,true, null);
    }

    /**
     * Builds two events for the same eventId under two keys: the first adds 1 and the second adds
     * value. Example: value 30 bumps one counter by 1 and the other by 30, both sent in one batch.
     */
    public static void reportCounters(String eventId, long value) {
        if (!initialized) return;
        PropertyEvent countEvent = new PropertyEvent();
        countEvent.event = eventId;
        countEvent.propertyKey = HexXorCipher.decrypt("");
        countEvent.propertyValue = 1L;

        PropertyEvent valueEvent = new PropertyEvent();
        valueEvent.event = eventId;
        valueEvent.propertyKey = HexXorCipher.decrypt("");
        valueEvent.propertyValue = value;

        ArrayList<PropertyEvent> list = new ArrayList<>();
        list.add(countEvent);
        list.add(valueEvent);
        submitBatch(list,true);
    }


    /**
     * The caller's list is modified in place: records that fail applyRecord are removed before the
     * remaining ones are sent.
     */
    public static void submitBatch(ArrayList<PropertyEvent> events, boolean change) {
        if (!initialized || events == null || events.size() == 0) return;

        // Records that cannot be applied to the user data are dropped before sending.
        for (Iterator<PropertyEvent> iterator = events.iterator(); iterator.hasNext(); ) {
            PropertyEvent record = iterator.next();
            try {
                applyRecord(record, change);
            } catch (Exception e) {
                // Iterator.remove keeps the loop valid while deleting; removing through the list
                // itself would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        // A null listener is passed, so the outcome of the queue request never reaches the caller.
        ApiClient.getInstance().updatePropertyQueue(events, null);
    }


    // Stores the current value on the record and, if change is set, adds the record's value to it.
    private static void applyRecord(PropertyEvent record, boolean change) throws Exception {
        if (userData == null) throw new Exception(HexXorCipher.decrypt(""));
        Object currentObj = getUserData().get(record.propertyKey);
        // instanceof is false for null and for non-Long numbers, so a missing key or an Integer
        // value throws, with the key appended to the message.
        if (!(currentObj instanceof Long)) throw new Exception(HexXorCipher.decrypt("") + record.propertyKey);
        Long current = (Long) currentObj;
        // The record carries the value from before the change next to the delta in propertyValue.
        // Example: current 100, propertyValue 5 gives currentValue 100 and a stored value of 105.
        record.currentValue = current;
        if (change) {
            long newValue = current + record.propertyValue;
            userData.put(record.propertyKey, newValue);
        }
    }

    /**
     * The local counter is updated before the request and is not rolled back if the request later
     * fails; the callback may be null.
     */
    public static void submitRecord(final PropertyEvent event, final boolean change, final CompletionCallback callback) {
        if (!initialized) {
            if (callback != null) callback.onError(new Throwable(HexXorCipher.decrypt("")));
            return;
        }

        try {
            applyRecord(event, change);
            ApiClient.getInstance().updateProperty(event, new ResponseDispatcher.ResponseListener<PropertyRecord>() {
                @Override
                public void onResponse(ResponseDispatcher.ApiError error, PropertyRecord result) {
                    if (callback != null) {
                        // A server-reported ApiError becomes a Throwable carrying the error's
                        // toString text.
                        if (error != null) callback.onError(new Throwable(error.toString()));
                        else callback.onSuccess();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (callback != null) callback.onError(t);
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onError(e);
        }
    }

    /**
     * Does not check initialized, so calling it again overwrites all session state on success; on
     * any error the existing state stays as it was.
     */
    public static void requestConfig(GameInfo req, final InitCallback callback) {
        ApiClient.getInstance().initDevice(req, new ResponseDispatcher.ResponseListener<SyncData>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError apiError, SyncData result) {
                if (apiError != null) {
                    if (callback != null)
                        callback.onError(new Throwable(apiError.toString()));
                } else {
                    initialized = true;
                    userId = result.getUserId();
                    userData = result.userInfo;
                    tasks = result.tasks;
                    onlineParams = result.onlineParams;
                    if (callback != null) callback.onSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    /**
     * Passes the server's list of exchange records through unchanged on success.
     */
    public static void fetchHistory(String taskId, final ResultCallback<List<ExchangeRecord>> callback) {
        if (!initialized) {
            if (callback != null) callback.onError(new Throwable(HexXorCipher.decrypt("")));
            return;
        }

        TaskRequest req = new TaskRequest();
        req.taskId = taskId;
        ApiClient.getInstance().exchangeTasks(req, new ResponseDispatcher.ResponseListener<List<ExchangeRecord>>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError error, List<ExchangeRecord> result) {
                if (error != null) {
                    if (callback != null) callback.onError(new Throwable(error.toString()));
                } else {
                    if (callback != null) callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    /**
     * rewardAmount is set from the user data entry under a decoded key only when that entry is a
     * Long; otherwise the request keeps its default.
     */
    public static void exchangeTask(String taskId, String ppAccount, String captcha, final VoidCallback callback) {
        if (!initialized) {
            if (callback != null) callback.onError(new Throwable(HexXorCipher.decrypt("")));
            return;
        }

        RewardClaim req = new RewardClaim();
        req.taskId = taskId;
        req.ppAccount = ppAccount;
        req.captcha = captcha;
        Object totalObj = getUserData().get(HexXorCipher.decrypt(""));
        if (totalObj instanceof Long) {
            req.rewardAmount = (Long) totalObj;
        }

        ApiClient.getInstance().exchangeTask(req, new ResponseDispatcher.ResponseListener<ExchangeOrder>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError error, ExchangeOrder result) {
                // VoidCallback keeps failures apart: server-reported errors go to onFailure with
                // the ApiError, transport errors go to onError.
                if (error != null) {
                    if (callback != null) callback.onFailure(error);
                } else {
                    // A null order counts as success and leaves the tasks and user data unchanged.
                    if (result == null) {
                        if (callback != null) callback.onSuccess();
                        return;
                    }
                    // Writes exchangeStatus into the first task row whose id field equals the
                    // order's taskId; if no row matches, the tasks stay as they were.
                    for (Map<String, Object> row : tasks) {
                        if (row == null) continue;
                        if (result.taskId != null && result.taskId.equals(row.get(HexXorCipher.decrypt("")))) {
                            row.put(HexXorCipher.decrypt(""), result.exchangeStatus);
                            break;
                        }
                    }

                    // Deducts the order's targetAmount, not the rewardAmount that was sent.
                    // Example: a balance of 500 and a targetAmount of 200 leave 300.
                    Object curObj = getUserData().get(HexXorCipher.decrypt(""));
                    if (curObj instanceof Long && userData != null) {
                        userData.put(HexXorCipher.decrypt(""), ((Long) curObj) - result.targetAmount);
                    }

                    if (callback != null) callback.onSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) callback.onError(t);
            }
        });
    }

    /**
     * Used by submitRecord to report completion without a result.
     */
    public interface CompletionCallback {
        void onSuccess();
        void onError(Throwable t);
    }

    /**
     * Used by exchangeTask: onFailure gets server errors, onError gets the uninitialized case and
     * transport errors.
     */
    public interface VoidCallback {
        void onSuccess();
        void onError(Throwable t);
        void onFailure(ResponseDispatcher.ApiError error);
    }

    /**
     * Used by fetchHistory to deliver the typed result on success.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);
        void onError(Throwable t);
    }

    /**
     * Used by requestConfig; onSuccess fires only after the session fields are filled.
     */
    public interface InitCallback {
        void onSuccess();
        void onError(Throwable t);
    }

}
