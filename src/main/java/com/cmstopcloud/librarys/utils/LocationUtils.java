/*
 * One shared instance requests a fresh fix on the main looper. Successful results are stored and
 * passed to the one registered listener, while failed ones are dropped.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * The device's location, asked for once per call to location() and kept for later readers.
 */
public class LocationUtils implements TencentLocationListener {
    private static LocationUtils instance;
    /**
     * Holds only one listener, and setting another replaces it.
     */
    private LocationChangedListener listener;
    /**
     * Null until the first successful fix; a later failure keeps the previous value.
     */
    private TencentLocation location;

    public interface LocationChangedListener {
        void locationChanged(TencentLocation location);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void setOnLocationChangedListener(LocationChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the location permission.
     */
    public void location(Context context) {
        // The result arrives in onLocationChanged on the main thread.
        TencentLocationManager.getInstance(context).requestSingleFreshLocation(TencentLocationRequest.create(), this, Looper.getMainLooper());
    }

    public TencentLocation getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // An error leaves both the stored location and the listener untouched.
        if (error != TencentLocation.ERROR_OK) {
            return;
        }
        this.location = location;
        if (listener != null) {
            listener.locationChanged(location);
        }
    }
}
