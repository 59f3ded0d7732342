package robolectric;

import java.util.TreeMap;
import javax.annotation.Priority;
import javax.inject.Inject;
import org.robolectric.internal.dependency.DependencyResolver;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.plugins.DefaultSdkProvider;

/**
 * Offers Robolectric only the SDK that robolectric.properties names. Robolectric keeps three sandboxes per offered SDK,
 * and with every SDK offered the many tests that take a sandbox of their own hold dozens of whole framework copies at once,
 * past the test JVM's heap on a small machine.
 */
@Priority(0)
public class SingleSdkProvider extends DefaultSdkProvider {
  @Inject
  public SingleSdkProvider(DependencyResolver dependencyResolver) {
    super(dependencyResolver);
  }

  @Override
  protected void populateSdks(TreeMap<Integer, Sdk> knownSdks) {
    super.populateSdks(knownSdks);
    knownSdks.keySet().retainAll(java.util.Set.of(35));
  }
}
