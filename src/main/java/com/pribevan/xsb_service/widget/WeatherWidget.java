/*
 * Shows one Weather record in an inflated row and, when the record has a web address, makes the
 * row open it on tap. The constructor inflates the layout and keeps the four child views. Each
 * setWeatherData call then fills them again and replaces the click listener, so nothing from an
 * earlier call survives except the icon when no image load runs.
 */
package com.pribevan.xsb_service.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.bean.Weather;

/**
 * Today's weather (icon, city, weather, low~high temperature); a tap opens the weather page.
 */
public class WeatherWidget extends LinearLayout {
    private final ImageView icon;
    private final TextView city, weather, temperature;

    public WeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this LinearLayout, which is why
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.service_weather_widget, this, true);
        icon = findViewById(R.id.iv_weather);
        city = findViewById(R.id.tv_weather_city);
        weather = findViewById(R.id.tv_weather_name);
        temperature = findViewById(R.id.tv_weather_temperature);
    }

    public void setWeatherData(Weather data, Activity activity) {
        city.setText(data.city_name);
        weather.setText(data.weather_name);
        temperature.setText(getContext().getString(R.string.service_weather_temperature, data.low_tmp, data.high_tmp));
        // Glide.with throws on a destroyed Activity, so the load is skipped then and the icon
        // keeps whatever it showed before.
        if (activity != null && !activity.isDestroyed()) Glide.with(activity).load(data.weather_logo_url).into(icon);
        // An empty or null h5_url sets no listener, which also clears one left by an earlier call.
        setOnClickListener(TextUtils.isEmpty(data.h5_url) ? null : v -> JumpUtils.activityJump(v.getContext(), data.h5_url));
    }
}
