// Stand-in for the data store's name holder: the name a preferences data store is kept under.
package datastore;

public final class PreferencesName {
    public final String name;

    public PreferencesName(String name) {
        this.name = name;
    }
}
