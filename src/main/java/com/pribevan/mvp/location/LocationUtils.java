/*
 * Wraps the AMap location client for single location fixes, keeping the last good fix both as JSON
 * in shared preferences and in the static newLocation. getLocationClient builds a configured
 * client, and start registers a listener that caches and reports one result and then destroys that
 * client. A shared-preferences flag records whether locating is under way and is cleared when a
 * fix arrives or the client is destroyed. The permission helpers request coarse and fine location
 * with request code 101, and start LocationService once the first permission is granted.
 */
package com.pribevan.mvp.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tormenix.xsb_permissions.PermissionsUtils;
import com.pribevan.mvp.R;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {

    /**
     * Clone of the latest fix that has a non-empty city, shared by all callers. It stays null
     * until the first such fix in this process.
     */
    public static AMapLocation newLocation=null;
    public final static int PERMISSON_REQUESTCODE = 101;//定位权限的请求码
    public final static String isLocationIngKey = "isLocationIngKey";//当前是否在定位 缓存key
    public static final int LocationResult_OK = 0;//定位回调扩展回调字段
    public static final int PermissionsResult_result = -1;//定位没有权限回调ierr 扩展字段
    /**
     * Holds the JSON written by saveAMapLocationToCache and read by getAMapLocationFromCache, so
     * the two must use the same keys.
     */
    public static final String CITY_CACHE_KEY = "CITY_CACHE_KEY_local_city";//最后一次定位信息缓存

    public static AMapLocation getAMapLocationFromCache() {
        String cacheJson = SPUtil.get().getString(CITY_CACHE_KEY, null);
        // No cached fix yet gives null rather than an empty location.
        if (TextUtils.isEmpty(cacheJson))
            return null;

        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(cacheJson);
        // Missing keys read as empty strings, so the provider can be empty.
        String provider = getString(jsonObject,"Provider");
        AMapLocation amapLocation = new AMapLocation(provider);

        try {
            amapLocation.setCountry(getString(jsonObject,"Country"));
            amapLocation.setProvince(getString(jsonObject,"Province"));
            amapLocation.setCity(getString(jsonObject,"City"));
            amapLocation.setCityCode(getString(jsonObject,"CityCode"));
            amapLocation.setDistrict(getString(jsonObject,"District"));
            amapLocation.setStreet(getString(jsonObject,"Street"));
            amapLocation.setNumber(getString(jsonObject,"StreetNum"));
            amapLocation.setAdCode(getString(jsonObject,"AdCode"));
            // Latitude and longitude come last because parsing an empty or missing value throws.
            // The catch then keeps the address fields already set. If latitude fails, longitude is
            // skipped too and both stay at their defaults.
            amapLocation.setLatitude(Double.parseDouble(getString(jsonObject,"Latitude")));
            amapLocation.setLongitude(Double.parseDouble(getString(jsonObject,"Longitude")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return amapLocation;
    }

    private static String getString(com.alibaba.fastjson.JSONObject jsonObject, String key) {
        if (jsonObject==null || !jsonObject.containsKey(key))
            return "";
        return jsonObject.getString(key);

    }

    public static void saveAMapLocationToCache(AMapLocation dt) {
        // Fixes without a city are not cached, so a fix with no city never overwrites the last
        // good one.
        if (dt == null || TextUtils.isEmpty(dt.getCity()))
            return;
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

            jsonObject.put("Provider", dt.getProvider());
            jsonObject.put("Country", dt.getCountry());
            jsonObject.put("Province", dt.getProvince());
            jsonObject.put("City", dt.getCity());
            jsonObject.put("CityCode", dt.getCityCode());
            jsonObject.put("District", dt.getDistrict());
            jsonObject.put("Street", dt.getStreet());
            // Saved under StreetNum, which getAMapLocationFromCache reads back through setNumber.
            jsonObject.put("StreetNum", dt.getStreetNum());
            jsonObject.put("AdCode", dt.getAdCode());
            jsonObject.put("Latitude", dt.getLatitude());
            jsonObject.put("Longitude", dt.getLongitude());

            SPUtil.get().put(CITY_CACHE_KEY, jsonObject.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AMapLocationClient getLocationClient() {
        // Privacy consent is declared before the client is constructed. The constructor sits in
        // try because it can throw, in which case null is returned.
        AMapLocationClient.updatePrivacyShow(XSBCoreApplication.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(XSBCoreApplication.getInstance(), true);
        AMapLocationClient locationClient = null;
        try {
            locationClient = new AMapLocationClient(XSBCoreApplication.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            option.setGpsFirst(true);
            // Mock locations are refused and addresses are requested, which is what fills in the
            // city that start checks for; cached positions are allowed.
            option.setMockEnable(false);
            option.setNeedAddress(true);
            option.setLocationCacheEnable(true);
            locationClient.setLocationOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationClient;
    }

    public static void startService(){
        Intent intent = new Intent();
        intent.setClass(XSBCoreApplication.getInstance(), LocationService.class);
        // From Android 8.0 (API 26) the platform restricts starting services from the background,
        // so the foreground variant is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            XSBCoreApplication.getInstance().startForegroundService(intent);
        }else {
            XSBCoreApplication.getInstance().startService(intent);
        }
    }

    /**
     * @param locationListener 返回数据 AMapLocation 或 null
     */
    public static void start(AMapLocationClient locationClient,AMapLocationListener locationListener) {

        // A null client, as returned when construction fails, makes this a no-op, and the listener
        // is never called.
        if (locationClient==null)
            return;
        // Any request already running on this client is stopped before the listener is replaced.
        locationClient.stopLocation();
        // 设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation aMapLocation) {
                LogUtils.log("-----------LocationUtils----onLocationChanged------->" + aMapLocation + "--->" + (aMapLocation == null ? "" : aMapLocation.getCity()));
                AMapLocation t = null;
                // Only a fix with a city counts as success; anything else reports null to the
                // listener.
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    // A clone is stored, so the shared copy is kept apart from the object AMap
                    // passed in.
                    newLocation = aMapLocation.clone();
                    t = newLocation;

                    // Each successful fix replaces the cache, which keeps the last place for the
                    // next start.
                    LocationUtils.saveAMapLocationToCache(newLocation);

                }
                if (locationListener!=null){
                    locationListener.onLocationChanged(t);
                }
                // The client is destroyed right after the first callback, so each start yields one
                // result.
                onDestroy(locationClient);
                LocationUtils.setLocationIng(false);

            }
        });
        // 启动定位
        locationClient.startLocation();
    }

    public static boolean isLocationIng() {
        // The flag is persisted in shared preferences, so its value outlives the process until it
        // is cleared.
        return SPUtil.get().getBoolean(isLocationIngKey);
    }

    public static void setLocationIng(boolean ing) {
        SPUtil.get().put(isLocationIngKey, ing);
    }

    public static void onDestroy(AMapLocationClient locationClient) {
        // A null client is ignored, and the flag is left as it is.
        if (locationClient != null) {
            setLocationIng(false);
            locationClient.stopLocation();// 停止定位
            locationClient.onDestroy();
        }
    }

    public static void checkPermissions(Object object) {
        String[] PERMISSIONS = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        String explain = XSBCoreApplication.getInstance().getResources().getString(R.string.permissions_local_explain);
        // Only an Activity or an androidx Fragment triggers a request; any other object is
        // ignored.
        if (object instanceof Activity) {
            PermissionsUtils.requestPermissions(((Activity) object), explain, PERMISSON_REQUESTCODE, PERMISSIONS);
        }
        if (object instanceof androidx.fragment.app.Fragment) {
            PermissionsUtils.requestFragmentPermissions(((androidx.fragment.app.Fragment) object), explain, PERMISSON_REQUESTCODE, PERMISSIONS);
        }
    }
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 如果不等于定位的请求权限的请求码,不执行
        if (requestCode != LocationUtils.PERMISSON_REQUESTCODE) {
            return;
        }
        // Only the first result is checked, which is coarse location when the request came from
        // checkPermissions. An empty array, as for a cancelled request, starts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //已打开权限
            LocationUtils.startService();
        }
    }
    private static List<String> findDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            // A permission counts as denied if it is not granted, or if the platform says a
            // rationale should be shown, e.g. after the user refused once.
            if (PermissionsUtils.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, value)) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

}
