/*
 * One shared instance keeps a list of subjects per tag. register adds one, unregister removes it
 * and drops the tag once the list is empty, and post pushes a value into every subject of the tag.
 */
package top.nortador.nw.app.util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Event bus keyed by tag: every registration of a tag receives each value posted under it. The
 * class given to register only types the stream; values are not filtered by it.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        return register(tag);
    }

    /**
     * Synchronized so that two first registrations of a tag cannot each create a list and lose
     * one.
     */
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> list = subjects.get(tag);
        if (list == null) subjects.put(tag, list = new CopyOnWriteArrayList<>());
        // Serialized so that onNext calls from several threads reach subscribers one at a time.
        Subject<T, T> subject = PublishSubject.<T>create().toSerialized();
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject> list = subjects.get(tag);
        if (list == null) return;
        // Removal is by equality, so pass the very Observable that register returned.
        list.remove(observable);
        if (list.isEmpty()) subjects.remove(tag);
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        // Posting to a tag with no registration does nothing; a PublishSubject also drops values
        // sent before anyone subscribes.
        if (list != null) for (Subject subject : list) subject.onNext(content);
    }
}
