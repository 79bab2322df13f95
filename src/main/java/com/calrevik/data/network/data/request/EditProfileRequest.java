/*
 * Collects the editable profile values through setters for Gson to write as one JSON body.
 * Unannotated fields use their own names as keys, and the rest use the snake_case keys shown. The
 * current and the new e-mail address are carried side by side.
 */
package com.calrevik.data.network.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Profile update body; image is a base64 picture.
 */
public class EditProfileRequest {
    private String name;
    private String phone;
    @SerializedName("current_email")
    private String currentEmail;
    private String email;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Holds the picture data itself as text rather than a link, so this field can make the body
     * large.
     */
    private String image;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("company_phone")
    private String companyPhone;
    /**
     * Being a primitive int, this is always serialized, as 0 when never set, while the String
     * fields that are still null are left out under Gson's default settings.
     */
    @SerializedName("email_verification_status")
    private int emailVerificationStatus;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCurrentEmail(String currentEmail) {
        this.currentEmail = currentEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setEmailVerificationStatus(int emailVerificationStatus) {
        this.emailVerificationStatus = emailVerificationStatus;
    }
}
