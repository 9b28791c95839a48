/*
 * Told by HeroSdk once the user has agreed to the privacy terms, either now or on an earlier
 * launch.
 */
package com.herosdk.listener;

public interface IProtocolListener {
    void onAgree();
}
