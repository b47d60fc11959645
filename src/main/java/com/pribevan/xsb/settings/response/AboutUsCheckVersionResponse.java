/*
 * Data holder for the newest published version returned by the version check.
 */
package com.pribevan.xsb.settings.response;

/**
 * 最新版本
 */
public class AboutUsCheckVersionResponse {
    public VersionBean latest;

    public static class VersionBean {
        public String version;
        /**
         * Only this field is compared with the installed code in AboutUsActivity.
         */
        public int version_code;
        public String pkg_url;
        /**
         * 说明（HTML）
         */
        public String remark;
        public boolean force_upgraded;
    }
}
