package com.pribevan.xsb_news.request;

/**
 * Request of weather/tenant_weather.
 */
public class GetWeatherDataRequest {
}
