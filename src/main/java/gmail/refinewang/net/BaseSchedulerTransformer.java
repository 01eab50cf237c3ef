/*
 * Bundles the io and main-thread scheduler pair into one transformer that a chain applies with
 * compose.
 */
package gmail.refinewang.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers results on the main thread.
 */
public class BaseSchedulerTransformer<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        // subscribeOn moves the upstream subscription work, while observeOn moves only what is
        // delivered after it.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
