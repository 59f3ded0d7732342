package com.dorririx.vibeUi.presentation

/**
 * The canvas's reactions as the Android side keeps them: injected by the canvas, which reads none of its members
 * yet, so it declares none.
 */
interface AndroidReactionRepository
