/*
 * Plain fields filled from the response; temperatures are kept as strings.
 */
package com.pribevan.xsb_service.bean;

/**
 * Today's weather shown under the banner; a tap opens h5_url.
 */
public class Weather {
    public String city_name;
    public String weather_name;
    public String low_tmp;
    public String high_tmp;
    public String weather_logo_url;
    public String h5_url;
}
