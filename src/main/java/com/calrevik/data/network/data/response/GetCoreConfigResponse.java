/*
 * Wraps the update rules returned with the app configuration. Callers reach them through
 * getUpdateObject, which returns null when the key is absent.
 */
package com.calrevik.data.network.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * App configuration; updateObject says which app builds must or may update.
 */
public class GetCoreConfigResponse {
    @SerializedName("update_object")
    private UpdateObject updateObject;

    public UpdateObject getUpdateObject() {
        return updateObject;
    }

    /**
     * The newest build, the builds that must update, and where to download.
     */
    public static class UpdateObject {
        @SerializedName("direct_download")
        private String directDownload;
        /**
         * Can be null when the key is missing, so test it before looking up a build number; for
         * example, build 41 in [40, 41] must update.
         */
        @SerializedName("deprecated_list")
        private List<Integer> deprecatedList;
        @SerializedName("update_message")
        private String updateMessage;
        /**
         * The newest build number. A running build below it but not in deprecatedList falls into
         * the may-update case rather than the must-update case.
         */
        @SerializedName("version_code")
        private int versionCode;

        public String getDirectDownload() {
            return directDownload;
        }

        public List<Integer> getDeprecatedList() {
            return deprecatedList;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
