/*
 * Gathers the rider's phone, device and app details, push token, location and one-time code for
 * sign-in, each set separately and serialized by Gson. Only os, appVersion and authType have
 * getters, so those three are the only values a caller can read back after filling the body. Every
 * field is a String, so any field left null is omitted from the JSON under Gson's default
 * settings.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in body; pin_id and pin carry the one-time code the rider received.
 */
public class LoginRequest {
    private String phone;
    private String os;
    @SerializedName("app_version")
    private String appVersion;
    /**
     * This is a second version key next to app_version. Each has its own setter, and neither value
     * is copied into the other.
     */
    @SerializedName("application_version")
    private String applicationVersion;
    @SerializedName("fcm_token")
    private String fcmToken;
    @SerializedName("auth_type")
    private String authType;
    @SerializedName("auth_id")
    private String authID;
    @SerializedName("device_id")
    private String deviceID;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("os_version")
    private String osVersion;
    private String name;
    @SerializedName("pin_id")
    private String pinId;
    private String pin;
    /**
     * The coordinates go out as strings here, unlike MyLocation, which holds them as doubles.
     * Convert them with the precision the caller wants before setting them.
     */
    private String latitude;
    private String longitude;
    @SerializedName("imei_number")
    private String imeiNumber;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthID(String authID) {
        this.authID = authID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }
}
