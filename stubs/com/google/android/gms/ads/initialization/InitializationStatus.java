// Stand-in for the Google Mobile Ads SDK's initialisation status, which can't be had here.
package com.google.android.gms.ads.initialization;

/**
 * Has no adapter status map, unlike the SDK's InitializationStatus.
 */
public interface InitializationStatus {
}
