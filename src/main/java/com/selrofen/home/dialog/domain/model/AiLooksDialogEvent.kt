package com.selrofen.home.dialog.domain.model

/** What the AI looks nudge (a type 6 global nudge, drawn by its renderer) reports: shown, its call to action, closed. */
enum class AiLooksDialogEvent { Shown, Navigate, Dismiss }
