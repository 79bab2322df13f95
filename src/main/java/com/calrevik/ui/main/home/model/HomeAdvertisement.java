/*
 * Pairs a section title with its banner list for the home advertisement adapter. The getter
 * returns the stored list itself, so later changes to that list show through.
 */
package com.calrevik.ui.main.home.model;

import com.calrevik.data.network.data.response.CabTypeResponse;

import java.util.ArrayList;

public class HomeAdvertisement {

    private String advertisementTitle;
    private ArrayList<CabTypeResponse.BannerItems> banners;

    public HomeAdvertisement(String advertisementTitle, ArrayList<CabTypeResponse.BannerItems> banners) {
        this.advertisementTitle = advertisementTitle;
        this.banners = banners;
    }

    public String getAdvertisementTitle() {
        return advertisementTitle;
    }

    public ArrayList<CabTypeResponse.BannerItems> getAdvertisements() {
        return banners;
    }
}
