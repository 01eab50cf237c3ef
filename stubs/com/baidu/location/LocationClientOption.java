// Stand-in for Baidu location LocationClientOption: the settings are kept and not used.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public String coorType;
    public int scanSpan, autoNotifyMinDistance;
    public boolean openGps, isIgnoreKillProcess, isIgnoreCacheException, enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
    }

    public void setLocationNotify(boolean notify) {
    }
}
