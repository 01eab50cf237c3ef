// Stand-in for Baidu location BDLocation.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude, altitude;

    public BDLocation(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
