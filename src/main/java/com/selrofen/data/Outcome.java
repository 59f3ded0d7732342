/*
 * A two-state result that carries no data: Success and Failure are singletons with private
 * constructors, so INSTANCE identity or instanceof tells them apart.
 */
package com.selrofen.data;

public abstract class Outcome {

    public static final class Success extends Outcome {

        public static final Success INSTANCE = new Success();

        private Success() {
        }
    }

    public static final class Failure extends Outcome {

        public static final Failure INSTANCE = new Failure();

        private Failure() {
        }
    }
}
