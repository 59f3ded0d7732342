package glance.ui.sdk.bubbles.views

class HideType2ToType1FragmentAction (private val activity: BubblesActivity) {

    fun execute() {
        // Hiding is skipped while the fragment is not added.
        if (getType2ToType1Fragment(activity).isAdded){
            getType2ToType1Fragment(activity).hide()
        }
    }

}
