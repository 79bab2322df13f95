/*
 * Gson target for a directions JSON reply. Only status and each route's overview_polyline.points
 * are mapped, and Gson ignores other keys.
 */
package com.calrevik.utils.googleApi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The part of a directions reply the app reads: its status and each route's encoded polyline.
 */
public class DirectionModel {
    public String status;
    public List<Route> routes;

    public static class Route {
        @SerializedName("overview_polyline")
        public OverviewPolyline overviewPolyline;
    }

    public static class OverviewPolyline {
        public String points;
    }
}
