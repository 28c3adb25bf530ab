package app.callbacks;

/**
 * What a ValueCallback receives in onAttach when it is attached to a value stream.
 */
public interface Attachment {
}
