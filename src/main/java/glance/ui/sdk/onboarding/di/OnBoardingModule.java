/*
 * Tells Dagger which concrete classes satisfy two abstract types: a request for ViewModel gets
 * OnBoardingViewModel, and a request for ViewModelProvider.Factory gets
 * OnBoardingViewModelFactory. Binds methods have no body, and Dagger generates the delegation.
 */
package glance.ui.sdk.onboarding.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;

import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel;
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModelFactory;

@Module
public abstract class OnBoardingModule {
    
    public OnBoardingModule() {
        super();
    }
    
    @Binds
    public abstract ViewModel bindViewModel(OnBoardingViewModel viewModel);
    
    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory(OnBoardingViewModelFactory factory);
}
