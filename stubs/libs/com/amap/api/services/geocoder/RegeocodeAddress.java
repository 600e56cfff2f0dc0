// Stands in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
