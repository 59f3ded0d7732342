package glance.internal.content.sdk;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts entries whose name has the .xml extension.
 */
public final class XmlFilenameFilter implements FilenameFilter {
  @Override
  public final boolean accept(File parent, String name) {
    return name.endsWith(".xml");
  }
}
