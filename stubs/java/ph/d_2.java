// Stands in for greenrobot EventBus (c getDefault, f post, j register, l unregister, b cancelEventDelivery).
package ph;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    private static final d_2 DEFAULT = new d_2(installDefault());

    private final EventBus bus;

    private d_2(EventBus bus) {
        this.bus = bus;
    }

    // The default bus gets an index of @ph.i_2 methods if this runs before anyone else asks for it.
    private static EventBus installDefault() {
        try {
            return EventBus.builder().addIndex(new AnnotationIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            return EventBus.getDefault();
        }
    }

    public static d_2 c() {
        return DEFAULT;
    }

    public void f(Object event) {
        bus.post(event);
    }

    public void j(Object subscriber) {
        bus.register(subscriber);
    }

    public void l(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void b(Object event) {
        bus.cancelEventDelivery(event);
    }

    /** Lists a class's @ph.i_2 and @Subscribe methods when it has any @ph.i_2 method. */
    private static final class AnnotationIndex implements SubscriberInfoIndex {
        private static final int IGNORED = Modifier.ABSTRACT | Modifier.STATIC | 0x40 | 0x1000;

        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> infos = new ArrayList<>();
            boolean marked = false;
            for (Method method : subscriberClass.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if ((modifiers & Modifier.PUBLIC) == 0 || (modifiers & IGNORED) != 0
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                i_2 own = method.getAnnotation(i_2.class);
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // A method that has both annotations is listed once, with the ph.i_2 settings.
                if (own != null) {
                    marked = true;
                    infos.add(new SubscriberMethodInfo(method.getName(), eventType, own.threadMode(),
                            own.priority(), own.sticky()));
                } else if (subscribe != null) {
                    infos.add(new SubscriberMethodInfo(method.getName(), eventType, subscribe.threadMode(),
                            subscribe.priority(), subscribe.sticky()));
                }
            }
            if (!marked) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, true, infos.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
