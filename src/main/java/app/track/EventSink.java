package app.track;

import androidx.lifecycle.LifecycleOwner;

public interface EventSink {

    void sendEvent(String category, String action, Object value);

    LifecycleOwner getLogger();

    void recordError(Object error, String displayMessage, Object value);
}
