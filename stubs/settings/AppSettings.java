// Stand-in for the crash reporter's app settings as loaded (the files only check there are some).
package settings;

public final class AppSettings {
}
