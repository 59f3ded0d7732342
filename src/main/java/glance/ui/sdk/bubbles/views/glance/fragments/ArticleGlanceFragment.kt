package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selrofen.internet.R

/** The page of an article (image) glance, type 1: the title of its peek. */
class ArticleGlanceFragment : GlanceFragment(R.layout.fragment_article_glance) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.article_glance_title).text = bubbleGlance().title
    }
}
