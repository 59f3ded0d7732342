/*
 * Dismisses the activity's type2ToType1Fragment and does nothing when that fragment is not
 * currently added.
 */
package glance.ui.sdk.bubbles.views

class HideType2ToType1FragmentAction (private val activity: BubblesActivity) {

    fun execute() {
        if (activity.type2ToType1Fragment.isAdded){
            activity.type2ToType1Fragment.dismiss()
        }
    }

}
