// Stand-in for the native crash handler's session listener (the files only pass it on).
package model;

public interface NativeSessionListener {
}
