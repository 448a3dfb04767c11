/*
 * Handles a new search query. It resets the selected index, stores the query text, notifies the
 * caller, and then starts two coroutines. One runs GetCoinspaidProviderContinuation in the view
 * model's scope on the main dispatcher. The other runs CryptographyManager on an IO dispatcher
 * with the result state, result callback, raw query and index state, so it can publish results and
 * change the index after this call returns.
 */
package app.casino.ui2;

import runtime.MutableStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import async.Coroutines;
import async.CoroutineDispatchers;
import kotlinx.coroutines.Dispatchers;
import dispatch.IoDispatcherHolder;
import scheduling.SchedulerDispatcher;

import app.viewmodel.CasinoViewModel2;
import app.viewmodel.GetCoinspaidProviderContinuation;

public final class QueryChangeHandler implements Function1 {
    public final MutableStateHolder indexState;
    public final MutableStateHolder queryState;
    public final Function1 onQueryChange;
    public final CasinoViewModel2 viewModel;
    public final MutableStateHolder resultState;
    public final Function2 onResult;

    public QueryChangeHandler(MutableStateHolder indexState, MutableStateHolder queryState, Function1 onQueryChange, CasinoViewModel2 viewModel, MutableStateHolder resultState, Function2 onResult) {
        this.indexState = indexState;
        this.queryState = queryState;
        this.onQueryChange = onQueryChange;
        this.viewModel = viewModel;
        this.resultState = resultState;
        this.onResult = onResult;
    }

    @Override // functions.Function1
    public final Object invoke(Object queryObj) {
        String str = (String) queryObj;
        MutableStateHolder mutableStateHolder = this.indexState;
        // Setting -1 clears any selection before the new query takes effect.
        mutableStateHolder.setValue(-1);
        MutableStateHolder mutableStateHolder2 = this.queryState;
        // A null query is stored as an empty string but is not forwarded to onQueryChange; the
        // background task still receives the null.
        String text = str == null ? "" : str;
        mutableStateHolder2.setValue(text);
        if (str != null) {
            this.onQueryChange.invoke(str);
        }
        CasinoViewModel2 casinoViewModel2 = this.viewModel;
        // Throws NullPointerException here if the view model is null, after both state writes and
        // the callback have already run.
        casinoViewModel2.getClass();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(casinoViewModel2);
        SchedulerDispatcher dispatcher = Dispatchers.mainDispatcher;
        GetCoinspaidProviderContinuation getCoinspaidProviderContinuation = new GetCoinspaidProviderContinuation(casinoViewModel2, null);
        Coroutines.launch(viewModelScope, dispatcher, null, getCoinspaidProviderContinuation, 2);
        Coroutines.launch(CoroutineDispatchers.scope, IoDispatcherHolder.dispatcher, null, new CryptographyManager(this.resultState, this.onResult, str, mutableStateHolder, null), 2);
        return Unit.INSTANCE;
    }
}
