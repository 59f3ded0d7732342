package com.dorririx.behold.sdk.features.channel.languagelist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorririx.behold.sdk.features.channel.R

/** The language step's action to the user info step in `onboarding_navigation`, in the form Safe Args gives it. */
object LanguageDirections {
    class LanguageNavDirections(
        selectedLanguage: Long, languageId: Long, parentId: Long, languageCode: String?, initialItemNo: Int
    ) : NavDirections {
        override val actionId = R.id.language_to_user_info
        override val arguments = Bundle().apply {
            putLong("arg_selected_lang", selectedLanguage)
            putLong("arg_language_id", languageId)
            putLong("arg_parent_id", parentId)
            putString("arg_language_code", languageCode)
            putInt("arg_initial_item_no", initialItemNo)
        }
    }
}
