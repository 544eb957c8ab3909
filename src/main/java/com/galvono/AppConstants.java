/*
 * Holds one shared, reassignable default string produced by Strings.decode.
 */
package com.galvono;

import com.util.strings.Strings;

public class AppConstants {


    public static String DEFAULT_VALUE = Strings.decode("");


}
