package app.network.request;

/**
 * Passed with the key names to the three-source combine in requestWithSources.
 */
public final class KeyArrayHolder {
    public final String[] keys;

    public KeyArrayHolder(String[] keys) {
        this.keys = keys;
    }
}
