package com.syrora.customer.utils;

import android.widget.RelativeLayout;

/**
 * Mutable process-wide flags and values that screens hand to each other.
 */
public class AppConstant {

    /** Which address a search screen fills: R.string.str_pickup or R.string.str_drop. */
    public static String ADDRESS_TYPE = "";
    /** floctype sent when a favourite location is added (home, work or custom). */
    public static String FAVORITE_LOCATION_TYPE = "";
    /** The text last typed into a location search box. */
    public static String LOCATION_SEARCH_VALUE = "";

    /** A screen was opened from the drawer menu rather than from a booking flow. */
    public static boolean IS_FROM_MENU = false;
    /** The note screen was opened from the trip request screen. */
    public static boolean IS_ADD_MESSAGE = false;
    /** The home map screen is in front. */
    public static boolean IS_HOME_TO_BACK = false;
    /** A trip was found running when the app was reopened. */
    public static boolean IS_TRIP_RUNNING_AND_CLOSED_APP = false;

    /** Size of the splash video view, measured by SplashActivity. */
    public static int videoWidth;
    public static int videoHeight;

    /** Top section of the tabbed home screen, animated by the home map fragment. */
    public static RelativeLayout rlHomeTopSection;
}
