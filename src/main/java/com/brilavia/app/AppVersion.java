/*
 * Holds the version string that fillPayRequest copies into every request.
 */
package com.brilavia.app;

public class AppVersion {
    public static String version = "2.0";
}
