package glance.ui.sdk.utils

/** An earlier install flow's state that AppInstallDelegate resumes: the impression it belonged to. */
class CachedState(val impressionId: String?)
