// Stand-in for the Tingyun APM agent (not served by any registry here): a no-op hook that lets the app's instrumented code run; it measures and reports nothing.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
