/*
 * Declares a generic callback contract for receiving values, an attachment, errors and completion.
 */
package app.callbacks;

public interface ValueCallback<T> {
    void onComplete();

    void onAttach(Attachment attach);

    void onError(Throwable throwable);

    void onNext(T value);
}
