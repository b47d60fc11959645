/*
 * An android Location carrying address strings and a place name, each null until set. Unlike
 * AMap's fix it has no error code, so a failed fix shows only as missing fields.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (the AMap location SDK is not served): an android Location
 * with the address parts and the place of interest the app reads.
 */
public class AMapLocation extends Location {
    private String country, province, city, cityCode, district, street, streetNum, adCode, address, poiName;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getStreetNum() { return streetNum; }
    public void setNumber(String streetNum) { this.streetNum = streetNum; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPoiName() { return poiName; }
    public void setPoiName(String poiName) { this.poiName = poiName; }

    @Override
    public AMapLocation clone() {
        AMapLocation copy = new AMapLocation(this);
        copy.country = country; copy.province = province; copy.city = city; copy.cityCode = cityCode;
        copy.district = district; copy.street = street; copy.streetNum = streetNum; copy.adCode = adCode;
        copy.address = address; copy.poiName = poiName;
        return copy;
    }
}
