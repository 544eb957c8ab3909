/*
 * Gson model carrying only a task id, under the JSON key "taskId".
 */
package app.network.model;

public class TaskRequest {
    @com.google.gson.annotations.SerializedName("taskId")
    public String taskId;

}
