/*
 * Holds the build's fixed version numbers, revision string and broker database version as package
 * constants. Static getters widen them or pass them on, and a main method prints them.
 * RELEASE_NAME is built once at class load from the major, minor and point numbers.
 */
package progress.message.zclient;

/**
 * This is a static class, with no constructors, that holds the version information of this build.
 * The version is changed by editing the fields inside the class definition.
 */
public final class Version 
{
    static final byte SESSION_VER = 0x20;
    
    static final short MAJOR_VERSION = 12;
    static final byte MINOR_VERSION = 0;
    static final byte POINT_VERSION = 3;
    static final int PATCH_ID = 0;

    final static int BUILD_NUMBER = 409;

    static final String REVISION_NUMBER = "2ec83d530585e8a0ff30b80612a9564327852c69";

    // version of the broker database
    static final int ABS_BROKER_DB_VERSION = 702000;
    static final int REL_BROKER_DB_VERSION = 0;

    // major.minor.point
    static String RELEASE_NAME = "" + MAJOR_VERSION + "." + MINOR_VERSION +
                                 "." + POINT_VERSION;
    
    public static void main(String[] args) 
    {
        System.out.println("MAJOR_VERSION="+MAJOR_VERSION);
        // Prints minor and point together, as MINOR_VERSION=0.3.
        System.out.println("MINOR_VERSION="+MINOR_VERSION+"."+POINT_VERSION);
        System.out.println("BUILD_NUMBER="+BUILD_NUMBER);
        
        if (!REVISION_NUMBER.equals("00000000-0000-0000-0000-000000000000"))
            System.out.println("REVISION="+REVISION_NUMBER);
    }
    
    public static short getMajorVersion()
    {
        return MAJOR_VERSION;
    }


    public static short getMinorVersion()
    {
        return MINOR_VERSION;
    }


    public static short getPointVersion()
    {
        return POINT_VERSION;
    }

    
    public static int getPatchId()
    {
        return PATCH_ID;
    }
    /**
     * Returns 409 as a short. Narrowing the int is allowed because it is a compile-time constant
     * that fits in a short.
     */
    public static short getBuildNumber()
    {
        return BUILD_NUMBER;
    }


    public static String getRevisionNumber()
    {
        return REVISION_NUMBER;
    }
    
    
    /**
     * ConnectionMetaData uses this to form its provider version string.
     */
    public static String getReleaseName()
    {
        return RELEASE_NAME;
    }
}
