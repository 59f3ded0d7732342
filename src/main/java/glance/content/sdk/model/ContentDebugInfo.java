package glance.content.sdk.model;

/** Debug snapshot of the content SDK, carried by glance.sdk.model.DebugInfo (serialized as "contentInfo"). */
public class ContentDebugInfo {
}
