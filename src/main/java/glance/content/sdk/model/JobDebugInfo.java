package glance.content.sdk.model;

/** Debug snapshot of the SDK's scheduled jobs, carried by glance.sdk.model.DebugInfo (serialized as "jobDebugInfo"). */
public class JobDebugInfo {
}
