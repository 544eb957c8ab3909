package com.ironsource.mediationsdk.listeners;

/**
 * This has a single abstract method, so it can be implemented with a lambda.
 */
public interface ProviderIdListener {
    /**
     * This callback method is called when an id arrives from the provider
     * @param token the given token
     */
    void onIdReceived(String token);
}
