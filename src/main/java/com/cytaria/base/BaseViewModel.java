/*
 * Base ViewModel that collects Rx subscriptions in one CompositeDisposable and disposes all of
 * them when the ViewModel is cleared.
 */
package com.cytaria.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {

    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) disposables.dispose();
    }

}
