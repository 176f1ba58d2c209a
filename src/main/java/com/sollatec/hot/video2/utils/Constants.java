/*
 * Shared font asset paths and an API key string.
 */
package com.sollatec.hot.video2.utils;

public class Constants {

    public static String regularFontPath = "fonts/roboto_regular.ttf";
    public static String boldFontPath = "fonts/roboto_bold.ttf";
    public static String apiKey = "YOUR_API_KEY";
}
