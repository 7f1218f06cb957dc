package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ad SDK: the SDK's version information.
 */
public final class zzazh {
}
