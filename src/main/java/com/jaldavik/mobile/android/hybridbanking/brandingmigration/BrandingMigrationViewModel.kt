/*
 * Runs a branding-migration screen. On creation it loads the users eligible for migration in a
 * background coroutine and picks a view state from how many there are. With one user, that user is
 * preselected and Next starts the migration use case. With several users, Next emits the list for
 * a chooser screen instead. Loading, navigation and error outcomes reach the view as LiveData, and
 * the error stream is taken directly from the injected error handler.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.data.BankingApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandingMigrationViewModel(
    legacyDependencies: LegacyDependencies,
    private val doBrandingMigrationUseCase: DoBrandingMigrationUseCase,
    private val errorHandler: ErrorBottomSheetHandler
) : ViewModel() {

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = _loadingLiveData.immutable()

    private val _navigationEvent = SingleLiveEvent<Unit>()
    val navigationEvent: LiveData<Unit> = _navigationEvent.immutable()

    private val _chooseUserEvent = SingleLiveEvent<List<ChooseUserFragment.UserInfo>>()
    val chooseUserEvent: LiveData<List<ChooseUserFragment.UserInfo>> = _chooseUserEvent.immutable()

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState.immutable()
    /**
     * Each assignment also publishes the state, and postValue is used because the assignments
     * happen on the IO dispatcher.
     */
    private var internalViewState: ViewState = ViewState.Default()
        set(value) {
            field = value
            _viewState.postValue(value)
        }

    /**
     * Assigned only inside the init coroutine, so reading it before that coroutine finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var usersInformation: UsersInformation
    /**
     * Within this class it is set only in the single-user case, and login() does nothing while it
     * is null.
     */
    var selectedUser: UsersInformation.UserInfo? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The !! turns a null result into a NullPointerException inside the coroutine.
            usersInformation = legacyDependencies.getUsersInformation()!!
            val brandingUsers = usersInformation.brandingUsers

            // For example, two branding users give MultiUser, one gives Default or DefaultSBS with
            // that user preselected, and zero throws.
            internalViewState = when {
                brandingUsers.size > 1 -> ViewState.MultiUser(brandingUsers)

                brandingUsers.size == 1 -> {
                    selectedUser = brandingUsers.first()

                    // SBS apps get the variant that has no link text.
                    if (BankingApplication.getInstance().appDerivativeConfig.isSBSApp) {
                        ViewState.DefaultSBS()
                    } else {
                        ViewState.Default()
                    }
                }

                else -> throw IllegalStateException("Branding migration started, but no branding users available.")
            }
        }
    }

    sealed class ViewState(
        val titleResId: Int,
        val tintResId: Int,
        val textResId: Int,
        val textLinkResId: Int? = null,
        val buttonTextResId: Int,
        val toolbarSubtitleId: Int
    ) {

        /**
         * Open so that MultiUser can reuse its title, tint, text, link and button, changing only
         * the toolbar subtitle.
         */
        open class Default(
            toolbarSubtitleId: Int = R.string.nbf_branding_migration_subtitle_step_2_of_2
        ) : ViewState(
            R.string.nbf_branding_migration_title_step_2,
            R.color.nbf_readable_01,
            R.string.nbf_branding_migration_text_step_2,
            R.string.nbf_branding_migration_link_text,
            R.string.nbf_branding_migration_single_user_btn_text,
            toolbarSubtitleId
        )

        class DefaultSBS : ViewState(
            R.string.nbf_branding_migration_title_step_2,
            R.color.nbf_readable_01,
            R.string.nbf_branding_migration_text_step_2_sbs,
            null,
            R.string.nbf_branding_migration_single_user_btn_text,
            R.string.nbf_branding_migration_subtitle_step_2_of_2
        )

        /**
         * Carries the candidate users and shows the step 2 of 4 subtitle instead of step 2 of 2.
         */
        class MultiUser(
            val users: List<UsersInformation.UserInfo>
        ) : Default(R.string.nbf_branding_migration_subtitle_step_2_of_4)
    }

    fun onNextClick() {
        // MultiUser is checked first because it is also a Default, so reversing the branches would
        // send multi-user clicks straight to login().
        when (val viewState = internalViewState) {
            is ViewState.MultiUser -> {
                if (selectedUser == null) {
                    // Each UsersInformation.UserInfo is wrapped through the
                    // ChooseUserFragment.UserInfo constructor reference.
                    _chooseUserEvent.postValue(viewState.users.map(ChooseUserFragment::UserInfo))
                }
            }

            is ViewState.Default,
            is ViewState.DefaultSBS -> login()
        }
    }

    private fun login() {
        // With no chosen user nothing is launched, so no loading indicator, navigation or error
        // follows.
        val currentUser = selectedUser ?: return

        viewModelScope.launch(Dispatchers.IO) {
            _loadingLiveData.withProgress {

                doBrandingMigrationUseCase.execute(currentUser)
                    .onSuccess { navigationEvent.call() }
                    .onFailure { throwable ->
                        _loadingLiveData.postValue(false)
                        errorHandler.onError(throwable)
                    }
            }
        }
    }
}
