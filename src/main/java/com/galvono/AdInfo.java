/*
 * Keeps one provider's state for an ad placement. The constructor reads the provider name and an
 * array of instance configs from JSON, storing each config both in a label-keyed map and in an
 * ordered list. Callers then update status, retry time, show time and selected instance id through
 * the setters. isRetryDue weighs status against retryAfter, and getSelectedPrice looks the
 * selected id up in the map.
 */
package com.galvono;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.util.strings.HexXorCipher;

public class AdInfo {
	private int priority;
	private String location = HexXorCipher.decrypt("");
	private long retryAfter=0;
	private long lastShowTime = 0;
	private long loadTime;
	private String selectedInstanceId;
	public static final long DEFAULT_TIMEOUT = 1000*10;
	private String providerName = HexXorCipher.decrypt("");
	private JDAdStatus status;
	/**
	 * Keyed by label, so a duplicate label replaces the earlier map entry while instanceList keeps
	 * both.
	 */
	private HashMap<String,ResponseConfig> instances;
	private ArrayList<ResponseConfig> instanceList;
	public AdInfo(JSONObject jsonObject, String location, int priority, long loadTime, JDAdStatus status, long retryAfter) throws JSONException {
		// Read outside the try below, so a missing provider name makes the constructor throw
		// JSONException to its caller.
		this.providerName = jsonObject.getString(HexXorCipher.decrypt(""));
		this.priority = priority;
		this.location = location;
		this.loadTime = loadTime;
		this.retryAfter = retryAfter;
		this.status = status;
		instances = new HashMap<String, ResponseConfig>();
		instanceList = new ArrayList<ResponseConfig>();
		try{
			JSONArray instances = jsonObject.getJSONArray(HexXorCipher.decrypt(""));
			for (int i=0;i < instances.length();i++){
				JSONObject curObject = instances.getJSONObject(i);
				ResponseConfig responseConfig = new ResponseConfig(curObject);
				this.instances.put(responseConfig.getLabel(), responseConfig);
				this.instanceList.add(responseConfig);
			}
		}catch (Exception e){
			AdEventTracker.logError(e.toString());
		}
	}
	public long getRetryAfter() {
		return retryAfter;
	}
	public String getPlacement() {
		return this.location;
	}
	/**
	 * Returns the live map rather than a copy, so caller changes show up here.
	 */
	public HashMap<String,ResponseConfig> getInstances() {
		return instances;
	}
	public void setRetryAfter(long retryAfter) {
		this.retryAfter = retryAfter;
	}

	public long getLoadTime() {
		return loadTime;
	}

	/**
	 * Returns sentinels instead of throwing: -1.0 with no selected id, 0.01 when the id is not in
	 * the map, -3.0 on any exception, otherwise that instance's ratio.
	 */
	public double getSelectedPrice(){
		try{
			if (this.selectedInstanceId==null || this.selectedInstanceId.length()==0)
				return -1.0;
			if (this.instances==null || this.instances.size()<=0 || !this.instances.containsKey(this.selectedInstanceId))
				return 0.01;
			return this.instances.get(this.selectedInstanceId).getRatio();
		}catch (Exception e){
			return -3.0;
		}
		//if we cant extract, dont blow up
		
	}
	public void setLastShowTime(long showTime){
		this.lastShowTime = showTime;
	}
	public String getProviderName(){
		return providerName;
	}
	public String describe(){
		return String.format(HexXorCipher.decrypt(""),priority, providerName, location, status.toString().replace(HexXorCipher.decrypt(""), HexXorCipher.decrypt("")));
	}
	public void setStatus(JDAdStatus status) {
		this.status = status;
	}

	public void setSelectedInstanceId(
			String selectedInstanceId) {
		this.selectedInstanceId = selectedInstanceId;
	}
	/**
	 * Idle and close-add are due at once. Load-fail and playback-error are due only when now is
	 * strictly past retryAfter: with retryAfter 5000, now 5000 gives false and 5001 gives true.
	 * Every other status, including null, gives false.
	 */
	public boolean isRetryDue(long now){
		try{
			if (status != JDAdStatus.AD_STATUS_IDLE){
				if (status == JDAdStatus.AD_STATUS_CLOSE_ADD)
					return true;
				if (status == JDAdStatus.AD_STATUS_LOAD_FAIL || status == JDAdStatus.AD_STATUS_PLAYBACK_ERROR){
					if (now > this.retryAfter){
						return true;
					}
					return false;
				}
				return false;
			}
		}catch (Exception e){
			AdEventTracker.logError(HexXorCipher.decrypt(""));
			return false;
		}
		return true;
	}
	public long getLastShowTime(){
		return this.lastShowTime;
	}
	public JDAdStatus getStatus(){
		return status;
	}
	public ArrayList<ResponseConfig> getInstanceList() {
		return instanceList;
	}
	public int getPriority(){
		return priority;
	}

}
