/*
 * A lazily created singleton Provider whose get builds a new GameRepository2 on each call, so
 * callers do not share a repository.
 */
package glance.sdk;

import javax.inject.Provider;

public final class InstanceProvider implements Provider {

  public static final class SingletonHolder {
    public static final InstanceProvider instance = new InstanceProvider();
    private SingletonHolder()
    {
    }
  }

  @Override
  public Object get() {
    return new GameRepository2();
  }
}
