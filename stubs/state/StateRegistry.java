// Stand-in for the saved-state registry: keeps each provider under its key, one per key.
package state;

import java.util.LinkedHashMap;

import compat.CompatStateProvider;

public final class StateRegistry {
    public final LinkedHashMap<String, CompatStateProvider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, CompatStateProvider provider) {
        if (providers.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("A provider is already registered under " + key);
        }
    }
}
