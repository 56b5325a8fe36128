// Stand-in for the crash reporter's process details builder: builds the details it was given;
// initBits marks pid (1), importance (2) and isDefaultProcess (4) as given.
package model;

public final class ProcessDetailsBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean isDefaultProcess;
    public byte initBits;

    public ProcessDetails build() {
        if (processName == null || initBits != 7) {
            throw new IllegalStateException("Missing required properties");
        }
        return new ProcessDetailsImpl(processName, pid, importance, isDefaultProcess);
    }
}
