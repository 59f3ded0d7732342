/*
 * Runs the paywall use case's two calls in viewModelScope and posts each outcome to a pair of
 * LiveData: a success value goes to one, and the Throwable goes to its error twin. Observers read
 * the value and the error separately. A failure leaves the last success value in place, so a stale
 * balance or transaction stays readable after an error.
 */
package com.dorririx.platform.live.paywall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.paywall.data.PaywallTransactionData
import com.dorririx.platform.live.paywall.domain.PaywallUseCase
import kotlinx.coroutines.launch

/** The paywall sheet's state: the viewer's coin balance and the free-coins transaction, each with its error. */
class PaywallBottomSheetFragmentViewModel(
    private val paywallUseCase: PaywallUseCase = PlatformComponentHolder.getComponent().paywallModule.providePaywallUseCase(),
) : ViewModel() {
    /**
     * Set through value on the main thread, because viewModelScope launches on the main
     * dispatcher. A null success never arrives, because the use case turns a missing balance into
     * a failure.
     */
    val coinBalance = MutableLiveData<Long?>()
    val coinBalanceError = MutableLiveData<Throwable>()
    val transactionData = MutableLiveData<PaywallTransactionData?>()
    val transactionDataError = MutableLiveData<Throwable>()

    /**
     * Each call starts a new coroutine and calls in flight are not merged, so whichever result
     * arrives last is the one the LiveData keeps.
     */
    fun fetchCoinBalance() {
        viewModelScope.launch {
            paywallUseCase.fetchCoinBalance()
                .onSuccess { coinBalance.value = it }
                .onFailure { coinBalanceError.value = it }
        }
    }

    fun doPaywallTransaction(stid: String, chid: String) {
        viewModelScope.launch {
            paywallUseCase.doPaywallTransaction(stid, chid)
                .onSuccess { transactionData.value = it }
                .onFailure { transactionDataError.value = it }
        }
    }
}
