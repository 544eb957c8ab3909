// Stand-in for the ironSource SDK's log listener (the SDK is not rebuilt); nothing here calls it.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
}
