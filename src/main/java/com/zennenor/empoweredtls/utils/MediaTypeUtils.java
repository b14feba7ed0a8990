package com.zennenor.empoweredtls.utils;

import java.util.Locale;

/**
 * Classifies a MIME type (such as the result of URLConnection.guessContentTypeFromName) by its
 * top-level type: "image", "video", "audio"; null gives "".
 */
public class MediaTypeUtils {

    public static String getMediaCategory(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        int slash = mimeType.indexOf('/');
        return (slash < 0 ? mimeType : mimeType.substring(0, slash)).trim().toLowerCase(Locale.ROOT);
    }

    public static String getMediaType(String mimeType) {
        return getMediaCategory(mimeType);
    }

    public static String resolveMediaType(String mimeType) {
        return getMediaCategory(mimeType);
    }

    public static boolean isImage(String category) {
        return "image".equals(category);
    }

    public static boolean isVideo(String category) {
        return "video".equals(category);
    }

    public static boolean isAudio(String category) {
        return "audio".equals(category);
    }

    public static boolean isImageType(String category) {
        return isImage(category);
    }

    public static boolean isVideoType(String category) {
        return isVideo(category);
    }

    public static boolean isAudioType(String category) {
        return isAudio(category);
    }
}
