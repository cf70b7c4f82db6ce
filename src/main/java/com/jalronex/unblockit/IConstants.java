/*
 * Compile-time flags choosing which distribution store the build targets, plus one catalog address
 * string.
 */
package com.jalronex.unblockit;

public class IConstants
{
	// Distribution store flags
	public static final boolean FROM_GOOGLEPLAY=true;
	public static final boolean FROM_AMAZON=false;
	public static final boolean FROM_OPERA=false;
	public static final boolean FROM_SAMSUNG=false;
	public static final String OPERA_URL="http://www.handster.com/free_catalog.php?vendor_id=12345";
}
