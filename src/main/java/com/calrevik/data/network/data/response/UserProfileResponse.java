/*
 * A read-only profile that Gson fills from the server. It mirrors what EditProfileRequest sends,
 * but some keys differ between the two.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in rider's profile.
 */
public class UserProfileResponse {
    private String name;
    private String phone;
    private String email;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * A second country code kept apart from countryCode, next to the company fields.
     */
    @SerializedName("corporate_country_code")
    private String corporateCountryCode;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("company_phone")
    private String companyPhone;
    /**
     * The edit body sends the picture under image, but it comes back under profile_image, so the
     * two classes do not round-trip by key.
     */
    @SerializedName("profile_image")
    private String profileImage;
    /**
     * Read from email_verify_status, while EditProfileRequest writes email_verification_status; it
     * reads as 0 when the key is missing.
     */
    @SerializedName("email_verify_status")
    private int emailVerifyStatus;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCorporateCountryCode() {
        return corporateCountryCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getEmailVerifyStatus() {
        return emailVerifyStatus;
    }
}
