/*
 * Holds a peer's product name and four version numbers, all set by the constructor and exposed
 * only through getters, so an instance never changes after it is built. Minor and point versions
 * are held as bytes and the major version as a short, so larger values cannot be stored.
 */
package progress.message.util;

/**
 * A peer's product name and version, as read from its connect record.
 */
public final class VersionData
{
    private String m_name;
    private short m_majorVersion;
    private byte m_minorVersion;
    private byte m_pointVersion;
    private int m_buildNumber;

    public VersionData(String name, short majorVersion, byte minorVersion, byte pointVersion, int buildNumber)
    {
        m_name = name;
        m_majorVersion = majorVersion;
        m_minorVersion = minorVersion;
        m_pointVersion = pointVersion;
        m_buildNumber = buildNumber;
    }

    public String getName() { return m_name; }
    public short getMajorVersion() { return m_majorVersion; }
    public byte getMinorVersion() { return m_minorVersion; }
    public byte getPointVersion() { return m_pointVersion; }
    public int getBuildNumber() { return m_buildNumber; }
}
