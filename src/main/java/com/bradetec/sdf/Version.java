package com.bradetec.sdf;

/**
 * This is a static class, with no constructors, that holds the version information of this build.
 * The version is changed by editing the fields inside the class definition.
 */
public final class Version {
	
	static final short MAJOR_VERSION = 12;
    static final byte MINOR_VERSION = 0;
	static final byte POINT_VERSION = 3;
	static final int BUILD_NUMBER = 409;

	static final String PRODUCT_NAME = "SDF";
	
	// major.minor.point
	static String RELEASE_NAME = MAJOR_VERSION + "." + MINOR_VERSION + "." + POINT_VERSION;

	/**
	 * Print out the version fields
	 * @param args
	 */
	public static void main(String[] args) {
	    System.out.println("MAJOR_VERSION=" + MAJOR_VERSION);
        // Prints minor and point together, e.g. "MINOR_VERSION=0.3".
        System.out.println("MINOR_VERSION=" + MINOR_VERSION + "." + POINT_VERSION);
        System.out.println("BUILD_NUMBER=" + BUILD_NUMBER);
	}
	
	public static String getVersionText() {
		// Yields "Release 12.0.3 Build Number 409" with the current constants.
		return "Release " + RELEASE_NAME + " Build Number " + BUILD_NUMBER;
	}
	
	public static int getMajorVersion() {
		return MAJOR_VERSION;
	}
	
	public static int getMinorVersion() {
		return MINOR_VERSION;
	}
	
	/**
	 * Returned as text ("3"), unlike the int-returning major and minor getters.
	 */
	public static String getPointVersion() {
		return String.valueOf(POINT_VERSION);
	}
	
	public static int getBuildNumber() {
		return BUILD_NUMBER;
	}
	
	public static String getProductName() {
		return PRODUCT_NAME;
	}
	
}
