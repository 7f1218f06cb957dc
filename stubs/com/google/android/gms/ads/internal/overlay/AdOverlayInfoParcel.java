package com.google.android.gms.ads.internal.overlay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ad SDK: what an ad overlay is opened with. It carries nothing, as no ad is
 * served.
 */
public final class AdOverlayInfoParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
