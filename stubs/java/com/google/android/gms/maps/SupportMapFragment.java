// Stand-in for Google Maps' SupportMapFragment: an androidx Fragment showing a stand-in MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private boolean destroyed;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext(), null, map());
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** Hands the map to the callback on the main thread, unless the fragment is destroyed first. */
    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap googleMap = map();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onMapReady(googleMap);
            }
        });
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap();
        }
        return map;
    }
}
