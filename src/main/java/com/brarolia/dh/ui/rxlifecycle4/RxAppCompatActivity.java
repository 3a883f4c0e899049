/*
 * Each lifecycle callback pushes its event into a BehaviorSubject, and bindUntilEvent gives
 * RxLifecycle that subject, so a composed stream ends when the chosen event arrives. CREATE, START
 * and RESUME are emitted after super runs. PAUSE, STOP and DESTROY are emitted before it, so bound
 * streams end while the activity is still intact.
 */
package com.brarolia.dh.ui.rxlifecycle4;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * AppCompatActivity that emits its lifecycle, so streams can end with {@link #bindUntilEvent}.
 */
public class RxAppCompatActivity extends AppCompatActivity {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * onCreate still sees the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted after super.onCreate, so the event marks an activity that is already created.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause, so streams bound to PAUSE stop before the activity pauses.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
