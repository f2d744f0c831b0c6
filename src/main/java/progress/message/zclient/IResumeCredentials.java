/*
 * Exposes the socket id and sequence number needed to resume; it has no setters.
 */
package progress.message.zclient;

/**
 * What a client presents to resume its session on a new socket.
 */
public interface IResumeCredentials
{
    public long getResumeSocketId();
    public long getClientResumeSeqNr();
}
