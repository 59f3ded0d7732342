package glance.ui.sdk.utils

import javax.inject.Inject

/** The UI SDK's view helpers that the highlights container is handed (it calls none yet). */
class UiUtils @Inject constructor()
