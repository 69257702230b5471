package com.velrotro.gpms365.core.version;

import com.google.gson.annotations.SerializedName;
import com.velrotro.gpms365.model.AppVersionModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Функциональный класс ответа проверки версии приложения.
 * Ответ содержит код операции и массив версий для разных ОС.
 */

public class CheckAppVersionResponse implements Serializable {

    /**
     * Код операции.
     */
    @SerializedName("code")
    private String code;

    /**
     * Массив данных версий.
     */
    @SerializedName("data")
    private ArrayList<DeviceVersion> data;

    /**
     * Подкласс содержит параметры обновлений ОС.
     */
    public static class DeviceVersion {
        /**
         * Тип ОС:
         * 1-Android
         */
        @SerializedName("mobileOsType")
        public int type;
        /**
         * Версия.
         */
        @SerializedName("version")
        public String version;
        /**
         * URL для скачивания.
         */
        @SerializedName("downloadUrl")
        public String apkUrl;
    }

    //
    // Methods
    //

    /**
     * Return string status code
     * @return string status code
     */
    public String getStatus() {
        // A "common.success" code is reported as "0000"; any other code is returned unchanged.
        return code.equals("common.success") ? "0000" : code;
    }

    /**
     * Функция возвращает URL скачивания обновления (для Android).
     * @return URL скачивания обновления (для Android) или null.
     */
    public String getApkUrl() {
        String ret = null;
        if (data != null && data.size() > 0) {
            // Only the first entry with type 1 (Android) is used and later ones are ignored; null
            // or empty data gives null.
            for (DeviceVersion deviceVersion : data) {
                if (deviceVersion.type == 1) {
                    ret = deviceVersion.apkUrl;
                    break;
                }
            }
        }
        return ret;
    }

    public boolean isNeedUpdate() {
        boolean ret = false;
        if (data != null && data.size() > 0) {
            for (DeviceVersion deviceVersion : data) {
                if (deviceVersion.type == 1) {
                    // This is an exact string match, not an ordered comparison: any other version
                    // string, older or newer, counts as needing an update.
                    ret = !deviceVersion.version.equals(AppVersionModel.getAppVersion());
                    break;
                }
            }
        }
        return ret;
    }
}
