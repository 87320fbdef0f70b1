package ca.dorrozo.immunizeapp.util

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject

/**
 * Simple event bus
 */
class EventBus {

    /**
     * The serialized wrapper orders onNext calls from several threads. A publish subject replays
     * nothing, so subscribers only see events sent after they subscribe.
     */
    private val subject: Subject<String, String> = SerializedSubject(PublishSubject.create<String>())

    /**
     * Dispatches an event throughout the subscribers
     * @param message Event id that will be used for identification by the subscribers
     */
    fun send(message: String) {
        // Delivered to every current subscriber; with none, the event is dropped.
        subject.onNext(message)
    }

    /**
     * Registers to listen for the event bus events
     * @param action Action to be executed when an event is fired
     */
    fun subscribe(action: Action1<String>): Subscription {
        // The action keeps receiving events until the returned Subscription is unsubscribed.
        return subject.subscribe(action)
    }

}
