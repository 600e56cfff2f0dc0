// Stands in for the AMap location SDK (com.amap.api.location.AMapLocation): a position with the
// address and city the stand-in client knows, plus an error code (0 = located).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String address;
    private String city;

    public AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(AMapLocation other) {
        super(other);
        errorCode = other.errorCode;
        errorInfo = other.errorInfo;
        address = other.address;
        city = other.city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
