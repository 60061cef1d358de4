/*
 * Wraps the single apkVersion entry that describes an app build. ApkVersionBean holds the build
 * details: a numeric id, and a model, minimum version, current version, update message,
 * force-update value, download link and creation date, all kept as Strings. Neither class parses,
 * compares or checks these values. Both classes only store them and print them through their
 * toString methods, and the outer toString includes the nested one.
 */
package com.zalnetia.xinshangda.resultModel;

public class AppVersionBean {
    /**
     * Stays null until it is set, and then AppVersionBean's toString prints apkVersion=null.
     */
    private ApkVersionBean apkVersion;

    public ApkVersionBean getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(ApkVersionBean apkVersion) {
        this.apkVersion = apkVersion;
    }

    @Override
    public String toString() {
        return "AppVersionBean{" +
                "apkVersion=" + apkVersion +
                '}';
    }

    /**
     * It is static, so instances can be created without an AppVersionBean.
     */
    public static class ApkVersionBean {

        /**
         * This is the only numeric field, so it is 0 rather than null when it is never set.
         */
        private int id;
        private String model;
        /**
         * Both version values are plain strings. Any ordering between them must be worked out by
         * the caller, because this class has no comparison.
         */
        private String minVersion;
        private String curVersion;
        private String updateMessage;
        /**
         * Kept as a String rather than a boolean, so callers must compare its text to decide
         * whether an update is forced.
         */
        private String forceUpdate;
        private String apkLink;
        /**
         * Stored as received, with no date parsing or time zone handling.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public String getCurVersion() {
            return curVersion;
        }

        public void setCurVersion(String curVersion) {
            this.curVersion = curVersion;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getApkLink() {
            return apkLink;
        }

        public void setApkLink(String apkLink) {
            this.apkLink = apkLink;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        @Override
        public String toString() {
            // The string fields are printed in single quotes and id is printed bare, so a null
            // string shows as 'null'.
            return "ApkVersionBean{" +
                    "id=" + id +
                    ", model='" + model + '\'' +
                    ", minVersion='" + minVersion + '\'' +
                    ", curVersion='" + curVersion + '\'' +
                    ", updateMessage='" + updateMessage + '\'' +
                    ", forceUpdate='" + forceUpdate + '\'' +
                    ", apkLink='" + apkLink + '\'' +
                    ", createDate='" + createDate + '\'' +
                    '}';
        }
    }
}
