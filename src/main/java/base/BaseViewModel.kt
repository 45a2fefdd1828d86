package base

import androidx.lifecycle.ViewModel

/** Base of the auth view model; it adds nothing to ViewModel. */
abstract class BaseViewModel : ViewModel()
