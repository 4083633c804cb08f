package events;

// Posted on the event bus. 33221: load data as a URL; 332341: a video went full screen.
public final class Event {
    public final int code;
    public Object data;

    public Event(int code) {
        this.code = code;
    }
}
