package com.pribevan.xsb_news.response;

/**
 * Answer of weather/tenant_weather (and article/video/play).
 */
public class GetWeatherDataResponse {
}
