/*
 * Holds three named int identifiers as public static fields of a class that cannot be
 * instantiated.
 */
package com.selrofen;

public final class XmlResources {

  private XmlResources() {
  }

  public static int network_security_config = 2132213770;

  public static int pictorial_paths = 2132213774;

  public static int remote_config_defaults = 2132213777;
}
