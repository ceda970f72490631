package app.track;

import b.o.g_2;

public interface EventSink {

    void sendEvent(String category, String action, Object value);

    g_2 getLogger();

    void recordError(Object error, String displayMessage, Object value);
}
