// Stand-in for what the crash handler passes along with an uncaught exception (the files only pass
// it on).
package crash;

public final class UncaughtExceptionInfo {
}
