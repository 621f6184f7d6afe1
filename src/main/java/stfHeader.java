/**
 * Same fields as stfHeader1_0d. Values are stored as passed, with no checks.
 */
public class stfHeader {
    //Signature for the SmallTimeFile
    public int signature;
    
    //Version of the SmallTimeFile
    public byte version_major;
    public byte version_minor;
    public char version_patch;
    public byte version_revision;
    
    //Constructor
    public stfHeader(int sig, byte vmajor, byte vminor, char vpatch, byte vrev)
    {
	signature = sig;
	
	version_major = vmajor;
	version_minor = vminor;
	version_patch = vpatch;
	version_revision = vrev;
    }
}
