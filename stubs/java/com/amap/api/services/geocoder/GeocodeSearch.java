// Plain stand-in for the AMap Search SDK geocoder (a service this host cannot reach): it looks names up in the gazetteer resource raw/gazetteer (lines "name<TAB>lat<TAB>lon<TAB>city").
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private final Context context;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper with code 1000 and the longest gazetteer entry contained in city + name (the first
     * in the file on a tie), or, as the SDK does when nothing matches, code 1000 and an empty list.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String text = (query.city == null ? "" : query.city) + query.locationName;
        String[] best = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(com.trj.tlib.R.raw.gazetteer), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] entry = line.split("\t");
                if (entry.length >= 3 && text.contains(entry[0]) && (best == null || entry[0].length() > best[0].length())) {
                    best = entry;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        final List<GeocodeAddress> found = new ArrayList<>();
        if (best != null) {
            found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(best[1]), Double.parseDouble(best[2]))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGeocodeSearched(new GeocodeResult(found), 1000);
            }
        });
    }
}
