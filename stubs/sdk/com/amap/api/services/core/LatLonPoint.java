package com.amap.api.services.core;

/**
 * Stand-in for AMap search's point (the AMap services SDK is not served): a latitude and a
 * longitude.
 */
public class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
