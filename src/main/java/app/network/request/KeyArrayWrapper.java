package app.network.request;

/**
 * Passed with the key names to the four-source combine in requestWithSources.
 */
public final class KeyArrayWrapper {
    public final String[] keys;

    public KeyArrayWrapper(String[] keys) {
        this.keys = keys;
    }
}
