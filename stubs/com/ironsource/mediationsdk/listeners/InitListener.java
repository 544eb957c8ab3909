// Stand-in for the ironSource SDK's init listener (the SDK is not rebuilt); nothing here calls it.
package com.ironsource.mediationsdk.listeners;

public interface InitListener {
}
