/*
 * A closed set of content states: the private constructor lets only the nested Idle, Loading and
 * Ready classes extend it, and Idle and Ready each expose a single shared INSTANCE.
 */
package glance.internal.content.sdk;

public abstract class SealedState {
  private SealedState() {
  }

  public static final class Idle extends SealedState {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
      super();
    }
  }

  public static final class Loading extends SealedState {
    static {
      new Loading();
    }

    private Loading() {
      super();
    }
  }

  public static final class Ready extends SealedState {
    public static final Ready INSTANCE = new Ready();

    private Ready() {
      super();
    }
  }
}
