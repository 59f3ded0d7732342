/*
 * Builds the constraint set for the sticky creation screen by first creating a reference for each
 * layout id, then giving each reference its own constraint block, where every block but the
 * background's receives the background reference.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.constraintlayout.compose.ConstraintSetScope

// Layout ids of the sticky creation screen and the constraints applied to each of them.
private object ConstraintSetLambda :
    Function1<ConstraintSetScope, Unit> {
        override fun invoke(scope: ConstraintSetScope) {
            // All references exist before any constrain call, since some blocks take other
            // references as arguments.
            val stickyBg = scope.createRefFor("stickyBg")
            val closeBtn = scope.createRefFor("closeBtn")
            val sendBtn = scope.createRefFor("sendBtn")
            val addGifBtn = scope.createRefFor("addGifBtn")
            val commentBox = scope.createRefFor("commentBox")
            val stopWord = scope.createRefFor("stopWord")

            scope.constrain(stickyBg, ConstraintSetLambda1)
            // The comment box block also receives the gif and send button references.
            scope.constrain(commentBox, ConstraintSetLambda2(stickyBg, addGifBtn, sendBtn))
            scope.constrain(closeBtn, ConstraintSetLambda3(stickyBg))
            scope.constrain(sendBtn, ConstraintSetLambda4(stickyBg))
            scope.constrain(addGifBtn, ConstraintSetLambda5(stickyBg))
            scope.constrain(stopWord, ConstraintSetLambda6(stickyBg))
        }
    }
