package glance.ui.sdk.bubbles.di.koinScopes

import org.koin.core.scope.Scope

/** The scope of the screen that hosts a child screen; a child without one makes its own. */
class ParentScope(val scope: Scope)
