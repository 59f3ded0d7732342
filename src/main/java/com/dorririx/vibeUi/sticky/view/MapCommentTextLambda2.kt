/*
 * Holds the arguments of a MapCommentText call and replays them against the given composer; the
 * incoming changedParam is unused and changed is passed with its lowest bit set.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class MapCommentTextLambda2(private val modifier:Modifier,private val textColor:Long, private val text:String, private val fontSize:Long, private val style:TextStyle, private val changed:Int, private val defaultFlags:Int):Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedParam: Int) {
        MapCommentText(
            modifier,textColor,text,fontSize,style,composer,changed or 1,defaultFlags
        )
    }

}
