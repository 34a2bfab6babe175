/*
 * Wraps a Callback so a request is cancelled and its results dropped once a LifecycleOwner reaches
 * a chosen event. The constructor arranges observation on the main thread. onStateChanged cancels
 * the call, stops observing and tells the delegate via onLifecycle, and the cancelled flag then
 * blocks any later onStart, onResponse or onFailure from reaching the delegate.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

final class LifecycleCallback<T> implements Callback<T>, LifecycleEventObserver {
    
    /**
     * 标明是否已取消请求
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    
    private final CompletableCall<T> completableCall;
    
    private final Callback<T> delegate;
    
    private final Lifecycle.Event cancelEvent;
    
    private final LifecycleOwner owner;
    
    /**
     * The lifecycle check runs on the main thread; when built off it the check is posted, so until
     * it runs cancelled stays false and callbacks still pass through.
     */
    LifecycleCallback(CompletableCall<T> completableCall, Callback<T> delegate, LifecycleOwner owner, @Nullable Lifecycle.Event cancelEvent) {
        this.completableCall = completableCall;
        this.delegate = delegate;
        // 不传生命周期,默认监听ON_DESTROY
        // 销毁了,无法接受到请求响应,等价于取消请求
        this.cancelEvent = cancelEvent == null ? Lifecycle.Event.ON_DESTROY : cancelEvent;
        this.owner = owner;
        //这里处理一开始组件生命周期就是销毁的情况
        OptionalExecutor.getInstance().runOnMainThread(() -> observeLifecycle(owner,completableCall));

    }
    
    // 观察生命周期
    private void observeLifecycle(LifecycleOwner owner,CompletableCall<T> realCompletableCall) {
     
        // 如果一开始就销毁了,也没必要执行了
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // An owner already destroyed is never observed; the call is cancelled without
            // notifying the delegate through onLifecycle.
            cancelled.set(true);
            realCompletableCall.getCall().cancel();
        }else {
            // addObserver replays the events up to the current state, so a cancelEvent such as
            // ON_CREATE on an already started owner cancels at once.
            owner.getLifecycle().addObserver(this);

        }
    }
    
    
    @Override
    public void onStart(Call<T> call) {
        // 已取消则不再回调
        if (!cancelled.get()) {
            delegate.onStart(call);
        }
    }
    
    @MainThread
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        MPLogUtils.logInfo(LifecycleCallback.class.getSimpleName(),"source = "+source+", event = "+event);
        // ON_DESTROY always cancels, even when cancelEvent is another event.
        if (event == cancelEvent || event == Lifecycle.Event.ON_DESTROY) {
            // 取消事件或销毁时取消请求并删除观察, 只执行一次
            if (cancelled.compareAndSet(false, true)) {
                Call<T> call = completableCall.getCall();
                call.cancel();
                owner.getLifecycle().removeObserver(this);
                // 生命周期他不知道是我们主动调用取消请求,还是系统回调的
                delegate.onLifecycle(call, event);
            }
        }
        
        
    }
    
    @Override
    public void onLifecycle(Call<T> call, Lifecycle.Event event) {
          LifecycleCallDispatcher.dispatchLifecycleEvent(this,call,event);
}
    
    

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!cancelled.get()) {
            delegate.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!cancelled.get()) {
            delegate.onFailure(call, t);
        }
    }
}
