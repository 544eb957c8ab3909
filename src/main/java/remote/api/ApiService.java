/*
 * Declares the POST endpoints the client calls, each with a @Body params object except
 * refreshToken, which takes none. Every method returns a NewCaller typed by its params and
 * response, which lets ApiClient attach retry policies and re-send a call with changed params.
 */
package remote.api;

import app.network.model.ApiResponse;
import app.network.model.ExchangeOrder;
import app.network.model.ExchangeRecord;
import app.network.model.GameInfo;
import app.network.model.PropertyEvent;
import app.network.model.PropertyRecord;
import app.network.model.RewardClaim;
import app.network.model.SyncData;
import app.network.model.TaskRequest;

import bjdh.mhVk.ugnI.oRJf.network.impl.NewCaller;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ApiService {
	/** 刷新 Token */
	@POST("sys/refreshToken")
	NewCaller<Object, ApiResponse> refreshToken();

	/** 拉取初始化数据 */
	@POST("sys/android_init")
	NewCaller<GameInfo, ApiResponse<SyncData>> initDevice(@Body GameInfo params);

	/** 任务兑换 */
	@POST("task/exchange")
	NewCaller<RewardClaim, ApiResponse<ExchangeOrder>> exchangeTask(@Body RewardClaim params);

	/** 批量任务兑换 */
	@POST("task/exchanges")
	NewCaller<TaskRequest, ApiResponse<List<ExchangeRecord>>> exchangeTasks(@Body TaskRequest params);

	/** 属性变化上报 */
	@POST("property/update")
	NewCaller<PropertyEvent, ApiResponse<PropertyRecord>> updateProperty(@Body PropertyEvent params);
}
