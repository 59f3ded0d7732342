/*
 * Lists call-to-action stages; each stage owns a separate bit, so any set of stages can be ORed
 * into one Int without overlap.
 */
package glance.internal.sdk.commons.analytics

enum class CtaStage(
  val bitValue: Int
) {
  UI_HELPER_ENTRY(0b1),
  GL_HOME_ACTIVITY_START(0b10),
  GL_HOME_ACTIVITY_END(0b100),
  INTENT_RESOLVER(0b1000),
  PEEK_NAV_CONTROLLER(0b10000),
  PEEK_NAV_GRAPH(0b100000),
  CTA_DESTINATION(0b1000000),
  CTA_SCREEN(0b10000000),
  CTA_START(0b100000000),
  ACTION_DIALOG_VIEW_CREATED(0b1000000000),
  WEBVIEW_LOADED(0b10000000000)
}
