/*
 * Tracks layout callbacks per activity and keeps each activity registered with the extension
 * exactly while at least one callback remains for it. Adding a callback either replays the
 * activity's last known info to it or registers the activity, now or once its window attaches.
 * Removing callbacks unregisters an activity when its last callback goes. Both paths run under one
 * ReentrantLock that every instance shares.
 */
package androidx.window.layout

import android.app.Activity
import consumers.ValueConsumer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps the registered layout callbacks and registers each activity with the
 * extension interface while at least one callback is attached to it.
 */
class t_2(extension: q_2?) : u_2 {

    @JvmField
    val a: e_2? = extension

    @JvmField
    val b: CopyOnWriteArrayList<s_2> = CopyOnWriteArrayList()

    init {
        // The extension receives an i_2 wrapping this object at construction, before any callback
        // is added.
        extension?.h(i_2(this))
    }

    override fun a(
        activity: Activity,
        executor: y_2,
        callback: androidx.activity.l_2
    ) {
        d.withLock {
            val provider = a
            if (provider == null) {
                // Without an extension, the callback gets an a0_2 built from an empty list right
                // away, and nothing is stored.
                callback.accept(a0_2(emptyList()))
                return
            }
            // Whether the activity is already registered is checked before the new wrapper is
            // added. Since add appends, the firstOrNull below finds an earlier wrapper, not this
            // one.
            val isActivityRegistered = b.any { it.a == activity }
            val listenerWrapper = s_2(activity, executor, callback)
            b.add(listenerWrapper)
            if (isActivityRegistered) {
                val info = b.firstOrNull { activity == it.a }?.d
                if (info != null) {
                    // The new wrapper copies the last info and gets it on its own executor,
                    // without a new registration with the extension.
                    listenerWrapper.d = info
                    listenerWrapper.b.execute(Runnable { listenerWrapper.c.accept(info) })
                }
            } else {
                val extensionCompat = provider as q_2
                val attachToken = activity.window?.attributes?.token
                if (attachToken != null) {
                    // The window is already attached, register the activity right away.
                    extensionCompat.g(attachToken, activity)
                } else {
                    // Register the activity once its window gets attached.
                    val listener = o_2(extensionCompat, activity)
                    activity.window.decorView.addOnAttachStateChangeListener(listener)
                }
            }
        }
    }

    override fun b(callback: ValueConsumer) {
        d.withLock {
            if (a == null) {
                return
            }
            // Callbacks are matched by identity, so an equal but distinct callback object is not
            // removed.
            val listenersToRemove = b.filter { it.c === callback }
            b.removeAll(listenersToRemove)
            for (wrapper in listenersToRemove) {
                val activity = wrapper.a
                val hasOtherListeners = b.any { it.a == activity }
                // The activity is unregistered only when no remaining wrapper refers to it.
                if (hasOtherListeners) {
                    continue
                }
                val provider = a ?: continue
                (provider as q_2).f(activity)
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var c: t_2? = null

        @JvmField
        val d = ReentrantLock()
    }
}
