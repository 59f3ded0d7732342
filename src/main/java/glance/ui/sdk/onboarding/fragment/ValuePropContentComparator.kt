package glance.ui.sdk.onboarding.fragment

import glance.ui.sdk.onboarding.models.ValuePropContent

/** Orders value props by their position. */
class ValuePropContentComparator : Comparator<ValuePropContent> {
    override fun compare(a: ValuePropContent, b: ValuePropContent): Int = a.position.compareTo(b.position)
}
