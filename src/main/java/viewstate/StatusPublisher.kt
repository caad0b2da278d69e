package viewstate

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Publishes a request's state to the screen that subscribes to [behaviorSubject]. */
class StatusPublisher(val behaviorSubject: BehaviorSubject<*>)
