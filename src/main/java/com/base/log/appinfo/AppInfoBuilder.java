package com.base.log.appinfo;

import com.base.Trackable;

public class AppInfoBuilder implements Trackable {
	private String appName;
	private String secret;
	private String appKey;
	private String userAgent;
	private String channel;
	private String baseUrl;
	private String appVersion;

	AppInfoBuilder(String appKey, String secret) {
		this.appName = appKey;
		this.secret = secret;
	}

	public static AppInfoBuilder create(String appKey, String secret) {
		return new AppInfoBuilder(appKey, secret);
	}


	protected String getSecret() {
		return secret;
	}

	protected String getAppVersion() {
		return appVersion;
	}

	protected String getAppName() {
		return appName;
	}

	protected String getChannel() {
		return channel;
	}

	protected String getBaseUrl() {
		return baseUrl;
	}

	protected String getAppKey() {
		return appKey;
	}

	protected String getUserAgent() {
		return userAgent;
	}

	public AppInfoBuilder setAppVersion(String appVersion) {
		this.appVersion = appVersion;
		return this;
	}
	public AppInfoBuilder setSecret(String secret) {
		this.secret = secret;
		return this;
	}

	public AppInfoBuilder setAppKey(String appKey) {
		this.appKey = appKey;
		return this;
	}

	public AppInfoBuilder setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public AppInfoBuilder setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public AppInfoBuilder setUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	public AppInfoBuilder setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
		return this;
	}
}
