/*
 * Carries a fare-estimate reply from the JSON keys named in each SerializedName annotation. It
 * holds fares per cab category and the estimated distance and duration, each both as display text
 * and as whole meters and seconds. It also holds the estimated cost per category, two lists of
 * payment modes, banners and an int gmapCharStart. Three list getters create and store an empty
 * list when theirs is null, so callers can loop over them without a null check; the fares and
 * banners getters do not, and may return null.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CabTypeResponse implements Serializable {

    /**
     * Unlike estimatedCost, this list has no lazy default: getFareArrayList returns null when the
     * reply has no "fares" key.
     */
    @SerializedName("fares")
    private ArrayList<Fare> fareArrayList;
    @SerializedName("estimated_distance")
    private String estimatedDistance;
    @SerializedName("estimated_duration")
    private String estimatedDuration;
    @SerializedName("estimated_cost")
    private ArrayList<Cost> estimatedCost;
    /**
     * The text forms above and these numeric forms are filled from separate keys and set
     * independently, so nothing here keeps them in step; an absent key leaves these ints at 0,
     * which reads the same as a true zero.
     */
    @SerializedName("estimated_distance_in_meters")
    private int estimatedDistanceInMeters;
    @SerializedName("estimated_duration_in_seconds")
    private int estimatedDurationInSeconds;
    /**
     * Both this list and businessPaymentList hold PaymentGateWay items read from two different
     * keys; each annotation string must match the server's key exactly, spelling included, or that
     * list is not filled.
     */
    @SerializedName("payment_gateway_list")
    private ArrayList<PaymentGateWay> paymentGateWayList;
    @SerializedName("bussiness_payment_modes")
    private ArrayList<PaymentGateWay> businessPaymentList;
    @SerializedName("banner_img")
    public ArrayList<BannerItems> banners;
    @SerializedName("gmap_char_start")
    private int gmapCharStart;

    public ArrayList<Fare> getFareArrayList() {
        return fareArrayList;
    }

    public void setFareArrayList(ArrayList<Fare> fareArrayList) {
        this.fareArrayList = fareArrayList;
    }

    public int getEstimatedDistanceInMeters() {
        return estimatedDistanceInMeters;
    }

    public void setEstimatedDistanceInMeters(int estimatedDistanceInMeters) {
        this.estimatedDistanceInMeters = estimatedDistanceInMeters;
    }

    public int getEstimatedDurationInSeconds() {
        return estimatedDurationInSeconds;
    }

    public void setEstimatedDurationInSeconds(int estimatedDurationInSeconds) {
        this.estimatedDurationInSeconds = estimatedDurationInSeconds;
    }

    public String getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(String estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public String getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setEstimatedDuration(String estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    /**
     * Lazy default: if the reply had no "estimated_cost", the first call stores a new empty list
     * and returns it, and later calls return that same list, so adding to it changes this
     * response. Passing null to the setter makes the next call create a fresh list again.
     */
    public ArrayList<Cost> getEstimatedCost() {
        if (estimatedCost == null) {
            estimatedCost = new ArrayList<>();
        }
        return estimatedCost;
    }

    public void setEstimatedCost(ArrayList<Cost> estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

    public ArrayList<PaymentGateWay> getPaymentGateWayList() {
        if(paymentGateWayList == null) {
            paymentGateWayList = new ArrayList<>();
        }
        return paymentGateWayList;
    }

    public void setPaymentGateWayList(ArrayList<PaymentGateWay> paymentGateWayList) {
        this.paymentGateWayList = paymentGateWayList;
    }

    /**
     * Same lazy rule as getPaymentGateWayList: a null list becomes a stored empty list on first
     * read.
     */
    public ArrayList<PaymentGateWay> getBusinessPaymentList() {
        if(businessPaymentList == null){
            businessPaymentList = new ArrayList<>();
        }
        return businessPaymentList;
    }

    public void setBusinessPaymentList(ArrayList<PaymentGateWay> businessPaymentList) {
        this.businessPaymentList = businessPaymentList;
    }

    public ArrayList<BannerItems> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<BannerItems> banners) {
        this.banners = banners;
    }

    public int getGmapCharStart() {
        return gmapCharStart;
    }

    public void setGmapCharStart(int gmapCharStart) {
        this.gmapCharStart = gmapCharStart;
    }

    /**
     * One banner entry with an image string and a link string; both fields are public, so the
     * getters and setters add nothing to direct access.
     */
    public static class BannerItems implements Serializable{
        public String image;
        public String link;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Fare shown for one cab category; category carries no annotation, so Gson's default naming
     * reads it from a key named "category".
     */
    public static class Fare implements Serializable {
        @SerializedName("display_category_name")
        private String displayCabName;
        @SerializedName("img_url")
        private String imgURL;
        private String category;

        public String getDisplayCabName() {
            return displayCabName;
        }

        public void setDisplayCabName(String displayCabName) {
            this.displayCabName = displayCabName;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

    /**
     * Pairs a category name with its current fare as an int; to match a Cost to a Fare, compare
     * the category strings, since the two lists are filled separately.
     */
    public static class Cost implements Serializable {
        private String category;
        @SerializedName("current_fare")
        private int currentFare;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getCurrentFare() {
            return currentFare;
        }

        public void setCurrentFare(int currentFare) {
            this.currentFare = currentFare;
        }
    }

    /**
     * A payment mode as a numeric id and a display name; an absent "pay_mod_id" reads as 0.
     */
    public static class PaymentGateWay implements Serializable {

        @SerializedName("pay_mod_id")
        private int paymentId;
        @SerializedName("pay_mod_name")
        private String paymentName;

        public int getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(int paymentId) {
            this.paymentId = paymentId;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }
    }
}
