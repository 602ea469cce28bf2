/*
 * RELEASE_URL is fixed when the class initializes, so later changes to ISRELEASE do not alter it.
 */
package com.valravex.mcs.api;

public class ApiConstants {
    public static boolean ISRELEASE = true;

    public static final String RELEASE_URL = ISRELEASE == true ? "https://api.example" : "https://api-test.example";
    public static final String LESESA_URL = "http://portal.example";

}
