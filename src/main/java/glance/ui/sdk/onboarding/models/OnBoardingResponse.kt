package glance.ui.sdk.onboarding.models

import coil.transform.Transformation
import java.io.Serializable

/**
 * The onboarding content: the logo, the pages in order (screen keys "VALUE_PROP", "LANGUAGE",
 * "CATEGORIES"), the value-props page, each page's texts and the server's tags per category.
 * Passed to pages as a Parcelable argument ([OnBoardingParcel]).
 */
data class OnBoardingResponse(
    val logo: String? = null,
    /** The screen keys in page order. */
    val b: List<String> = emptyList(),
    /** The value-props page. */
    val d: ValueProps? = null,
    val screens: List<Screen>? = null,
    val categoryTags: Map<String, List<String>>? = null
) : OnBoardingParcel() {
    val a: String? get() = logo
    val logoUrl: String? get() = logo
}

/** One page's texts and contents; [name] is its screen key. */
data class Screen(
    val name: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val imageUrl: String? = null,
    val contents: MutableList<ScreenContent>? = null,
    val cta: Cta? = null
) : Serializable {
    val content: String? get() = name
    val subText: String? get() = subTitle
    val background: String? get() = imageUrl
    val data: MutableList<ScreenContent>? get() = contents
    val button: Cta? get() = cta
}

/** A page's continue button: background and text colours, unselected and selected, and its text. */
data class Cta(
    val nonSelectedColor: String? = null,
    val selectedColor: String? = null,
    val textColor: String? = null,
    val selectedTextColor: String? = null,
    val text: String? = null
) : Serializable {
    val a: String? get() = nonSelectedColor
    val b: String? get() = selectedColor
    val c: String? get() = textColor
    val d: String? get() = selectedTextColor
    val f: String? get() = text
    val topStartRadius: String? get() = nonSelectedColor
    val topEndRadius: String? get() = selectedColor
    val background: String? get() = textColor
    val selected: String? get() = selectedTextColor
    val title: String? get() = text
}

/** One choosable item: a language (symbol, title, id) or a category (id, tags, image, title). */
data class ScreenContent(
    val id: String? = null,
    var tags: List<String>? = null,
    val imageUrl: String? = null,
    val subTitle: String? = null,
    val title: String? = null,
    val mandatory: Boolean = false,
    var subscribed: Boolean = false,
    val imageUrlRes: Int = 0,
    val symbol: String? = null,
    var selected: Boolean = false,
    val enabled: Boolean = false,
    val isDisabled: Boolean = false
) : Serializable {
    val key: String? get() = id
    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) { selected = value }
    var isSubscribed: Boolean
        get() = subscribed
        @JvmName("setIsSubscribed") set(value) { subscribed = value }
    /** A bundled image (imageUrlRes) is drawn as it is. */
    val transformations: List<Transformation> get() = emptyList()
}

/** The value-props page: its button ([a]) and its items ([c]). */
data class ValueProps(val a: Cta? = null, val c: List<ValuePropContent>? = null) : Serializable

/**
 * One value prop: [p] its language, [c] its image, [d] its background, [f] its publisher,
 * [g] its category, [v] its text, [w] its call to action, [position] its order.
 */
data class ValuePropContent(
    val p: String? = null,
    val c: String? = null,
    val d: String? = null,
    val f: Publisher? = null,
    val g: String? = null,
    val v: String? = null,
    val w: Cta? = null,
    val position: Int = 0
) : OnBoardingParcel()

/** [a] the publisher's logo, [b] its name. */
data class Publisher(val a: String? = null, val b: String? = null) : Serializable
