/*
 * Collects configuration for AppInfo.init. Each chained setter stores one value and returns the
 * same builder. create fills only the product and channel ids, and the other fields stay null
 * until they are set. The protected getters let AppInfo, in the same package, read the values
 * back. Nothing is validated here; empty or placeholder values are handled later in init.
 */
package com.base.log.appinfo;

import com.base.Trackable;

public class AppInfoBuilder implements Trackable {
	private String productId;
	private String channelId;
	private String userAgent;
	private String logUrl;
	private String reportUrl;
	private String baseUrl;
	private String masterKey;

	/**
	 * Package-private, so code outside the package builds instances through create.
	 */
	AppInfoBuilder(String productId, String channelId) {
		this.productId = productId;
		this.channelId = channelId;
	}

	public static AppInfoBuilder create(String productId, String channelId) {
		return new AppInfoBuilder(productId, channelId);
	}


	protected String getChannelId() {
		return channelId;
	}

	protected String getMasterKey() {
		return masterKey;
	}

	protected String getProductId() {
		return productId;
	}

	protected String getReportUrl() {
		return reportUrl;
	}

	protected String getBaseUrl() {
		return baseUrl;
	}

	protected String getUserAgent() {
		return userAgent;
	}

	protected String getLogUrl() {
		return logUrl;
	}

	public AppInfoBuilder setMasterKey(String masterKey) {
		this.masterKey = masterKey;
		return this;
	}
	/**
	 * Overwrites the id given to create. The last call wins.
	 */
	public AppInfoBuilder setChannelId(String channelId) {
		this.channelId = channelId;
		return this;
	}

	public AppInfoBuilder setUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	public AppInfoBuilder setProductId(String productId) {
		this.productId = productId;
		return this;
	}

	public AppInfoBuilder setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
		return this;
	}

	public AppInfoBuilder setLogUrl(String logUrl) {
		this.logUrl = logUrl;
		return this;
	}

	public AppInfoBuilder setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
		return this;
	}
}
