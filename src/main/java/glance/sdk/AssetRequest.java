/*
 * Mutable holder for one asset request: its source (url, path or stream), caching and security
 * flags, and related wakeup and nudge data, copyable through clone.
 */
package glance.sdk;

import glance.internal.sdk.wakeup.EncryptedFcmApp;

import java.io.InputStream;

public final class AssetRequest implements Cloneable
{
  public String id;
  public String mode;
  public String referrer;
  public String contentType;
  public String name;
  public boolean cacheable;
  public String url;
  public String path;
  public EncryptedFcmApp wakeupConfig;
  public String payload;
  public boolean secure;
  public PushNudgeHolder assetHolder;
  public InputStream stream;

  /**
   * The int argument is ignored; this constructor only delegates to the private no-argument one.
   */
  public AssetRequest(int i)
  {
    this();
  }

  private AssetRequest()
  {
  }

  public static void requireNonNull(Object obj, String message)
  {
    if (obj == null)
    {
      throw new NullPointerException(message);
    }
  }

  @Override
  public AssetRequest clone()
  {
    try
    {
      // Object.clone makes a shallow copy, so the clone shares the same stream, wakeupConfig and
      // assetHolder objects. The class implements Cloneable, so the catch is not expected to run.
      return (AssetRequest) super.clone();
    } catch (CloneNotSupportedException e)
    {
      throw new AssertionError(e);
    }
  }

  public static final class Builder
  {
    public final AssetRequest request = new AssetRequest(0);
  }
}
