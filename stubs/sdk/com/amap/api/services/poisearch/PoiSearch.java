package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for AMap search's place search (the AMap services SDK is not served). There is no map
 * data here: the places found are those the device's fix names (AMapLocationClient's last known
 * location: its place of interest, its street address, its district), when the fix lies inside
 * the search's bound; searchPOIAsyn reports them on the main thread with code 1000 (AMap's
 * success).
 */
public class PoiSearch {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        AMapLocation fix = null;
        try {
            fix = new AMapLocationClient(context).getLastKnownLocation();
        } catch (Exception ignored) {
        }
        // With no bound every fix is kept; a fix outside the circle gives an empty list that is
        // still reported with code 1000, whereas the real search looks up places round the centre.
        if (fix != null && (bound == null || fix.distanceTo(bound.centre()) <= bound.radius)) {
            String area = join(fix.getProvince(), fix.getCity(), fix.getDistrict());
            for (String title : new String[]{fix.getPoiName(), join(fix.getStreet(), fix.getStreetNum()), fix.getDistrict()}) {
                if (!TextUtils.isEmpty(title)) pois.add(new PoiItem(join(fix.getAdCode(), "-" + pois.size()), title, area));
            }
        }
        handler.post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(pois), 1000);
        });
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) if (part != null) text.append(part);
        return text.toString();
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    /**
     * What to look for (a keyword, a kind of place, a city); the stand-in finds the fix's places
     * whatever it asks.
     */
    public static class Query {
        public Query(String query, String ctgr, String city) {
        }
    }

    /**
     * A circle round a point, radius in metres.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        Location centre() {
            Location location = new Location("");
            location.setLatitude(center.getLatitude());
            location.setLongitude(center.getLongitude());
            return location;
        }
    }
}
